/*
 * Fragment base that adds a lazily built progress dialog, a status-bar colour setter and the
 * shared POST request. The request comes from MyProgressRecyclerView, whose getContext is met by
 * the fragment's own method.
 */
package com.example.bunnycloudclass.base.fragment;

import android.app.ProgressDialog;

import java.util.HashMap;

/**
 * 功能描述: 带网络请求、状态栏颜色和加载框的 Fragment 基类
 */
public abstract class MyProgressBaseFragment extends BaseFragment implements MyProgressRecyclerView {

    protected HashMap<String, String> mapParam = new HashMap<>();
    private ProgressDialog progressDialog;

    /**
     * 按颜色资源名设置状态栏颜色，如 "colorFF"
     */
    public void onTheFirstLayout(String colorName) {
        // An unknown name gives id 0, and getColor then throws. getActivity must also be non-null,
        // so this must be called while the fragment is attached.
        int colorId = getResources().getIdentifier(colorName, "color", context.getPackageName());
        getActivity().getWindow().setStatusBarColor(getResources().getColor(colorId));
    }

    public void showDialog() {
        // A single dialog is created once and reused by every later call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    public void dismissDialog() {
        // Calling this before showDialog has no effect.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
