/*
 * Scales the attribute modifiers that gem attribute bonuses add to an item by that item's quality.
 * At the start of addModifiers the item being processed is stashed in a per-thread slot. Each
 * createModifier call inside that method is redirected to read the slot and enlarge the amount. At
 * return the slot is emptied, so the three injections depend on running in that order on one
 * thread.
 */
package com.veldano.simplesmithmod.mixin;

import com.veldano.simplesmithmod.Config;
import com.veldano.simplesmithmod.api.QualityData;
import com.veldano.simplesmithmod.core.ModDataComponents;

import dev.shadowsoffire.apotheosis.socket.gem.GemInstance;
import dev.shadowsoffire.apotheosis.socket.gem.GemView;
import dev.shadowsoffire.apotheosis.socket.gem.bonus.AttributeBonus;
import dev.shadowsoffire.apothic_attributes.modifiers.StackAttributeModifiersEvent;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks into AttributeBonus.addModifiers to multiply the final attribute amount
 * based on the parent item's Quality multiplier.
 */
@Mixin(value = AttributeBonus.class, remap = false)
public abstract class MixinAttributeBonus {

    /**
     * Holds the item only for the span of one addModifiers call; being a ThreadLocal keeps calls
     * on separate threads from seeing each other's item.
     */
    @Unique
    private static final ThreadLocal<ItemStack> CURRENT_STACK = new ThreadLocal<>();

    /**
     * Stash the parent item when addModifiers starts.
     */
    @Inject(method = "addModifiers", at = @At("HEAD"))
    private void captureParentStack(GemInstance inst, StackAttributeModifiersEvent event, CallbackInfo ci) {
        CURRENT_STACK.set(event.getItemStack());
    }

    /**
     * Intercepts createModifier and returns a new AttributeModifier with a scaled amount.
     */
    @Redirect(
        method = "addModifiers",
        at = @At(
            value = "INVOKE",
            target = "Ldev/shadowsoffire/apotheosis/socket/gem/bonus/AttributeBonus;createModifier(Ldev/shadowsoffire/apotheosis/socket/gem/GemView;)Lnet/minecraft/world/entity/ai/attributes/AttributeModifier;"
        )
    )
    private AttributeModifier redirectCreateModifier(AttributeBonus instance, GemView gem) {
        // Builds the modifier exactly as the bonus would, so only its amount changes below.
        AttributeModifier original = instance.createModifier(gem);
        ItemStack parentStack = CURRENT_STACK.get();

        // With nothing stashed there is no item to read quality from, so the modifier passes
        // through unchanged.
        if (parentStack == null) return original;

        QualityData data = parentStack.get(ModDataComponents.QUALITY.get());
        // A multiplier of exactly 1.0 adds nothing, so the original is returned as is.
        if (data == null || data.multiplier() == 1.0) return original;

        // Apply gemEffectScale to the quality bonus
        double baseMultiplierBonus = data.multiplier() - 1.0;
        // Only the part above 1.0 is scaled: amount 10, multiplier 1.5, gemEffectScale 0.5 gives
        // 10 * 0.5 * 0.5 = 2.5, so 12.5. A multiplier below 1.0 makes the bonus negative and
        // lowers the amount.
        double scaledBonus = original.amount() * baseMultiplierBonus * Config.gemEffectScale;
        double newAmount = original.amount() + scaledBonus;

        // Keeps the original id and operation, so the result stands in for the unscaled modifier
        // under the same id.
        return new AttributeModifier(
            original.id(),
            newAmount,
            original.operation()
        );
    }

    /**
     * Clean up to avoid memory leaks / incorrect reuse.
     */
    @Inject(method = "addModifiers", at = @At("RETURN"))
    private void clearParentStack(GemInstance inst, StackAttributeModifiersEvent event, CallbackInfo ci) {
        // remove() drops the slot entirely, so the thread no longer holds the stack once the call
        // ends.
        CURRENT_STACK.remove();
    }
}
