package com.veldano.simplesmithmod.client;

import net.minecraft.world.item.ItemStack;

/**
 * The stack whose tooltip is being drawn on this thread.
 */
public class TooltipContext {
    public static final ThreadLocal<ItemStack> CURRENT_ITEM = new ThreadLocal<>();
}
