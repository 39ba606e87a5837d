/*
 * Stores the item stack being processed in MultiAttrContextHolder for the duration of
 * MultiAttrBonus.addModifiers. This lets MixinMultiAttrBonus read the stack's quality when
 * ModifierInst.build runs inside that call.
 */
package com.veldano.simplesmithmod.mixin;

import com.veldano.simplesmithmod.core.MultiAttrContextHolder;

import dev.shadowsoffire.apotheosis.socket.gem.GemInstance;
import dev.shadowsoffire.apotheosis.socket.gem.bonus.MultiAttrBonus;
import dev.shadowsoffire.apothic_attributes.modifiers.StackAttributeModifiersEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Captures the ItemStack being processed in addModifiers so we can access its QualityData
 * when building the AttributeModifier instances.
 */
@Mixin(value = MultiAttrBonus.class, remap = false)
public class MixinMultiAttrBonusContext {

    @Inject(method = "addModifiers", at = @At("HEAD"))
    private void captureStack(GemInstance inst, StackAttributeModifiersEvent event, CallbackInfo ci) {
        // Set at HEAD so the stack is present before any modifier is built.
        MultiAttrContextHolder.set(event.getItemStack());
    }

    @Inject(method = "addModifiers", at = @At("RETURN"))
    private void clearStack(GemInstance inst, StackAttributeModifiersEvent event, CallbackInfo ci) {
        // Cleared at return; otherwise later build calls outside addModifiers would read this
        // stack instead of falling back to TooltipContext.
        MultiAttrContextHolder.clear();
    }
}
