/*
 * Converts FenceConfig, HealthConfig, List<Object> and List<ThirdVideo> fields to and from JSON
 * text with Gson so that Room can store them in TEXT columns. Each to-string method must be read
 * back by its matching from-string method. A new Gson is made on every call, so the methods share
 * no state.
 */
package com.evvirio.database;

import androidx.room.TypeConverter;

import com.evvirio.model.FenceConfig;
import com.evvirio.model.HealthConfig;
import com.evvirio.model.ThirdVideo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DBConverter {
    @TypeConverter
    public String fenceConfigToString(FenceConfig fenceConfig) {
        // Gson writes a null object as the text "null", which stringToFenceConfig reads back as
        // null.
        Gson gson = new Gson();
        return gson.toJson(fenceConfig);
    }

    @TypeConverter
    public FenceConfig stringToFenceConfig(String fenceConfig) {
        Gson gson = new Gson();
        return gson.fromJson(fenceConfig, FenceConfig.class);
    }

    //HealthConfig
    @TypeConverter
    public String HealthConfigToString(HealthConfig healthConfig) {
        Gson gson = new Gson();
        return gson.toJson(healthConfig);
    }

    @TypeConverter
    public HealthConfig stringToHealthConfig(String healthConfig) {
        Gson gson = new Gson();
        return gson.fromJson(healthConfig, HealthConfig.class);
    }

    @TypeConverter
    public String listObjectToString(List<Object> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    @TypeConverter
    public List<Object> stringToListObject(String json) {
        Gson gson = new Gson();
        // A raw ArrayList gets Gson's default element types: numbers become Double and objects
        // become maps, so "[1,\"a\"]" yields [1.0, "a"]. Null input or the text "null" gives null.
        ArrayList temp = gson.fromJson(json, ArrayList.class);
        if (temp == null) {
            return null;
        }
        List<Object> list = new ArrayList<>();
        for (Object object : temp) {
            // Parsing as Object again yields the same default types as the first pass.
            list.add(gson.fromJson(gson.toJson(object), Object.class));
        }
        return list;
    }

    //ThirdVideo
    @TypeConverter
    public String listThirdVideoToString(List<ThirdVideo> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    @TypeConverter
    public List<ThirdVideo> stringToListThirdVideo(String json) {
        Gson gson = new Gson();
        // This first pass yields one map per JSON object, for example two maps for a two-element
        // array. Only the loop below turns them into ThirdVideo.
        ArrayList temp = gson.fromJson(json, ArrayList.class);
        if (temp == null) {
            return null;
        }
        List<ThirdVideo> list = new ArrayList<>();
        for (Object object : temp) {
            // Each element is turned back into JSON text and then parsed as ThirdVideo.
            list.add(gson.fromJson(gson.toJson(object), ThirdVideo.class));
        }
        return list;
    }

}
