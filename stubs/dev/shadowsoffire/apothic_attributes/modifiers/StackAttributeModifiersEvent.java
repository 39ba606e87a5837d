// Stand-in for Apothic Attributes' StackAttributeModifiersEvent: a stack's attribute modifiers.
package dev.shadowsoffire.apothic_attributes.modifiers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class StackAttributeModifiersEvent extends Event {
    private final ItemStack stack;
    private final Map<Holder<Attribute>, List<AttributeModifier>> modifiers = new HashMap<>();

    public StackAttributeModifiersEvent(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public void addModifier(Holder<Attribute> attribute, AttributeModifier modifier) {
        modifiers.computeIfAbsent(attribute, key -> new ArrayList<>()).add(modifier);
    }

    public List<AttributeModifier> getModifiers(Holder<Attribute> attribute) {
        return modifiers.getOrDefault(attribute, List.of());
    }
}
