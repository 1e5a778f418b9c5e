/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), which no registry here serves: only the
 * members this app calls, on OkHttp, with callbacks on the main thread. The system property
 * "okgo.server" (e.g. http://127.0.0.1:8089), when set, sends every request to that server,
 * keeping the URL's path and query.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.Request;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class OkGo {

    static final OkHttpClient CLIENT = new OkHttpClient();

    private OkGo() {
    }

    public static <T> Request<T> get(String url) {
        return new Request<>(redirect(url), false);
    }

    public static <T> Request<T> post(String url) {
        return new Request<>(redirect(url), true);
    }

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    /** Applies the "okgo.server" setting. */
    static HttpUrl redirect(String url) {
        HttpUrl original = HttpUrl.get(url);
        String server = System.getProperty("okgo.server");
        if (server == null || server.isEmpty()) {
            return original;
        }
        HttpUrl target = HttpUrl.get(server);
        return original.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
