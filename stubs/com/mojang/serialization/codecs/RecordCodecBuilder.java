// Stand-in for DataFixerUpper's RecordCodecBuilder: a record's codec from its named fields.
package com.mojang.serialization.codecs;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static class Instance<O> {
        /**
         * Takes exactly two fields; DataFixerUpper's Instance.group has overloads for one up to
         * sixteen fields.
         */
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> first, RecordCodecBuilder<O, B> second) {
            return new P2<>(first, second);
        }
    }

    public record P2<O, A, B>(RecordCodecBuilder<O, A> first, RecordCodecBuilder<O, B> second) {
        public Codec<O> apply(Instance<O> instance, BiFunction<A, B, O> factory) {
            return new Codec<>() {
                public <T> DataResult<T> encodeStart(DynamicOps<T> ops, O input) {
                    T map = first.field.encode(first.getter.apply(input), ops, ops.emptyMap());
                    return DataResult.success(second.field.encode(second.getter.apply(input), ops, map));
                }

                public <T> DataResult<O> parse(DynamicOps<T> ops, T input) {
                    return DataResult.success(factory.apply(first.field.decode(ops, input), second.field.decode(ops, input)));
                }
            };
        }
    }
}
