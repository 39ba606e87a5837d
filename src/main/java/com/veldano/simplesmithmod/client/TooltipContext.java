package com.veldano.simplesmithmod.client;

import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;

/**
 * The stack whose tooltip is being drawn on this thread, set before each tooltip is drawn.
 */
@EventBusSubscriber(modid = "simplesmithmod", value = Dist.CLIENT)
public class TooltipContext {
    /**
     * Holds the last tooltip's stack until the next tooltip replaces it. Nothing in this class
     * clears it.
     */
    public static final ThreadLocal<ItemStack> CURRENT_ITEM = new ThreadLocal<>();

    @SubscribeEvent
    public static void onRenderTooltip(RenderTooltipEvent.Pre event) {
        CURRENT_ITEM.set(event.getItemStack());
    }
}
