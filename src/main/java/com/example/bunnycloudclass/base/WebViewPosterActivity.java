/*
 * Screen with the base title bar only, titled 推广海报.
 */
package com.example.bunnycloudclass.base;

/**
 * 功能描述: 推广海报
 */
public class WebViewPosterActivity extends MyBaseRecedeActivity {

    @Override
    protected String getAppBarTitle() {
        return "推广海报";
    }
}
