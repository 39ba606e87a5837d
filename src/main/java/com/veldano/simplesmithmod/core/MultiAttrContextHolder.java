package com.veldano.simplesmithmod.core;

import net.minecraft.world.item.ItemStack;

/**
 * The stack whose gem modifiers are being built on this thread, set only while
 * MultiAttrBonus.addModifiers runs.
 */
public class MultiAttrContextHolder {
    private static final ThreadLocal<ItemStack> STACK = new ThreadLocal<>();

    public static void set(ItemStack stack) {
        STACK.set(stack);
    }

    /**
     * Null outside set() and clear(), since the ThreadLocal has no initial value.
     */
    public static ItemStack get() {
        return STACK.get();
    }

    public static void clear() {
        STACK.remove();
    }
}
