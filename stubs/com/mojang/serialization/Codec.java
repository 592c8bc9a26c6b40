// Stand-in for the Mojang codec library's Codec: decodes a Gson JSON value, and throws where it refuses one.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public interface Codec<A> {
    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return map -> {
            if (!map.has(name)) throw new JsonParseException("No key " + name);
            return decode(map.get(name));
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return map -> map.has(name) ? decode(map.get(name)) : defaultValue;
    }
}
