package com.veldano.simplesmithmod.mixin;

import com.veldano.simplesmithmod.Config;
import com.veldano.simplesmithmod.api.QualityData;
import com.veldano.simplesmithmod.client.TooltipContext;
import com.veldano.simplesmithmod.core.ModDataComponents;
import com.veldano.simplesmithmod.core.MultiAttrContextHolder;

import dev.shadowsoffire.apotheosis.socket.gem.Purity;
import dev.shadowsoffire.apotheosis.socket.gem.bonus.MultiAttrBonus;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks into MultiAttrBonus.ModifierInst.build to multiply the final attribute amount
 * based on the parent item's Quality multiplier.
 */
@Mixin(value = MultiAttrBonus.ModifierInst.class, remap = false)
public class MixinMultiAttrBonus {

    /**
     * Runs at RETURN and swaps in a new return value, so it covers both addModifiers and tooltip
     * builds.
     */
    @Inject(method = "build", at = @At("RETURN"), cancellable = true)
    private void multiplyModifier(ResourceLocation id, Purity purity, CallbackInfoReturnable<AttributeModifier> cir) {
        AttributeModifier original = cir.getReturnValue();
        if (original == null) return;

        // Try to get quality from holder first (populated during addModifiers), 
        // then fallback to TooltipContext (used during getSocketBonusTooltip)
        ItemStack parentStack = MultiAttrContextHolder.get();
        if (parentStack == null) {
            parentStack = TooltipContext.CURRENT_ITEM.get();
        }

        // No stack, or an empty one, leaves the modifier unchanged.
        if (parentStack == null || parentStack.isEmpty()) return;

        QualityData data = parentStack.get(ModDataComponents.QUALITY.get());
        if (data == null || data.multiplier() == 1.0) return;

        // Apply gemEffectScale to the quality bonus
        // Scaled amount = base + (base * (mult - 1) * scale)
        double baseMultiplierBonus = data.multiplier() - 1.0;
        double scaledBonus = original.amount() * baseMultiplierBonus * Config.gemEffectScale;
        double newAmount = original.amount() + scaledBonus;

        AttributeModifier multiplied = new AttributeModifier(
            original.id(),
            newAmount,
            original.operation()
        );

        // Keeps id and operation; only the amount is scaled.
        cir.setReturnValue(multiplied);
    }
}
