/*
 * Base activity for screens that call the server. The static post sends a form POST to
 * UrlConstant.BaseUrl plus a path through OkGo, may show a progress dialog, and reports start, the
 * success body, error and finish to a RequestCallbackData. The two requestPost overloads wrap post
 * with this activity as context. The RequestCallback overload parses the body as JSON and passes
 * status, msg and data. mapParam and the enterActivity helpers are shared by subclasses.
 */
package com.example.bunnycloudclass.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bunnycloudclass.okgo.UrlConstant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述: 带网络请求和加载框的基类
 */
public class MyProgressBaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate. Before that it is null, so post would show no dialog.
     */
    protected Context mContext;
    /**
     * 请求参数，调用方直接 put
     */
    protected HashMap<String, String> mapParam = new HashMap<>();

    /**
     * Receives the raw response body as one string.
     */
    public interface RequestCallbackData {
        void onStart();

        void onSuccess(String data);

        void onError();

        void onFinish();
    }

    /**
     * status、msg、data 三项已从返回中取出
     */
    public interface RequestCallback {
        void onStart();

        void onSuccess(String code, String msg, String data);

        void onError();

        void onFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void requestPost(String url, Map<String, String> params, boolean showProgress, RequestCallbackData callback) {
        post(mContext, url, params, showProgress, callback);
    }

    public void requestPost(String url, Map<String, String> params, boolean showProgress, final RequestCallback callback) {
        post(mContext, url, params, showProgress, new RequestCallbackData() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(String data) {
                // Each of the three values comes back as text, or null when the key is missing
                // from the object.
                JSONObject jsonObject = JSON.parseObject(data);
                callback.onSuccess(jsonObject.getString("status"), jsonObject.getString("msg"), jsonObject.getString("data"));
            }

            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    /**
     * 所有页面共用的 POST 请求，回调在主线程
     */
    public static void post(Context context, String url, Map<String, String> params, boolean showProgress, final RequestCallbackData callback) {
        // A dialog appears only when showProgress is true and the context is an Activity. Any
        // other context, for example a non-Activity one from a list item, gets no dialog.
        final ProgressDialog progressDialog = showProgress && context instanceof Activity
                ? ProgressDialog.show(context, null, "加载中...") : null;
        // onStart runs synchronously, before the request is handed to OkGo.
        callback.onStart();
        OkGo.<String>post(UrlConstant.BaseUrl + url).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is passed on unparsed.
                callback.onSuccess(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                callback.onError();
            }

            @Override
            public void onFinish() {
                // Dismissing here closes the dialog after both success and error.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The caller's onFinish runs after the dialog has already been dismissed.
                callback.onFinish();
            }
        });
    }

    public void enterActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    public void enterActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
