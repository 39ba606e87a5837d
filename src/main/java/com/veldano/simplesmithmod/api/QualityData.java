/*
 * Holds the quality component's value together with the two codecs that save it and sync it over
 * the network.
 */
package com.veldano.simplesmithmod.api;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * An item's forging quality: its name and the multiplier that scales the item's bonuses.
 */
public record QualityData(String name, double multiplier) {
    /**
     * Saves as a map with "name" and "multiplier" keys; apply passes the decoded fields to the
     * constructor in group order.
     */
    public static final Codec<QualityData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("name").forGetter(QualityData::name),
            Codec.DOUBLE.fieldOf("multiplier").forGetter(QualityData::multiplier)
    ).apply(instance, QualityData::new));

    /**
     * Writes the name, then the multiplier; decoding reads them back in that same order.
     */
    public static final StreamCodec<ByteBuf, QualityData> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, QualityData::name,
            ByteBufCodecs.DOUBLE, QualityData::multiplier,
            QualityData::new
    );
}
