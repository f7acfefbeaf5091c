// Stand-in for the obfuscated JSON array class, handing on to Gson's JsonArray.
package com.google.c;

import com.google.gson.JsonArray;

public class i extends l {
    private final JsonArray array;

    i(JsonArray array) {
        super(array);
        this.array = array;
    }

    /** Its size. */
    public int a() {
        return array.size();
    }

    /** Its element at the index. */
    public l a(int index) {
        return of(array.get(index));
    }
}
