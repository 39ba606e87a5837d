/*
 * Raises the enchantment levels that socketed gems grant, in proportion to the item's quality.
 * Before getEnchantmentLevels runs, every current level is copied into a per-thread map. After it
 * returns, each level's rise is taken as the gem's contribution, then scaled, rounded down and
 * added on top. The map is cleared on every return path, so the next call starts empty.
 */
package com.veldano.simplesmithmod.mixin;

import com.veldano.simplesmithmod.Config;
import com.veldano.simplesmithmod.api.QualityData;
import com.veldano.simplesmithmod.core.ModDataComponents;

import dev.shadowsoffire.apotheosis.socket.gem.GemInstance;
import dev.shadowsoffire.apotheosis.socket.gem.bonus.EnchantmentBonus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.neoforge.event.enchanting.GetEnchantmentLevelEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks into EnchantmentBonus.getEnchantmentLevels to apply Quality multiplier
 * to enchantment levels provided by socketed gems.
 *
 * Strategy:
 * 1. Capture enchantment levels BEFORE the original method runs (HEAD).
 * 2. After the method modifies levels (RETURN), calculate the bonus delta.
 * 3. Apply Quality multiplier to the delta and adjust levels accordingly.
 */
@Mixin(value = EnchantmentBonus.class, remap = false)
public class MixinEnchantmentBonus {

    /**
     * Keyed by enchantment holder; withInitial gives each thread its own map, which is reused
     * across calls instead of being allocated each time.
     */
    @Unique
    private static final ThreadLocal<Map<Holder<Enchantment>, Integer>> PREV_LEVELS =
            ThreadLocal.withInitial(HashMap::new);

    @Inject(method = "getEnchantmentLevels", at = @At("HEAD"))
    private void captureLevelsBefore(GemInstance inst, GetEnchantmentLevelEvent event, CallbackInfo ci) {
        Map<Holder<Enchantment>, Integer> prev = PREV_LEVELS.get();
        // Clearing first drops any levels left from an earlier call that did not reach the RETURN
        // hook.
        prev.clear();
        ItemEnchantments.Mutable enchantments = event.getEnchantments();
        for (Holder<Enchantment> ench : enchantments.keySet()) {
            prev.put(ench, enchantments.getLevel(ench));
        }
    }

    @Inject(method = "getEnchantmentLevels", at = @At("RETURN"))
    private void applyQualityMultiplier(GemInstance inst, GetEnchantmentLevelEvent event, CallbackInfo ci) {
        Map<Holder<Enchantment>, Integer> prev = PREV_LEVELS.get();
        ItemEnchantments.Mutable enchantments = event.getEnchantments();
        ItemStack parentStack = event.getStack();

        // An empty stack has no quality, so levels are left as the gem set them.
        if (parentStack.isEmpty()) {
            prev.clear();
            return;
        }

        QualityData data = parentStack.get(ModDataComponents.QUALITY.get());
        if (data == null || data.multiplier() == 1.0) {
            prev.clear();
            return;
        }

        // Apply multiplier to the bonus amount (delta) for each enchantment
        for (Holder<Enchantment> ench : new ArrayList<>(enchantments.keySet())) {
            // Enchantments added by the gem itself were absent before, so they count from 0 and
            // their full level is the bonus.
            int before = prev.getOrDefault(ench, 0);
            int after = enchantments.getLevel(ench);
            int originalBonus = after - before;

            // Levels that the gem left unchanged or lowered get no quality bonus.
            if (originalBonus <= 0) continue;

            double baseMultiplierBonus = data.multiplier() - 1.0;
            double scaledBonusTotal = originalBonus * baseMultiplierBonus * Config.gemEffectScale;
            // Rounded down: before 3, after 5, multiplier 1.5, gemEffectScale 1.0 gives 2 * 0.5 =
            // 1.0, so 1 extra and level 6. A rise of 1 at the same values gives floor(0.5) = 0 and
            // no change.
            int extraLevel = (int) Math.floor(scaledBonusTotal);
            // A multiplier below 1.0 gives a negative extra, which is skipped, so quality never
            // lowers a gem's levels here.
            if (extraLevel > 0) {
                enchantments.set(ench, after + extraLevel);
            }
        }

        // Cleared after use so stale levels don't carry over to the next call on this thread.
        prev.clear();
    }
}
