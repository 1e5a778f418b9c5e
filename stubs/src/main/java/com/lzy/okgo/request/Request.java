/*
 * Stand-in for OkGo's GetRequest/PostRequest (see com.lzy.okgo.OkGo): form parameters and an
 * asynchronous execute whose callbacks run on the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;

public class Request<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final HttpUrl url;
    private final boolean post;
    private final FormBody.Builder form = new FormBody.Builder();

    public Request(HttpUrl url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public Request<T> params(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            params(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public Request<T> params(String key, String value) {
        form.add(key, value == null ? "" : value);
        return this;
    }

    public void execute(final AbsCallback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        // Parameters on a GET are never sent here, while OkGo appends them to the URL query.
        if (post) {
            builder.post(form.build());
        }
        OkGo.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final Response<T> response = Response.error(e);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(response);
                        callback.onFinish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> converted;
                try {
                    // Every non-2xx status becomes an error without convertResponse; OkGo itself
                    // routes only 404 and 5xx to onError.
                    converted = raw.isSuccessful() ? Response.success(callback.convertResponse(raw))
                            : Response.<T>error(new IOException("HTTP " + raw.code()));
                } catch (Throwable e) {
                    converted = Response.error(e);
                } finally {
                    raw.close();
                }
                final Response<T> response = converted;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response);
                        }
                        callback.onFinish();
                    }
                });
            }
        });
    }
}
