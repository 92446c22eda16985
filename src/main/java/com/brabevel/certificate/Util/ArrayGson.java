/*
 * Converts between JSON text and Java objects with Gson. Failures are caught and turned into a
 * null result rather than thrown, so callers must check for null.
 */
package com.brabevel.certificate.Util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class ArrayGson {
    public <T> T fromJson(String json,Class<T> classOfT){
        try {
            Gson gs=new Gson();
            return gs.fromJson(json, classOfT);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    public String toJson(Object obj){
        Gson gs=new Gson();
        return gs.toJson(obj);
    }

    /**
     * Walks a top-level JSON array and converts each element with the given class, which keeps
     * element types exact despite generic erasure. Input that is not an array, or any element that
     * fails to convert, yields null rather than a partial list.
     */
    public <T> ArrayList<T> fromJsonList(String JsonStr, Class<T> Tclass) {
        try {
            ArrayList<T> datas = new ArrayList<T>();
            JsonParser parser = new JsonParser();
            JsonArray asJsonArray = parser.parse(JsonStr).getAsJsonArray();
            for (JsonElement jel : asJsonArray) {
                Gson gs=new Gson();
                datas.add(gs.fromJson(jel, Tclass));
            }
            return datas;
        }catch (Exception e){
        }
        return null;
    }
}
