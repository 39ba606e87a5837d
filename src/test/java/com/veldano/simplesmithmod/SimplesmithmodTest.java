/*
 * Drives the mod through StandInGame: each test calls start first, naming "apotheosis" where gems
 * and sockets are checked, then edits config, hovers stacks, joins players or presses keys and
 * asserts the outcome. Shared helpers build stacks with a QualityData component, query socket
 * counts on the game bus and collect forging-skill modifier amounts. Tests that edit the config
 * set the value back before ending.
 */
package com.veldano.simplesmithmod;

import static com.veldano.simplesmithmod.core.ModAttributes.FORGING_SKILL;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import com.mojang.serialization.JsonOps;
import com.veldano.simplesmithmod.api.QualityData;
import com.veldano.simplesmithmod.core.ModDataComponents;

import dev.shadowsoffire.apotheosis.event.GetItemSocketsEvent;
import dev.shadowsoffire.apotheosis.socket.gem.GemInstance;
import dev.shadowsoffire.apotheosis.socket.gem.Purity;
import dev.shadowsoffire.apotheosis.socket.gem.bonus.AttributeBonus;
import dev.shadowsoffire.apotheosis.socket.gem.bonus.EnchantmentBonus;
import dev.shadowsoffire.apotheosis.socket.gem.bonus.MultiAttrBonus;
import dev.shadowsoffire.apothic_attributes.modifiers.StackAttributeModifiersEvent;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.enchanting.GetEnchantmentLevelEvent;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.StandInGame;

class SimplesmithmodTest {
    static ItemStack stackOf(String quality, double multiplier) {
        ItemStack stack = new ItemStack(new Item());
        stack.set(ModDataComponents.QUALITY.get(), new QualityData(quality, multiplier));
        return stack;
    }

    /**
     * post returns the event after all listeners ran; starting from 1, any other result means a
     * listener changed the count.
     */
    static int sockets(ItemStack stack) {
        return NeoForge.EVENT_BUS.post(new GetItemSocketsEvent(stack, 1)).getSockets();
    }

    @Test
    void qualityAddsSocketsOnlyWithApotheosis() throws Exception {
        StandInGame.start("apotheosis");
        assertEquals(3, sockets(stackOf("legendary", 2.5)));
        // A non-ASCII name with the same 2.5 multiplier gets the same 3 sockets as legendary.
        assertEquals(3, sockets(stackOf("伝説", 2.5)));
        assertEquals(2, sockets(stackOf("excellent", 1.5)));
        // Quality 1.2 leaves the starting count of 1 untouched, like a stack with no quality.
        assertEquals(1, sockets(stackOf("good", 1.2)));
        assertEquals(1, sockets(new ItemStack(new Item())));
        // Restarted without apotheosis, the legendary stack stays at 1, so the extra sockets
        // depend on starting with that mod.
        StandInGame.start();
        assertEquals(1, sockets(stackOf("legendary", 2.5)));
    }

    @Test
    void configFieldsHoldTheSpecAndFollowAReload() throws Exception {
        StandInGame game = StandInGame.start();
        // Defaults checked: skill cap 50, cost divisor 10, gem effect scale 1.0.
        assertEquals(50, Config.maxForgingSkill);
        assertEquals(10, Config.skillCostDivisor);
        assertEquals(1.0, Config.gemEffectScale);
        game.editConfig("Skill Settings.skillCostDivisor", 5);
        assertEquals(5, Config.skillCostDivisor);
        game.editConfig("Skill Settings.skillCostDivisor", 10);
    }

    @Test
    void qualitySurvivesItsCodecs() throws Exception {
        StandInGame.start();
        DataComponentType<QualityData> type = ModDataComponents.QUALITY.get();
        QualityData quality = new QualityData("伝説", 2.5);
        // JSON round trip; records compare by field, so equality shows that both the name and the
        // multiplier came back intact.
        assertEquals(quality, type.codec().parse(JsonOps.INSTANCE, type.codec().encodeStart(JsonOps.INSTANCE, quality).getOrThrow()).getOrThrow());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        type.streamCodec().encode(buffer, quality);
        assertEquals(quality, type.streamCodec().decode(buffer));
    }

    static final GemInstance GEM = new GemInstance(Purity.NORMAL);
    static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("test", "gem");

    /**
     * Amounts added to FORGING_SKILL for the stack, in the order addModifiers added them; empty
     * when none were added.
     */
    static List<Double> applied(BiConsumer<GemInstance, StackAttributeModifiersEvent> addModifiers, ItemStack stack) {
        StackAttributeModifiersEvent event = new StackAttributeModifiersEvent(stack);
        addModifiers.accept(GEM, event);
        return event.getModifiers(FORGING_SKILL).stream().map(AttributeModifier::amount).toList();
    }

    @Test
    void attributeBonusScalesWithQualityAndGemEffectScale() throws Exception {
        StandInGame game = StandInGame.start("apotheosis");
        AttributeBonus bonus = new AttributeBonus(ID, FORGING_SKILL, Map.of(Purity.NORMAL, 4.0));
        ItemStack stack = stackOf("excellent", 1.5);
        // Base 4.0 × quality 1.5 = 6.0 at scale 1.0.
        assertEquals(List.of(6.0), applied(bonus::addModifiers, stack));
        game.hover(stack);
        // The tooltip gets no stack, yet after hovering the 1.5 stack it shows the scaled +6.0.
        assertEquals("+6.0", bonus.getSocketBonusTooltip(GEM));
        game.editConfig("Global Scale Settings.GemEffectScale", 0.5);
        // Scale 0.5 gives 5.0, which matches halving only the gain above the base: 4.0 + (6.0 −
        // 4.0) × 0.5.
        assertEquals(List.of(5.0), applied(bonus::addModifiers, stack));
        game.editConfig("Global Scale Settings.GemEffectScale", 1.0);
        // A stack with no quality component keeps the unscaled 4.0.
        assertEquals(List.of(4.0), applied(bonus::addModifiers, new ItemStack(new Item())));
    }

    @Test
    void enchantmentBonusScalesWithQuality() throws Exception {
        StandInGame game = StandInGame.start("apotheosis");
        Holder<Enchantment> enchantment = Holder.direct(new Enchantment());
        EnchantmentBonus bonus = new EnchantmentBonus(enchantment, Map.of(Purity.NORMAL, 3));
        ItemStack stack = stackOf("excellent", 1.5);
        ItemEnchantments.Mutable levels = new ItemEnchantments.Mutable();
        levels.set(enchantment, 1);
        bonus.getEnchantmentLevels(GEM, new GetEnchantmentLevelEvent(stack, levels));
        // Level 1 plus 3 × 1.5 = 4.5 ends at 5, so the scaled bonus counts as a whole 4.
        assertEquals(5, levels.getLevel(enchantment));
        game.hover(stack);
        assertEquals("+4 enchantment levels", bonus.getSocketBonusTooltip(GEM));
        game.hover(stackOf("poor", 0.5));
        // Quality 0.5 would give 1.5, but the tooltip keeps the base +3, so a multiplier below 1
        // does not lower the bonus.
        assertEquals("+3 enchantment levels", bonus.getSocketBonusTooltip(GEM));
    }

    @Test
    void multiAttrBonusScalesByTheStackUnderwayElseTheHoveredOne() throws Exception {
        StandInGame game = StandInGame.start("apotheosis");
        MultiAttrBonus bonus = new MultiAttrBonus(ID, List.of(new MultiAttrBonus.ModifierInst(FORGING_SKILL, Map.of(Purity.NORMAL, 4.0)),
                new MultiAttrBonus.ModifierInst(FORGING_SKILL, Map.of(Purity.NORMAL, 2.0))));
        game.hover(stackOf("legendary", 2.0));
        // addModifiers scales by the excellent stack it is given, not the hovered legendary one:
        // 4.0 × 1.5 = 6.0 and 2.0 × 1.5 = 3.0.
        assertEquals(List.of(6.0, 3.0), applied(bonus::addModifiers, stackOf("excellent", 1.5)));
        // With no stack being built, the tooltip falls back to the hovered 2.0: 4.0 × 2 = 8.0 and
        // 2.0 × 2 = 4.0.
        assertEquals("+8.0, +4.0", bonus.getSocketBonusTooltip(GEM));
    }

    @Test
    void theKeyBuysOneSkillLevel() throws Exception {
        StandInGame game = StandInGame.start();
        ServerPlayer player = game.join(5);
        game.pressKey(GLFW.GLFW_KEY_K);
        assertEquals(2, player.getAttribute(FORGING_SKILL).getBaseValue());
        // One press raises the skill by one, to 2, and takes one experience level, leaving 4.
        assertEquals(4, player.experienceLevel);
    }

    @Test
    void costRisesWithTheDivisorAndNothingChangesAtTheCapOrWhenShort() throws Exception {
        StandInGame game = StandInGame.start();
        ServerPlayer player = game.join(5);
        AttributeInstance skill = player.getAttribute(FORGING_SKILL);
        skill.setBaseValue(10);
        game.pressKey(GLFW.GLFW_KEY_K);
        // At skill 10 the next level costs 2, so experience goes from 5 to 3.
        assertEquals(11, skill.getBaseValue());
        assertEquals(3, player.experienceLevel);

        skill.setBaseValue(50);
        game.pressKey(GLFW.GLFW_KEY_K);
        // At the cap of 50 the press is refused and no experience is taken.
        assertEquals(50, skill.getBaseValue());
        assertEquals(3, player.experienceLevel);

        skill.setBaseValue(30);
        game.pressKey(GLFW.GLFW_KEY_K);
        // At skill 30 the price exceeds the 3 levels left, so skill and experience both stay put.
        assertEquals(30, skill.getBaseValue());
        assertEquals(3, player.experienceLevel);
    }
}
