/*
 * Registers the level-up payload and handles it on the server by checking the player's
 * forging-skill attribute against the configured cap. It then charges experience levels that grow
 * with the current skill, and raises the skill by one only when the player can pay.
 */
package com.veldano.simplesmithmod.network;

import com.veldano.simplesmithmod.Config;
import com.veldano.simplesmithmod.core.ModAttributes;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "simplesmithmod")
public class ModNetworking {
    @SubscribeEvent
    public static void register(final RegisterPayloadHandlersEvent event) {
        // The registrar namespace matches the namespace in the payload's type id.
        final PayloadRegistrar registrar = event.registrar("simplesmithmod");

        // Register the server-bound payload
        registrar.playToServer(
                LevelUpSkillPayload.TYPE,
                LevelUpSkillPayload.STREAM_CODEC,
                ModNetworking::handleLevelUp
        );
    }

    /**
     * Executes on the server when the client attempts to level up.
     */
    private static void handleLevelUp(final LevelUpSkillPayload payload, final IPayloadContext context) {
        // Deferred to the main server thread so the attribute and experience changes do not run on
        // the network thread.
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                AttributeInstance attr = player.getAttribute(ModAttributes.FORGING_SKILL);
                if (attr == null) return;

                // The cast truncates any fractional base value, so 4.7 is treated as skill 4.
                int currentSkill = (int) attr.getBaseValue();

                // 1. Enforce Max Cap
                if (currentSkill >= Config.maxForgingSkill) {
                    return;
                }

                // 2. Calculate Cost (1 level + 1 level per divisor skill points)
                int cost = calculateXpCost(currentSkill);

                // 3. Verify and consume XP
                if (player.experienceLevel >= cost) {
                    // Levels are removed and the skill raised together; a player without enough
                    // levels gets no change and no reply.
                    player.giveExperienceLevels(-cost);
                    attr.setBaseValue(currentSkill + 1);
                }
            }
        });
    }

    private static int calculateXpCost(int currentSkill) {
        // Integer division: with a divisor of 5, skill 12 costs 1 + 2 = 3 levels, and skills 0 to
        // 4 cost 1.
        return 1 + (currentSkill / Config.skillCostDivisor);
    }
}
