/*
 * Screen with the base title bar only, titled 礼包卡.
 */
package com.example.bunnycloudclass.base;

/**
 * 功能描述: 礼包卡、云店网页
 */
public class WebViewBlendActivity extends MyBaseRecedeActivity {

    @Override
    protected String getAppBarTitle() {
        return "礼包卡";
    }
}
