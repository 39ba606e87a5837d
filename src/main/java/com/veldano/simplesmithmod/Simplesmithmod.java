/*
 * NeoForge builds this entry class with the mod's event bus and container. The constructor
 * registers the common config spec and the attribute and data-component registries on that bus. It
 * also gives players the forging skill attribute and hooks Apotheosis socket handling when
 * Apotheosis is present.
 */
package com.veldano.simplesmithmod;

import com.mojang.logging.LogUtils;
import com.veldano.simplesmithmod.ApotheosisCompat.ApotheosisCompat;
import com.veldano.simplesmithmod.core.ModAttributes;
import com.veldano.simplesmithmod.core.ModDataComponents;

import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;

import org.slf4j.Logger;

@Mod(Simplesmithmod.MODID)
public class Simplesmithmod {

    public static final String MODID = "simplesmithmod";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Simplesmithmod(IEventBus bus, ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        ModAttributes.ATTRIBUTES.register(bus);
        // Attaches the attribute to the player entity type when that event fires, so players carry
        // it.
        bus.addListener(EntityAttributeModificationEvent.class, event -> event.add(EntityType.PLAYER, ModAttributes.FORGING_SKILL));
        ModDataComponents.COMPONENTS.register(bus);
        // ApotheosisCompat listens for an Apotheosis event type, so its static listeners go on the
        // game bus only when that mod is loaded.
        if (ModList.get().isLoaded("apotheosis")) {
            NeoForge.EVENT_BUS.register(ApotheosisCompat.class);
            LOGGER.info("Apotheosis compatibility initialized.");
        } else {
            LOGGER.info("Apotheosis not detected. Skipping compatibility.");
        }
    }
}
