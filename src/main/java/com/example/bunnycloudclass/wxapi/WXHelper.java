/*
 * Reports whether the WeChat client is installed by asking the IWXAPI passed in.
 */
package com.example.bunnycloudclass.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 功能描述: 微信客户端检查
 */
public class WXHelper {

    public static boolean isWxAppInstalled(Context context, IWXAPI api) {
        return api.isWXAppInstalled();
    }
}
