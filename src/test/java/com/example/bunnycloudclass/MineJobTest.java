/*
 * Tests the mine tab of HomeActivity (index 4) and the screens it leads to under Robolectric. It
 * covers what a guest sees and where each entry sends them, a store owner's figures and rebate
 * list, the invitation popup, logout from MineAccountActivity, and the VIP member list with its
 * phone rules. openMinePage fills the home and mine fields that text() reads, so it runs first.
 * storeOwnerWithOneBuyer builds server state by switching logins, and its last login leaves the
 * owner signed in. One test drives MineVipRebateAdapter directly, with no activity.
 */
package com.example.bunnycloudclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.bunnycloudclass.base.SPUtil;
import com.example.bunnycloudclass.base.WebViewHtmlActivity;
import com.example.bunnycloudclass.login.LoginActivity;
import com.example.bunnycloudclass.mine.MineAllRecyclerBean;
import com.example.bunnycloudclass.mine.account.MineAccountActivity;
import com.example.bunnycloudclass.mine.detail.MineVipRebateAdapter;
import com.example.bunnycloudclass.mine.found.MineFoundRecommendActivity;
import com.example.bunnycloudclass.mine.giftbag.MinePartnerActivity;
import com.example.bunnycloudclass.mine.privilege.MineVipPrivilegeActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The very tall screen lets long lists on the mine page lay out all their rows.
 */
@Config(qualifiers = "w400dp-h4000dp")
public class MineJobTest extends AppTestBase {

    private HomeActivity home;
    /**
     * Root view of the mine tab; every text() lookup is scoped to it.
     */
    private View mine;

    /**
     * Opens home, switches to tab 4, runs settle(), and only then looks up the mine root so the
     * page has its content.
     */
    private void openMinePage() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.changge(4);
        settle();
        mine = home.findViewById(R.id.rv_mine);
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /** A store owner (uid 10002) who invited one buyer (uid 10003) of course 101; the owner is logged in. */
    private void storeOwnerWithOneBuyer() throws Exception {
        // Order matters: the owner opens the store first, then the buyer logs in and buys course
        // 101 through d10002, then the owner logs back in.
        loginAs("13912345678");
        openStore("13912345678");
        loginAs("13700001111");
        buyThrough("101", "d10002");
        loginAs("13912345678");
        // Written after the final loginAs, so the value is in place when the page opens.
        SPUtil.saveData(RuntimeEnvironment.getApplication(), "distribution_id", "d10002");
    }

    @Test
    public void minePageAsksAGuestToLogIn() throws Exception {
        openMinePage();
        assertEquals("登录获取邀约码", text(R.id.tv_mine_class));
        assertEquals("请先登录您的账户", text(R.id.tv_mine_not_available));
        // For a guest, each of these fourteen controls starts LoginActivity. Each started intent
        // is consumed in turn, so a control that starts nothing fails at getComponent.
        for (int id : new int[]{R.id.rl_information, R.id.ll_mine_balance, R.id.tv_found_recommend, R.id.tv_found_topic,
                R.id.tv_found_download, R.id.tv_found_shop, R.id.tv_found_special, R.id.nv_notice_view, R.id.ll_vip_shop,
                R.id.ll_gift_packs, R.id.ll_faddish_tool, R.id.ll_mine_user_manage, R.id.rb_bought_all, R.id.rb_bought_already_pay}) {
            mine.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        }
    }

    @Test
    public void minePageShowsTheStoreOwnersFiguresAndLists() throws Exception {
        storeOwnerWithOneBuyer();
        openMinePage();
        // Store id 10002 is the owner's uid. The 9.90 balance and the single order come from the
        // one purchase in storeOwnerWithOneBuyer.
        assertEquals("我的云店：10002", text(R.id.tv_mine_class));
        assertEquals("用户5678", text(R.id.tv_account_title));
        assertEquals("9.90", text(R.id.tv_mine_balance));
        assertEquals("1", text(R.id.tv_mine_orders_total));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_mine_vip).getVisibility());
        assertEquals("Y", SPUtil.getData(home, "open_shop", ""));
        RecyclerView deals = mine.findViewById(R.id.rv_mine_deal);
        assertEquals("开通云店", texts(deals).get(0));
        // The already-paid tab hides the deals list and fills rv_vip_rebate. Its first text is the
        // buyer's name and its last is the income, 9.90.
        mine.findViewById(R.id.rb_bought_already_pay).performClick();
        settle();
        assertEquals(View.GONE, deals.getVisibility());
        List<String> rebates = texts(mine.findViewById(R.id.rv_vip_rebate));
        assertEquals("用户1111", rebates.get(0));
        assertEquals("收入：9.90", rebates.get(rebates.size() - 1));
        mine.findViewById(R.id.rb_bought_all).performClick();
        assertEquals(View.VISIBLE, deals.getVisibility());
        // Because the owner already has a store, this entry both shows a toast and opens
        // MinePartnerActivity.
        mine.findViewById(R.id.tv_found_topic).performClick();
        assertEquals("您已经开通云店，加入我们成为合伙人", latestToast());
        assertEquals(MinePartnerActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        mine.findViewById(R.id.tv_found_recommend).performClick();
        assertEquals(MineFoundRecommendActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void aRecycledRebateRowDropsTheStoreOfItsLastOrder() {
        // Both orders share this prefix and differ only in store name and type: the first names a
        // store, and the second has empty strings.
        String order = "{nickname:'用户1111',avatar:'',order_name:'开通云店',pay_time:'1765000000',distribution_money:'9.90',";
        MineVipRebateAdapter adapter = new MineVipRebateAdapter(JSON.parseArray("[" + order + "xia_store_name:'小红的云店',xia_store_type:'云店'},"
                + order + "xia_store_name:'',xia_store_type:''}]", MineAllRecyclerBean.MsgBean.YunkeVipOrderBean.class), RuntimeEnvironment.getApplication());
        // One holder is bound to row 0 and then to row 1, as when a row is recycled. The check is
        // that the second bind leaves the store name empty instead of keeping the first order's.
        MineVipRebateAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_xia_name)).getText().toString());
    }

    @Test
    @Config(shadows = ShadowGallery.class)
    public void invitationPopupShowsTheCodeAndSavesIt() throws Exception {
        loginAs("13912345678");
        openMinePage();
        mine.findViewById(R.id.tv_found_special).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("邀约码:10002", ((TextView) popup.getContentView().findViewById(R.id.tv_invitation_code)).getText().toString());
        // The external storage directory is created first so the image save has somewhere to
        // write.
        Environment.getExternalStorageDirectory().mkdirs();
        popup.getContentView().findViewById(R.id.share_daysign).performClick();
        assertEquals("图片已保存到相册", latestToast());
        ShadowGallery.assertSavedOnce();
    }

    @Test
    public void logoutClearsTheLoginAndOpensTheLoginScreen() throws Exception {
        loginAs("13912345678");
        MineAccountActivity account = Robolectric.buildActivity(MineAccountActivity.class).setup().get();
        account.findViewById(R.id.rl_feedback).performClick();
        assertEquals(WebViewHtmlActivity.class.getName(), nextStarted(account).getComponent().getClassName());
        // This opens a confirm dialog. Its positive button plus a looper idle run the logout,
        // which empties new_key and phone, starts LoginActivity and finishes the account screen.
        account.findViewById(R.id.tv_mine_tui).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", newKey());
        assertEquals("", SPUtil.getData(account, "phone", ""));
        assertEquals(LoginActivity.class.getName(), nextStarted(account).getComponent().getClassName());
        assertTrue(account.isFinishing());
    }

    @Test
    public void vipMembersListHidesPhonesItMayNotShow() throws Exception {
        storeOwnerWithOneBuyer();
        // a WeChat user without a phone buys through the same store
        String weChatKey = JSON.parseObject(post("Yun&a=weixinLogin", "openid", "o_buyer", "union_id", "u_buyer", "nickname", "微信买家"))
                .getJSONObject("msg").getString("new_key");
        // The new_key from the JSON reply's msg pays for course 102 through d10002, and
        // payAllOrders settles it, so the store gains a second member without a phone.
        post("YunkePay&a=prepay", "group_id", "102", "new_key", weChatKey, "distribution_id", "d10002");
        payAllOrders();
        loginAs("13912345678");
        MineVipPrivilegeActivity vip = Robolectric.buildActivity(MineVipPrivilegeActivity.class).setup().get();
        settle();
        RecyclerView members = vip.findViewById(R.id.rv_vip_privilege);
        // Row 0 is the phone user, whose full number is the third text. Row 1 shows the masked
        // number, and its phone tap only shows a toast.
        assertEquals("用户1111", texts(members.getChildAt(0)).get(0));
        assertEquals("13700001111", texts(members.getChildAt(0)).get(2));
        assertEquals("186********", texts(members.getChildAt(1)).get(2));
        members.getChildAt(1).findViewById(R.id.ll_vip_phone).performClick();
        assertEquals("该用户手机号码已隐藏，不可联系", latestToast());
        members.getChildAt(0).findViewById(R.id.ll_vip_phone).performClick();
        // Tapping an allowed phone opens an appcompat confirm dialog. Its positive button and a
        // looper idle start ACTION_DIAL with the tel: URI.
        androidx.appcompat.app.AlertDialog call = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = nextStarted(vip);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700001111", dial.getDataString());
    }
}
