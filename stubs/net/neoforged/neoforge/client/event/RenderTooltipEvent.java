// Stand-in for NeoForge's RenderTooltipEvent: posted before a stack's tooltip is drawn.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public abstract class RenderTooltipEvent extends Event {
    private final ItemStack itemStack;

    protected RenderTooltipEvent(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public static class Pre extends RenderTooltipEvent {
        public Pre(ItemStack itemStack) {
            super(itemStack);
        }
    }
}
