package com.brasavel.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * JSON conversions over Gson (beans) and org.json (the request and response trees).
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T toBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T toBean(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * The object's fields as a JSONObject; a String is parsed as JSON text.
     */
    public static JSONObject fromObject(Object object) throws JSONException {
        return new JSONObject(object instanceof String ? (String) object : toJson(object));
    }

    /**
     * A list or array as a JSONArray of its elements' JSON.
     */
    public static JSONArray objectToArray(Object object) throws JSONException {
        return new JSONArray(toJson(object));
    }

    /**
     * The top-level keys of a JSON object (numbers as Double, objects as maps); null when the
     * text is not a JSON object.
     */
    public static Map<String, Object> json2Object(String json) {
        try {
            return GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }
}
