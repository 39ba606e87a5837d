package com.veldano.simplesmithmod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.serialization.JsonOps;
import com.veldano.simplesmithmod.api.QualityData;
import com.veldano.simplesmithmod.core.ModDataComponents;

import dev.shadowsoffire.apotheosis.event.GetItemSocketsEvent;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;

import standin.StandInGame;

class StartTest {
    static ItemStack stackOf(String quality, double multiplier) {
        ItemStack stack = new ItemStack(new Item());
        stack.set(ModDataComponents.QUALITY.get(), new QualityData(quality, multiplier));
        return stack;
    }

    @Test
    void apotheosisCompatListensOnlyWithApotheosis() throws Exception {
        StandInGame.start("apotheosis");
        assertEquals(3, NeoForge.EVENT_BUS.post(new GetItemSocketsEvent(stackOf("legendary", 2.5), 1)).getSockets());
        StandInGame.start();
        assertEquals(1, NeoForge.EVENT_BUS.post(new GetItemSocketsEvent(stackOf("legendary", 2.5), 1)).getSockets());
    }

    @Test
    void configFieldsHoldTheSpecAndFollowAReload() throws Exception {
        StandInGame game = StandInGame.start();
        assertEquals(50, Config.maxForgingSkill);
        assertEquals(10, Config.skillCostDivisor);
        assertEquals(1.0, Config.gemEffectScale);
        game.editConfig("Skill Settings.skillCostDivisor", 5);
        assertEquals(5, Config.skillCostDivisor);
        game.editConfig("Skill Settings.skillCostDivisor", 10);
    }

    @Test
    void qualitySurvivesItsCodecs() throws Exception {
        StandInGame.start();
        DataComponentType<QualityData> type = ModDataComponents.QUALITY.get();
        QualityData quality = new QualityData("伝説", 2.5);
        assertEquals(quality, type.codec().parse(JsonOps.INSTANCE, type.codec().encodeStart(JsonOps.INSTANCE, quality).getOrThrow()).getOrThrow());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        type.streamCodec().encode(buffer, quality);
        assertEquals(quality, type.streamCodec().decode(buffer));
    }
}
