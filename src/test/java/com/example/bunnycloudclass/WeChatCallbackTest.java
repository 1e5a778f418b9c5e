package com.example.bunnycloudclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.example.bunnycloudclass.base.SPUtil;
import com.example.bunnycloudclass.login.LoginActivity;
import com.example.bunnycloudclass.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WeChatCallbackTest extends AppTestBase {

    /** The intent the WeChat app sends back after the user approved the login. */
    private static Intent authorized(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", 0x27000D41);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D41, "com.tencent.mm"));
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        return new Intent().putExtras(extras);
    }

    @Test
    public void approvedWeChatLoginLogsTheBoundUserIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, authorized("wxtest")).setup().get();
        settle();
        assertTrue(entry.isFinishing());
        assertEquals("登录成功", latestToast());
        assertFalse(newKey().isEmpty());
        assertEquals("13800138000", SPUtil.getData(login, "phone", ""));
        assertEquals("10001", SPUtil.getData(login, "uid", ""));
        assertEquals("u_wxtest", SPUtil.getData(login, "unionid", ""));
        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }
}
