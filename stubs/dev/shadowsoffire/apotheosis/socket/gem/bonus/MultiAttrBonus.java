// Stand-in for Apotheosis' MultiAttrBonus: a gem bonus of several attribute modifiers, by purity.
package dev.shadowsoffire.apotheosis.socket.gem.bonus;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import dev.shadowsoffire.apotheosis.socket.gem.GemInstance;
import dev.shadowsoffire.apotheosis.socket.gem.GemView;
import dev.shadowsoffire.apotheosis.socket.gem.Purity;
import dev.shadowsoffire.apothic_attributes.modifiers.StackAttributeModifiersEvent;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MultiAttrBonus {
    private final ResourceLocation id;
    private final List<ModifierInst> modifiers;

    public MultiAttrBonus(ResourceLocation id, List<ModifierInst> modifiers) {
        this.id = id;
        this.modifiers = modifiers;
    }

    public void addModifiers(GemInstance inst, StackAttributeModifiersEvent event) {
        for (ModifierInst modifier : modifiers) {
            event.addModifier(modifier.attribute(), modifier.build(id, inst.purity()));
        }
    }

    public String getSocketBonusTooltip(GemView gem) {
        // Joined amounts as plain text here; Apotheosis returns a Component.
        return modifiers.stream().map(modifier -> "+" + modifier.build(id, gem.purity()).amount())
                .collect(Collectors.joining(", "));
    }

    public record ModifierInst(Holder<Attribute> attribute, Map<Purity, Double> values) {
        public AttributeModifier build(ResourceLocation id, Purity purity) {
            // Always ADD_VALUE here; Apotheosis' ModifierInst carries its own operation.
            return new AttributeModifier(id, values.get(purity), AttributeModifier.Operation.ADD_VALUE);
        }
    }
}
