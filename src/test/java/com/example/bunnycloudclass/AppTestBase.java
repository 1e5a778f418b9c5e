package com.example.bunnycloudclass;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bunnycloudclass.base.SPUtil;
import com.lzy.okgo.OkGo;

import courseapi.CourseApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test gets a fresh course API stand-in on a free port; "okgo.server" sends the app's
 * requests there.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected CourseApiServer api;
    protected String base;

    @Before
    public void startServer() throws Exception {
        api = new CourseApiServer("stubs/server/courses.txt");
        base = "http://127.0.0.1:" + api.start(0);
        System.setProperty("okgo.server", base);
    }

    @After
    public void stopServer() {
        api.stop();
        System.clearProperty("okgo.server");
    }

    /** Runs the main looper until no request is in flight and nothing more is posted. */
    protected void settle() throws InterruptedException {
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = OkGo.getOkHttpClient().dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(15);
        }
    }

    /** Settles, then fails unless the condition holds. */
    protected void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 3; i++) {
            settle();
            if (condition.call()) {
                return;
            }
        }
        fail("never happened: " + what);
    }

    /** Logs a phone user in through the stand-in and stores what LoginPhoneActivity stores. */
    protected String loginAs(String phone) throws Exception {
        post("Index&a=apiSendUserPhoneLogin", "phone", phone);
        JSONObject msg = JSON.parseObject(post("Index&a=apiVerifyUserPhoneLogin", "phone", phone, "code", api.smsCodes.get(phone)))
                .getJSONObject("msg");
        for (String key : new String[]{"new_key", "uid", "father_code", "distribution_id", "father_distribution"}) {
            SPUtil.saveData(RuntimeEnvironment.getApplication(), key, msg.getString(key));
        }
        SPUtil.saveData(RuntimeEnvironment.getApplication(), "phone", msg.getString("tel"));
        SPUtil.saveData(RuntimeEnvironment.getApplication(), "open_shop", "0".equals(msg.getString("is_store")) ? "N" : "Y");
        return msg.getString("uid");
    }

    protected String newKey() {
        return (String) SPUtil.getData(RuntimeEnvironment.getApplication(), "new_key", "");
    }

    /** The current user opens a cloud store, and the test pays for it. */
    protected void openStore(String phone) throws Exception {
        post("YunkePay&a=apiSendUserPhoneLogin", "phone", phone);
        post("YunkePay&a=apiOpenShopStore", "new_key", newKey(), "name", "小明的云店", "phone", phone,
                "verify_code", api.smsCodes.get(phone), "distribution_id_s", "");
        payAllOrders();
    }

    /** The current user buys a course through a store's distribution id, and the test pays for it. */
    protected void buyThrough(String groupId, String distributionId) throws Exception {
        post("YunkePay&a=prepay", "group_id", groupId, "new_key", newKey(), "num", "1", "distribution_id", distributionId);
        payAllOrders();
    }

    /** A POST to api.php?g=api&c=... with form fields, answered synchronously. */
    protected String post(String action, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(base + "/api.php?g=api&c=" + action).post(form.build()).build();
        return OkGo.getOkHttpClient().newCall(request).execute().body().string();
    }

    /** Marks every unpaid order paid: the billing stand-in itself never does. */
    protected void payAllOrders() {
        for (CourseApiServer.Order order : api.orders) {
            order.paid = true;
        }
    }

    protected String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Every text shown under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
