/*
 * Declares a client-to-server request to raise the forging skill, identified by a namespaced type
 * id; since the record has no fields, its codec writes no bytes, and the packet's arrival alone
 * carries the request.
 */
package com.veldano.simplesmithmod.network;

import javax.annotation.Nonnull;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Custom payload packet sent from Client -> Server to request a forging skill level up.
 */
public record LevelUpSkillPayload() implements CustomPacketPayload {
    public static final Type<LevelUpSkillPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("simplesmithmod", "level_up_skill")
    );

    /**
     * A unit codec encodes nothing and always decodes to this one shared instance.
     */
    public static final StreamCodec<FriendlyByteBuf, LevelUpSkillPayload> STREAM_CODEC = StreamCodec.unit(new LevelUpSkillPayload());

    @Override
    @Nonnull
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
