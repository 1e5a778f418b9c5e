/*
 * Reuses the parent's intent handling but replaces onResp, so payment results skip the login
 * exchange and every response, success or not, closes the screen.
 */
package com.example.bunnycloudclass.wxapi;

import com.example.bunnycloudclass.base.Bus;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 功能描述: 微信支付回调，把 errCode 发到 "err_ok"
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp baseResp) {
        Bus.getInstance().postArrayList("err_ok", new ArrayList<>(Collections.singletonList(String.valueOf(baseResp.errCode))));
        finish();
    }
}
