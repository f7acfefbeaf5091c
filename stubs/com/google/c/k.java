// Stand-in for the obfuscated deserializer interface: a Gson JsonDeserializer.
package com.google.c;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public interface k<T> extends JsonDeserializer<T> {

    T deserialize(l json, Type typeOfT, j context);

    @Override
    default T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return deserialize(l.of(json), typeOfT, new j());
    }
}
