package com.example.bunnycloudclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.bunnycloudclass.mine.giftbag.MinePartnerActivity;
import com.example.bunnycloudclass.mine.giftbag.MineStorePartnerActivity;
import com.example.bunnycloudclass.mine.store.MineStoreActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StoreJobTest extends AppTestBase {

    private static final String PHONE = "13912345678";

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Fills the form field by field, checking each refusal in turn, until the pay sheet opens. */
    private void checkFieldsInOrder(android.app.Activity form, String[] refusals) throws Exception {
        int[] fields = {R.id.et_store_phone, R.id.et_store_name, R.id.et_store_code, R.id.et_invitation_code};
        String[] values = {PHONE, "小明的云店", "123456", "10001"};
        type(form, R.id.et_invitation_code, "");
        for (int i = 0; i < fields.length; i++) {
            form.findViewById(R.id.tv_payment).performClick();
            assertEquals(refusals[i], latestToast());
            type(form, fields[i], values[i]);
        }
        form.findViewById(R.id.tv_payment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.root_wx).performClick();
        sheet.findViewById(R.id.tv_go_pay).performClick();
        assertEquals("您还没有安装微信客户端", latestToast());
    }

    @Test
    public void openStoreChecksItsFieldsInOrderAndSendsTheCode() throws Exception {
        loginAs(PHONE);
        MineStoreActivity store = Robolectric.buildActivity(MineStoreActivity.class).setup().get();
        assertEquals("我的店铺", ((TextView) store.findViewById(R.id.tv_base_title)).getText().toString());
        checkFieldsInOrder(store, new String[]{"请正确填写手机号", "请正确填写店名", "请正确填写验证码",
                "可以到“兔小蕾云课”公众号，发送“邀约码”即可获取"});
        TextView send = store.findViewById(R.id.tv_pay_verify);
        send.performClick();
        settle();
        assertEquals("验证码已发送", latestToast());
        assertTrue(api.smsCodes.containsKey(PHONE));
        assertTrue(send.getText().toString().startsWith("重新发送"));
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void partnerWithoutAStoreFillsTheStoreFormForItsTier() throws Exception {
        loginAs(PHONE);
        MinePartnerActivity partner = Robolectric.buildActivity(MinePartnerActivity.class).setup().get();
        partner.findViewById(R.id.ll_pay_two).performClick();
        assertEquals("立即充值¥9800    >", ((TextView) partner.findViewById(R.id.tv_pay_buy)).getText().toString());
        assertEquals(0xFFFB480F, ((TextView) partner.findViewById(R.id.tv_cz_two)).getCurrentTextColor());
        assertEquals(0xFF727272, ((TextView) partner.findViewById(R.id.tv_cz_one)).getCurrentTextColor());
        partner.findViewById(R.id.tv_pay_buy).performClick();
        settle();
        Intent toForm = nextStarted(partner);
        assertEquals(MineStorePartnerActivity.class.getName(), toForm.getComponent().getClassName());
        assertEquals("2", toForm.getStringExtra("type_n"));
        MineStorePartnerActivity form = Robolectric.buildActivity(MineStorePartnerActivity.class, toForm).setup().get();
        assertEquals("充值9800元立即成为合伙人", ((TextView) form.findViewById(R.id.tv_payment)).getText().toString());
        checkFieldsInOrder(form, new String[]{"请正确填写手机号", "请正确填写店名", "请正确填写验证码",
                "可以到“示例学堂”公众号，发送“邀约码”即可获取"});
        form.findViewById(R.id.tv_pay_verify).performClick();
        settle();
        assertTrue(((TextView) form.findViewById(R.id.tv_pay_verify)).getText().toString().startsWith("重新发送"));
    }

    @Test
    public void partnerWithAStoreGoesStraightToThePaySheet() throws Exception {
        loginAs(PHONE);
        openStore(PHONE);
        MinePartnerActivity partner = Robolectric.buildActivity(MinePartnerActivity.class).setup().get();
        partner.findViewById(R.id.tv_pay_buy).performClick();
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.root_wx).performClick();
        sheet.findViewById(R.id.tv_go_pay).performClick();
        assertEquals("您还没有安装微信客户端", latestToast());
        assertEquals(null, nextStarted(partner));
    }
}
