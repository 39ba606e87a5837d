/*
 * Registers one syncable ranged attribute, forging_skill, in the simplesmithmod namespace through
 * a deferred register, which creates the entry only once the register is attached to the mod event
 * bus.
 */
package com.veldano.simplesmithmod.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModAttributes {
    public static final DeferredRegister<Attribute> ATTRIBUTES =
            DeferredRegister.create(Registries.ATTRIBUTE, "simplesmithmod");

    /**
     * Arguments are translation key, default 1.0, then minimum 1.0 and maximum 1000.0; values
     * outside that range are clamped to it.
     */
    public static final DeferredHolder<Attribute, Attribute> FORGING_SKILL = ATTRIBUTES.register(
            "forging_skill",
            () -> new RangedAttribute(
                    "attribute.name.simplesmithmod.forging_skill",
                    1.0,
                    1.0,
                    1000.0
            ).setSyncable(true)
    );
}
