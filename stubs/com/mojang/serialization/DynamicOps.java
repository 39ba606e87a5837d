// Stand-in for DataFixerUpper's DynamicOps: builds and reads one serialized format.
package com.mojang.serialization;

public interface DynamicOps<T> {
    T createString(String value);

    T createDouble(double value);

    String getStringValue(T input);

    Number getNumberValue(T input);

    T emptyMap();

    T set(T map, String key, T value);

    T get(T map, String key);
}
