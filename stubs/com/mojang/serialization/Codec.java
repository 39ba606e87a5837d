// Stand-in for DataFixerUpper's Codec: encodes a value through DynamicOps and parses it back.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String input) {
            return DataResult.success(ops.createString(input));
        }

        public <T> DataResult<String> parse(DynamicOps<T> ops, T input) {
            // Never returns an error result here; DataFixerUpper's Codec.STRING gives one for a
            // non-string input.
            return DataResult.success(ops.getStringValue(input));
        }
    };

    Codec<Double> DOUBLE = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Double input) {
            return DataResult.success(ops.createDouble(input));
        }

        public <T> DataResult<Double> parse(DynamicOps<T> ops, T input) {
            return DataResult.success(ops.getNumberValue(input).doubleValue());
        }
    };

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
