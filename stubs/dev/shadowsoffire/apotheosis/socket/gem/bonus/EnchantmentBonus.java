// Stand-in for Apotheosis' EnchantmentBonus: a gem bonus of enchantment levels, by purity.
package dev.shadowsoffire.apotheosis.socket.gem.bonus;

import java.util.Map;

import dev.shadowsoffire.apotheosis.socket.gem.GemInstance;
import dev.shadowsoffire.apotheosis.socket.gem.GemView;
import dev.shadowsoffire.apotheosis.socket.gem.Purity;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.neoforge.event.enchanting.GetEnchantmentLevelEvent;

public class EnchantmentBonus {
    private final Holder<Enchantment> enchantment;
    private final Map<Purity, Integer> values;

    public EnchantmentBonus(Holder<Enchantment> enchantment, Map<Purity, Integer> values) {
        this.enchantment = enchantment;
        this.values = values;
    }

    public void getEnchantmentLevels(GemInstance inst, GetEnchantmentLevelEvent event) {
        ItemEnchantments.Mutable levels = event.getEnchantments();
        levels.set(enchantment, levels.getLevel(enchantment) + values.get(inst.purity()));
    }

    public String getSocketBonusTooltip(GemView gem) {
        // Plain text here, where Apotheosis builds this tooltip as a Component.
        return "+" + values.get(gem.purity()) + " enchantment levels";
    }
}
