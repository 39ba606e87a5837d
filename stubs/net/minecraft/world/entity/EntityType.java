// Stand-in for Minecraft's EntityType: only the player's type.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public class EntityType<T> {
    public static final EntityType<Player> PLAYER = new EntityType<>();
}
