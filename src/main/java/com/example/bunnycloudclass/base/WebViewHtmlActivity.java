/*
 * Shows a web page in a WebView below the base title bar, with JavaScript enabled.
 */
package com.example.bunnycloudclass.base;

import android.webkit.WebView;

import com.example.bunnycloudclass.R;

/**
 * 功能描述: 加载 H5 页面，extras 为 "title" 和 "urlAddress"
 */
public class WebViewHtmlActivity extends MyBaseRecedeActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view_html;
    }

    @Override
    protected String getAppBarTitle() {
        // A missing extra gives null, which shows an empty title.
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        WebView webView = findViewById(R.id.web_view_html);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("urlAddress"));
    }
}
