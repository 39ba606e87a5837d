// Stand-in for Minecraft's ServerPlayer: the server's side of a joined player.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(List<Holder<Attribute>> attributes) {
        super(attributes);
    }
}
