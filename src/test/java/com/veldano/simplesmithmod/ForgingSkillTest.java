package com.veldano.simplesmithmod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.veldano.simplesmithmod.core.ModAttributes;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.StandInGame;

class ForgingSkillTest {
    @Test
    void theKeyBuysOneSkillLevel() throws Exception {
        StandInGame game = StandInGame.start();
        ServerPlayer player = game.join(5);
        game.pressKey(GLFW.GLFW_KEY_K);
        assertEquals(2, player.getAttribute(ModAttributes.FORGING_SKILL).getBaseValue());
        assertEquals(4, player.experienceLevel);
    }

    @Test
    void costRisesWithTheDivisorAndNothingChangesAtTheCapOrWhenShort() throws Exception {
        StandInGame game = StandInGame.start();
        ServerPlayer player = game.join(5);
        AttributeInstance skill = player.getAttribute(ModAttributes.FORGING_SKILL);
        skill.setBaseValue(10);
        game.pressKey(GLFW.GLFW_KEY_K);
        assertEquals(11, skill.getBaseValue());
        assertEquals(3, player.experienceLevel);

        skill.setBaseValue(50);
        game.pressKey(GLFW.GLFW_KEY_K);
        assertEquals(50, skill.getBaseValue());
        assertEquals(3, player.experienceLevel);

        skill.setBaseValue(30);
        game.pressKey(GLFW.GLFW_KEY_K);
        assertEquals(30, skill.getBaseValue());
        assertEquals(3, player.experienceLevel);
    }
}
