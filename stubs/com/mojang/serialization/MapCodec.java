// Stand-in for DataFixerUpper's MapCodec: a codec for one named field of a map.
package com.mojang.serialization;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public record MapCodec<A>(String name, Codec<A> codec) {
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public <T> T encode(A input, DynamicOps<T> ops, T map) {
        return ops.set(map, name, codec.encodeStart(ops, input).getOrThrow());
    }

    /**
     * A missing key throws; DataFixerUpper's doesn't.
     */
    public <T> A decode(DynamicOps<T> ops, T map) {
        return codec.parse(ops, ops.get(map, name)).getOrThrow();
    }
}
