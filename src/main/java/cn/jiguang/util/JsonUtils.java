package cn.jiguang.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The entries of a tag change report: {"tag": name, "op": "add" or "del"}.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static JSONObject toAddedJson(String name) {
        return change(name, "add");
    }

    public static JSONObject toRemovedJson(String name) {
        return change(name, "del");
    }

    private static JSONObject change(String name, String op) {
        try {
            return new JSONObject().put("tag", name).put("op", op);
        } catch (JSONException e) {
            return null;
        }
    }
}
