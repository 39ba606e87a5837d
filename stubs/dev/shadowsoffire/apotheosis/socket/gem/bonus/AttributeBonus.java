// Stand-in for Apotheosis' AttributeBonus: a gem bonus of one attribute modifier, by purity.
package dev.shadowsoffire.apotheosis.socket.gem.bonus;

import java.util.Map;

import dev.shadowsoffire.apotheosis.socket.gem.GemInstance;
import dev.shadowsoffire.apotheosis.socket.gem.GemView;
import dev.shadowsoffire.apotheosis.socket.gem.Purity;
import dev.shadowsoffire.apothic_attributes.modifiers.StackAttributeModifiersEvent;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class AttributeBonus {
    private final ResourceLocation id;
    private final Holder<Attribute> attribute;
    private final Map<Purity, Double> values;

    public AttributeBonus(ResourceLocation id, Holder<Attribute> attribute, Map<Purity, Double> values) {
        this.id = id;
        this.attribute = attribute;
        this.values = values;
    }

    public void addModifiers(GemInstance inst, StackAttributeModifiersEvent event) {
        event.addModifier(attribute, this.createModifier(inst));
    }

    public String getSocketBonusTooltip(GemView gem) {
        // Plain text here; Apotheosis returns a Component.
        return "+" + this.createModifier(gem).amount();
    }

    public AttributeModifier createModifier(GemView gem) {
        // The operation is always ADD_VALUE here; Apotheosis' AttributeBonus takes its operation
        // as data.
        return new AttributeModifier(id, values.get(gem.purity()), AttributeModifier.Operation.ADD_VALUE);
    }
}
