package com.obbevio.okhttp;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app's one OkHttp client. Timeouts are in seconds and are read when the first request is made.
 * Calls in flight are kept by their url, so a screen can ask for or cancel the calls to one address.
 */
public class OhHttpClient {
    public static int CONNECTTIMEOUT = 30;
    public static int READTIMEOUT = 30;
    public static int WRITETIMEOUT = 30;
    /** Parameter key whose value, with {@link #isJsonFromMat} set, is sent as the JSON body of a POST. */
    public static final String JSONTYE = "jsonType";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");
    private static OhHttpClient init;

    /** When set, a POST whose parameters hold {@link #JSONTYE} sends that value as an application/json body. */
    public boolean isJsonFromMat;
    private OkHttpClient client;
    private final Map<Call, String> calls = new ConcurrentHashMap<>();

    public static synchronized OhHttpClient getInit() {
        if (init == null) init = new OhHttpClient();
        return init;
    }

    private synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient.Builder()
                .connectTimeout(CONNECTTIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READTIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITETIMEOUT, TimeUnit.SECONDS).build();
        return client;
    }

    /**
     * A new call, not yet started: GET of url as given; POST of params as a form (or JSON, see
     * {@link #isJsonFromMat}); with files, a multipart POST of the params and one "file" part per file.
     */
    public Call newCall(String url, boolean post, OhHttpParams params, List<File> files) {
        Request.Builder b = new Request.Builder().url(url);
        if (files != null) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) for (Map.Entry<String, Object> e : params.getParams().entrySet())
                if (e.getValue() != null) mb.addFormDataPart(e.getKey(), e.getValue().toString());
            for (File f : files) mb.addFormDataPart("file", f.getName(), RequestBody.create(OCTET, f));
            b.post(mb.build());
        } else if (post) {
            Object json = params == null ? null : params.getParams().get(JSONTYE);
            if (isJsonFromMat && json != null) {
                b.post(RequestBody.create(JSON, json.toString()));
            } else {
                FormBody.Builder fb = new FormBody.Builder();
                if (params != null) for (Map.Entry<String, Object> e : params.getParams().entrySet())
                    if (e.getValue() != null) fb.add(e.getKey(), e.getValue().toString());
                b.post(fb.build());
            }
        }
        Call call = client().newCall(b.build());
        calls.put(call, url);
        return call;
    }

    /** Forget a call that has ended. */
    public void finished(Call call) {
        calls.remove(call);
    }

    /** True while a call to url (with or without a query string) is in flight. */
    public boolean isHaveUrl(String url) {
        for (String u : calls.values()) if (sameUrl(u, url)) return true;
        return false;
    }

    /** Cancels the calls to url in flight; their callbacks are not called. */
    public void destoryUrl(String url) {
        for (Map.Entry<Call, String> e : calls.entrySet()) {
            if (sameUrl(e.getValue(), url)) {
                e.getKey().cancel();
                calls.remove(e.getKey());
            }
        }
    }

    private static boolean sameUrl(String callUrl, String url) {
        return callUrl.equals(url) || callUrl.startsWith(url + "?");
    }
}
