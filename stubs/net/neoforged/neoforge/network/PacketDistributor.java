// Stand-in for NeoForge's PacketDistributor: sends a payload to the stand-in game's server.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import standin.StandInGame;

public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        StandInGame.sendToServer(payload);
    }
}
