package com.obbevio.okhttp;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/** Request parameters in insertion order; a null value is left out of every form. */
public class OhHttpParams {
    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    public OhHttpParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    Map<String, Object> getParams() {
        return params;
    }

    /** Query string for a GET: "?a=1&b=x%20y" (URL-encoded UTF-8), or "" with no parameters. */
    public String getParamString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() == null) continue;
            sb.append(sb.length() == 0 ? '?' : '&').append(encode(e.getKey())).append('=').append(encode(e.getValue().toString()));
        }
        return sb.toString();
    }

    /** The parameters as one JSON object, e.g. {"a":"1","b":2}. */
    public String getJsonString() {
        return new Gson().toJson(params);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
