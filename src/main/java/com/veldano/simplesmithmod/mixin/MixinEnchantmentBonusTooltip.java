/*
 * Scales the enchantment level shown in a gem's socket bonus tooltip by the item's quality. It
 * redirects every Map.get call in getSocketBonusTooltip, treating each one as a purity-to-level
 * lookup, and reads the item from TooltipContext.CURRENT_ITEM.
 */
package com.veldano.simplesmithmod.mixin;

import com.veldano.simplesmithmod.Config;
import com.veldano.simplesmithmod.api.QualityData;
import com.veldano.simplesmithmod.client.TooltipContext;
import com.veldano.simplesmithmod.core.ModDataComponents;

import dev.shadowsoffire.apotheosis.socket.gem.Purity;
import dev.shadowsoffire.apotheosis.socket.gem.bonus.EnchantmentBonus;

import java.util.Map;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Hooks into EnchantmentBonus.getSocketBonusTooltip to display the scaled enchantment level.
 */
@Mixin(value = EnchantmentBonus.class, remap = false)
public class MixinEnchantmentBonusTooltip {

    @Redirect(
        method = "getSocketBonusTooltip",
        at = @At(
            value = "INVOKE",
            target = "Ljava/util/Map;get(Ljava/lang/Object;)Ljava/lang/Object;"
        )
    )
    private Object redirectMapGetForTooltip(Map<Purity, Integer> map, Object key) {
        // The key is cast to Purity, so every Map.get in the target method must be a purity
        // lookup; a missing level stays null, just as the original call would return.
        Integer originalLevel = map.get((Purity) key);
        if (originalLevel == null) return null;

        ItemStack parentStack = TooltipContext.CURRENT_ITEM.get();
        // With no item in context, the level is shown unscaled.
        if (parentStack == null) return originalLevel;

        QualityData data = parentStack.get(ModDataComponents.QUALITY.get());
        if (data == null || data.multiplier() == 1.0) return originalLevel;

        // Apply gemEffectScale to the quality bonus
        double baseMultiplierBonus = data.multiplier() - 1.0;
        double scaledBonus = originalLevel * baseMultiplierBonus * Config.gemEffectScale;

        // Rounds down and never lowers, like the applied level: base 2, multiplier 1.4, scale 1 gives
        // 2 + floor(0.8) = 2.
        return originalLevel + Math.max(0, (int) Math.floor(scaledBonus));
    }
}
