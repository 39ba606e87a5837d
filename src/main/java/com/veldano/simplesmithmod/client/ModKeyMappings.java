/*
 * Registers the binding during RegisterKeyMappingsEvent and polls it after every client tick, on
 * the client side only.
 */
package com.veldano.simplesmithmod.client;

import com.veldano.simplesmithmod.network.LevelUpSkillPayload;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

/**
 * The forging skill level-up key: each press sends one LevelUpSkillPayload to the server on the next
 * client tick.
 */
@EventBusSubscriber(modid = "simplesmithmod", value = Dist.CLIENT)
public class ModKeyMappings {
    /**
     * Defaults to the K key; the two strings are translation keys for the binding's name and its
     * controls category.
     */
    public static final KeyMapping LEVEL_UP_SKILL = new KeyMapping(
            "key.simplesmithmod.level_up_skill", GLFW.GLFW_KEY_K, "key.categories.simplesmithmod");

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(LEVEL_UP_SKILL);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // A while loop, not an if, so that presses queued since the last tick each send their own
        // payload; every consumeClick call lowers the pending count by one.
        while (LEVEL_UP_SKILL.consumeClick()) {
            PacketDistributor.sendToServer(new LevelUpSkillPayload());
        }
    }
}
