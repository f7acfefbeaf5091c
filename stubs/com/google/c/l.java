// Stand-in for the obfuscated JSON element class, handing on to Gson's JsonElement.
package com.google.c;

import com.google.gson.JsonElement;

public class l {
    private final JsonElement element;

    l(JsonElement element) {
        this.element = element;
    }

    /** Wraps a Gson element, as an {@link i} where it is an array. */
    static l of(JsonElement element) {
        return element.isJsonArray() ? new i(element.getAsJsonArray()) : new l(element);
    }

    /** Is it an array. */
    public boolean h() {
        return element.isJsonArray();
    }

    /** Its text. */
    public String c() {
        return element.getAsString();
    }
}
