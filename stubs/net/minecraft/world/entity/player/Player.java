// Stand-in for Minecraft's Player: experience levels and the attributes the player was given.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public class Player {
    public int experienceLevel;
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();

    public Player(List<Holder<Attribute>> attributes) {
        attributes.forEach(attribute -> this.attributes.put(attribute, new AttributeInstance(attribute)));
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }

    public void giveExperienceLevels(int levels) {
        // Only the level is clamped here; Minecraft also zeroes progress and total experience
        // then.
        experienceLevel = Math.max(0, experienceLevel + levels);
    }
}
