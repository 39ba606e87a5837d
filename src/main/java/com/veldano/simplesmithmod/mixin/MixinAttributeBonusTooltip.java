/*
 * Scales the attribute amount shown in a gem's socket bonus tooltip by the item's quality, using
 * the same formula as the applied modifier so the two agree. Each createModifier call inside
 * getSocketBonusTooltip is redirected. The item comes from TooltipContext.CURRENT_ITEM rather than
 * from an event, and when that is unset the tooltip shows the unscaled amount.
 */
package com.veldano.simplesmithmod.mixin;

import com.veldano.simplesmithmod.Config;
import com.veldano.simplesmithmod.api.QualityData;
import com.veldano.simplesmithmod.client.TooltipContext;
import com.veldano.simplesmithmod.core.ModDataComponents;

import dev.shadowsoffire.apotheosis.socket.gem.GemView;
import dev.shadowsoffire.apotheosis.socket.gem.bonus.AttributeBonus;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Hooks into AttributeBonus.getSocketBonusTooltip to display the scaled attribute bonus.
 */
@Mixin(value = AttributeBonus.class, remap = false)
public class MixinAttributeBonusTooltip {

    @Redirect(
        method = "getSocketBonusTooltip",
        at = @At(
            value = "INVOKE",
            target = "Ldev/shadowsoffire/apotheosis/socket/gem/bonus/AttributeBonus;createModifier(Ldev/shadowsoffire/apotheosis/socket/gem/GemView;)Lnet/minecraft/world/entity/ai/attributes/AttributeModifier;"
        )
    )
    private AttributeModifier redirectCreateModifierForTooltip(AttributeBonus instance, GemView gem) {
        AttributeModifier original = instance.createModifier(gem);
        ItemStack parentStack = TooltipContext.CURRENT_ITEM.get();

        if (parentStack == null) return original;

        QualityData data = parentStack.get(ModDataComponents.QUALITY.get());
        if (data == null || data.multiplier() == 1.0) return original;

        // Apply gemEffectScale to the quality bonus
        double baseMultiplierBonus = data.multiplier() - 1.0;
        // Example: amount 4, multiplier 2.0, gemEffectScale 1.0 gives a bonus of 4, so the tooltip
        // shows 8.
        double scaledBonus = original.amount() * baseMultiplierBonus * Config.gemEffectScale;
        double newAmount = original.amount() + scaledBonus;

        // Id and operation are kept, so only the amount differs from what the tooltip would
        // otherwise show.
        return new AttributeModifier(
            original.id(),
            newAmount,
            original.operation()
        );
    }
}
