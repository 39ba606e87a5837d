/*
 * Registers the quality data component that carries QualityData on item stacks, through a deferred
 * register that must be attached to the mod event bus before the holder resolves.
 */
package com.veldano.simplesmithmod.core;

import com.veldano.simplesmithmod.api.QualityData;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "simplesmithmod");

    /**
     * The persistent codec lets the value survive saving, and the stream codec sends it to
     * clients.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<QualityData>> QUALITY = COMPONENTS.register(
            "quality",
            () -> DataComponentType.<QualityData>builder()
                    .persistent(QualityData.CODEC)
                    .networkSynchronized(QualityData.STREAM_CODEC)
                    .build()
    );
}
