// Stand-in for DataFixerUpper's DataResult: the result of an encode or a parse.
package com.mojang.serialization;

public record DataResult<R>(R result) {
    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result);
    }

    /**
     * Cannot fail here. DataFixerUpper's version throws on an error result.
     */
    public R getOrThrow() {
        return result;
    }
}
