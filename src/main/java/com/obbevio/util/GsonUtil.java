package com.obbevio.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/** One shared Gson; {@code gson} and {@code getGson()} give the same instance. */
public class GsonUtil {
    public static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String gson2String(Object object) {
        return gson.toJson(object);
    }

    public static <T> T gson2Object(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /** Parses a JSON array; null or "null" gives an empty list. */
    public static <T> ArrayList<T> Gson2ArryList(String json, Class<T[]> cls) {
        T[] array = gson.fromJson(json, cls);
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }
}
