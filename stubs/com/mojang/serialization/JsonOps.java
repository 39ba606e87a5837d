// Stand-in for DataFixerUpper's JsonOps: DynamicOps over Gson's JSON tree.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    public JsonElement createString(String value) {
        return new JsonPrimitive(value);
    }

    public JsonElement createDouble(double value) {
        return new JsonPrimitive(value);
    }

    public String getStringValue(JsonElement input) {
        // Numbers pass too; DataFixerUpper's JsonOps returns an error for any element but a JSON
        // string.
        return input.getAsString();
    }

    public Number getNumberValue(JsonElement input) {
        return input.getAsNumber();
    }

    public JsonElement emptyMap() {
        return new JsonObject();
    }

    public JsonElement set(JsonElement map, String key, JsonElement value) {
        map.getAsJsonObject().add(key, value);
        return map;
    }

    public JsonElement get(JsonElement map, String key) {
        return map.getAsJsonObject().get(key);
    }
}
