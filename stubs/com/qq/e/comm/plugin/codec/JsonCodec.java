// Stand-in for the GDT ad SDK's JSON codec (outside code). The stand-in server encodes nothing,
// so decoding gives the object back.
package com.qq.e.comm.plugin.codec;

import org.json.JSONObject;

public class JsonCodec {
    private static final JsonCodec INSTANCE = new JsonCodec();

    public static JsonCodec getInstance() {
        return INSTANCE;
    }

    public JSONObject decode(JSONObject json) {
        return json;
    }
}
