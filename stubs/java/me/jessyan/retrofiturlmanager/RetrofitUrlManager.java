// Stand-in for me.jessyan.retrofiturlmanager.RetrofitUrlManager: an OkHttp interceptor that sends a request whose Domain-Name header names a registered domain to that domain's base URL.
package me.jessyan.retrofiturlmanager;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private final Interceptor interceptor = chain -> chain.proceed(processRequest(chain.request()));

    private RetrofitUrlManager() {}

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /** Adds the rewriting interceptor to a client builder. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    public void putDomain(String domainName, String domainUrl) {
        HttpUrl url = HttpUrl.parse(domainUrl);
        if (url == null) throw new IllegalArgumentException("not a URL: " + domainUrl);
        domains.put(domainName, url);
    }

    public HttpUrl fetchDomain(String domainName) {
        return domains.get(domainName);
    }

    /**
     * Drops the Domain-Name header; when it names a registered domain, the scheme, host and port
     * become the domain's and the domain's path segments go before the request's own.
     */
    public Request processRequest(Request request) throws IOException {
        String name = request.header(DOMAIN_NAME);
        if (name == null) return request;
        Request.Builder b = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl base = domains.get(name.trim());
        if (base != null) {
            HttpUrl old = request.url();
            HttpUrl.Builder u = old.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).encodedPath("/");
            for (String s : base.encodedPathSegments()) if (!s.isEmpty()) u.addEncodedPathSegment(s);
            for (String s : old.encodedPathSegments()) u.addEncodedPathSegment(s);
            b.url(u.build());
        }
        return b.build();
    }
}
