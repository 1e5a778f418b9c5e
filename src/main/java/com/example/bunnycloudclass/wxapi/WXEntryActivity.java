/*
 * Receives results from the WeChat SDK and, after a successful login, completes the OAuth exchange
 * before closing. onCreate and onNewIntent hand the intent to the IWXAPI, which calls onReq or
 * onResp. A successful SendAuth reply passes its code to getAccessToken, whose reply feeds
 * getUserInfo, which posts the profile on the app Bus. Every failure path and every non-login
 * response ends in finish() with nothing posted.
 */
package com.example.bunnycloudclass.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bunnycloudclass.base.Bus;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 功能描述: 微信登录回调。用授权 code 换 access_token 和用户信息，
 * 以 [openid, nickname, sex, headimgurl, province, city, unionid] 发到 "openId"，由 LoginActivity 完成登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID_WX = "YOUR_WX_APP_ID";
    private static final String APP_SECRET_WX = "YOUR_WX_APP_SECRET";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID_WX, true);
        // An intent the SDK cannot handle closes the screen at once, since this activity has no
        // layout of its own.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest launch when this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a SendAuth reply with ERR_OK starts the token exchange; a cancelled or denied
        // login, or any other response type, just closes.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) baseResp).code);
        } else {
            finish();
        }
    }

    private void getAccessToken(String code) {
        OkGo.<String>get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + APP_ID_WX + "&secret=" + APP_SECRET_WX
                + "&code=" + code + "&grant_type=authorization_code").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Both values are taken from the reply body and passed unchanged into the profile
                // request's URL.
                JSONObject token = JSON.parseObject(response.body());
                getUserInfo(token.getString("access_token"), token.getString("openid"));
            }

            @Override
            public void onError(Response<String> response) {
                finish();
            }
        });
    }

    private void getUserInfo(String accessToken, String openId) {
        OkGo.<String>get("https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject user = JSON.parseObject(response.body());
                // Receivers get the seven values in exactly this order. getString gives null for
                // any key the reply lacks, so entries may be null.
                ArrayList<String> list = new ArrayList<>(Arrays.asList(user.getString("openid"), user.getString("nickname"),
                        user.getString("sex"), user.getString("headimgurl"), user.getString("province"),
                        user.getString("city"), user.getString("unionid")));
                Bus.getInstance().postArrayList("openId", list);
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                finish();
            }
        });
    }
}
