/*
 * Lets any class with getContext send the shared POST through MyProgressBaseActivity.post; the
 * dialog shows only when that context is an Activity.
 */
package com.example.bunnycloudclass.base.fragment;

import android.content.Context;

import com.example.bunnycloudclass.base.MyProgressBaseActivity;

import java.util.Map;

/**
 * 功能描述: Fragment 和列表 ViewHolder 共用的请求，走 MyProgressBaseActivity.post
 */
public interface MyProgressRecyclerView {

    /**
     * Adds nothing to RequestCallbackData.
     */
    interface RequestCallbackNoData extends MyProgressBaseActivity.RequestCallbackData {
    }

    Context getContext();

    default void requestPostAll(String url, Map<String, String> params, boolean showProgress, RequestCallbackNoData callback) {
        MyProgressBaseActivity.post(getContext(), url, params, showProgress, callback);
    }
}
