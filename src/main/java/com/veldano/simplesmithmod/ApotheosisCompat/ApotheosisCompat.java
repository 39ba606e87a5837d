/*
 * When Apotheosis asks how many sockets an item has, adds two for an item whose quality component
 * is named legendary and one for excellent, each accepted in either of two spellings; other items
 * keep the count the event holds.
 */
package com.veldano.simplesmithmod.ApotheosisCompat;

import com.veldano.simplesmithmod.api.QualityData;
import com.veldano.simplesmithmod.core.ModDataComponents;

import dev.shadowsoffire.apotheosis.event.GetItemSocketsEvent;

import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;

public class ApotheosisCompat {
    @SubscribeEvent
    public static void onGetItemSockets(GetItemSocketsEvent event) {
        ItemStack stack = event.getStack();
        if (stack.has(ModDataComponents.QUALITY.get())) {
            QualityData qualityData = stack.get(ModDataComponents.QUALITY.get());
            // Guards the case where the component is present but get still returns null.
            if (qualityData == null) return;

            int bonusSockets = 0;
            String qName = qualityData.name();
            
            if ("legendary".equals(qName) || "伝説".equals(qName)) {
                bonusSockets = 2;
            } else if ("excellent".equals(qName) || "卓越".equals(qName)) {
                bonusSockets = 1;
            }

            if (bonusSockets > 0) {
                // Adds to the current count rather than setting it, so sockets granted earlier are
                // kept.
                event.setSockets(event.getSockets() + bonusSockets);
            }
        }
    }
}
