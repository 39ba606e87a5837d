// Stand-in for NeoForge's EntityAttributeModificationEvent: attributes given to entity types.
package net.neoforged.neoforge.event.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class EntityAttributeModificationEvent extends Event implements IModBusEvent {
    private final Map<EntityType<?>, List<Holder<Attribute>>> added = new HashMap<>();

    public void add(EntityType<?> type, Holder<Attribute> attribute) {
        // Repeats an attribute added twice; NeoForge's builder keeps one entry per attribute.
        added.computeIfAbsent(type, key -> new ArrayList<>()).add(attribute);
    }

    public List<Holder<Attribute>> getAttributes(EntityType<?> type) {
        return added.getOrDefault(type, List.of());
    }
}
