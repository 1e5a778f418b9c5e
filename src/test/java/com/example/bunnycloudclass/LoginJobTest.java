/*
 * Exercises the login flow under Robolectric. It checks LoginActivity's phone check and entry
 * buttons, and the full path from a login-only entry on the mine tab through the SMS code screen
 * back to a logged-in HomeActivity. It also checks that LoginPhoneActivity refuses bad input. Each
 * intent one screen starts is passed to buildActivity for the next, so extras such as the phone
 * reach later screens as they would in the app. The code to type is read from api.smsCodes, keyed
 * by phone, and login state is checked through newKey() and SPUtil.
 */
package com.example.bunnycloudclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.bunnycloudclass.base.SPUtil;
import com.example.bunnycloudclass.base.WebViewHtmlActivity;
import com.example.bunnycloudclass.login.LoginActivity;
import com.example.bunnycloudclass.login.LoginPhoneActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginJobTest extends AppTestBase {

    /**
     * One number for every test; api.smsCodes is looked up by this key.
     */
    private static final String PHONE = "13912345678";

    /**
     * Builds and resumes the screen without an intent, then calls settle() before returning it.
     */
    private LoginActivity openLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        return login;
    }

    @Test
    public void loginScreenChecksThePhoneAndOffersItsEntries() throws Exception {
        LoginActivity login = openLogin();
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_phone_login).getVisibility());
        ((EditText) login.findViewById(R.id.et_phone_login)).setText("123");
        login.findViewById(R.id.tv_login_confirm).performClick();
        assertEquals("请正确填写手机号", latestToast());
        // With no client app installed in the test environment, this entry only shows a toast.
        login.findViewById(R.id.tv_login_wei_xin).performClick();
        assertEquals("您还没有安装微信客户端", latestToast());
        login.findViewById(R.id.tv_login_clause).performClick();
        Intent terms = nextStarted(login);
        assertEquals(WebViewHtmlActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("服务条款", terms.getStringExtra("title"));
        // The started intent is replayed into a real WebViewHtmlActivity to check its title and
        // the URL its WebView last loaded.
        WebViewHtmlActivity page = Robolectric.buildActivity(WebViewHtmlActivity.class, terms).setup().get();
        assertEquals("服务条款", ((TextView) page.findViewById(R.id.tv_base_title)).getText().toString());
        assertEquals("http://app.example/xieyi/tiaokuan.html", shadowOf(page.<android.webkit.WebView>findViewById(R.id.web_view_html)).getLastLoadedUrl());
        login.findViewById(R.id.rl_phone_login).performClick();
        assertEquals(LoginPhoneActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void phoneLoginFromALoginOnlyEntryLogsTheUserIn() throws Exception {
        // Tab 4 is the mine page, where rl_information is a login-only entry. The intent it starts
        // is passed on, so LoginActivity gets the same extras.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.changge(4);
        settle();
        home.findViewById(R.id.rl_information).performClick();
        Intent toLogin = nextStarted(home);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        settle();
        ((EditText) login.findViewById(R.id.et_phone_login)).setText(PHONE);
        // A valid phone asks for a code. After settle(), the sent toast and the started code
        // screen are checked.
        login.findViewById(R.id.tv_login_confirm).performClick();
        settle();
        assertEquals("验证码已发送", latestToast());
        Intent toCode = nextStarted(login);
        LoginPhoneActivity phoneLogin = Robolectric.buildActivity(LoginPhoneActivity.class, toCode).setup().get();
        // The phone typed on the first screen arrives prefilled through the intent passed along.
        assertEquals(PHONE, ((EditText) phoneLogin.findViewById(R.id.et_login_phone)).getText().toString());
        // the code the stand-in printed on its console
        ((EditText) phoneLogin.findViewById(R.id.et_login_code)).setText(api.smsCodes.get(PHONE));
        // The matching code logs the user in: newKey() turns non-empty and the phone is stored
        // under phone.
        phoneLogin.findViewById(R.id.tv_login_submit).performClick();
        settle();
        assertEquals("登录成功", latestToast());
        assertFalse(newKey().isEmpty());
        assertEquals(PHONE, SPUtil.getData(home, "phone", ""));
        Intent toHome = nextStarted(phoneLogin);
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        // The intent phoneLogin started is built into a new HomeActivity and moved to tab 4 to
        // confirm the store id shown for the logged-in user.
        HomeActivity loggedIn = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        loggedIn.changge(4);
        settle();
        assertEquals("我的云店：10002", ((TextView) loggedIn.findViewById(R.id.rv_mine).findViewById(R.id.tv_mine_class)).getText().toString());
    }

    @Test
    public void wrongOrMissingCodeKeepsTheUserLoggedOut() throws Exception {
        // Built without an intent, so the phone field is filled by hand here.
        LoginPhoneActivity phoneLogin = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        EditText phone = phoneLogin.findViewById(R.id.et_login_phone);
        EditText code = phoneLogin.findViewById(R.id.et_login_code);
        TextView send = phoneLogin.findViewById(R.id.tv_login_send);
        phone.setText("12345");
        // "12345" is too short, so the send button only shows the phone toast.
        send.performClick();
        assertEquals("请正确填写手机号", latestToast());
        phone.setText(PHONE);
        send.performClick();
        settle();
        // After a send, the button shows a resend countdown and stays disabled until it ends.
        assertTrue(send.getText().toString().startsWith("重新发送"));
        assertFalse(send.isEnabled());
        // An empty code is refused with a toast before any check against the server.
        phoneLogin.findViewById(R.id.tv_login_submit).performClick();
        assertEquals("请输入验证码", latestToast());
        // Picks a code that cannot match: 111111 when the sent code is 000000, and 000000
        // otherwise.
        code.setText(api.smsCodes.get(PHONE).equals("000000") ? "111111" : "000000");
        phoneLogin.findViewById(R.id.tv_login_submit).performClick();
        settle();
        assertEquals("验证码错误", latestToast());
        // A refused code leaves new_key empty.
        assertEquals("", newKey());
        // After 61 seconds the countdown has ended and the button shows its first label again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", send.getText().toString());
    }
}
