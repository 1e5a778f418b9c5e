/*
 * Tests PlayAllActivity, the course page, and the purchase and poster screens it leads to under
 * Robolectric. Course data comes from the api object shared through AppTestBase. openCourse keeps
 * both the activity and its controller in fields, so text(), playing() and tapVideo() act on the
 * last course opened. That also lets followThenUnfollow pause and resume the same page after a
 * login. Several tests step one page through login, phone, distribution id and payment states by
 * logging in or writing SPUtil values between clicks. They then reopen the course so the page
 * reads the new state.
 */
package com.example.bunnycloudclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.example.bunnycloudclass.base.SPUtil;
import com.example.bunnycloudclass.base.WebViewVideoActivity;
import com.example.bunnycloudclass.login.LoginActivity;
import com.example.bunnycloudclass.login.MineAmendPhoneActivity;
import com.example.bunnycloudclass.music.CustomActivity;
import com.example.bunnycloudclass.play.PlayAllActivity;
import com.example.bunnycloudclass.play.PlayPurchaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The very tall screen lets the course page's lists lay out every row so texts() and getChildAt
 * can reach them.
 */
@Config(qualifiers = "w400dp-h4000dp")
public class PlayJobTest extends AppTestBase {

    private PlayAllActivity play;
    /**
     * Kept so a test can drive the lifecycle of the page it already opened, as followThenUnfollow
     * does with pause and resume.
     */
    private ActivityController<PlayAllActivity> playController;

    /**
     * The groupId extra chooses the course. missingUnknownAndExpiredAreRefused passes an empty id
     * and an unknown one.
     */
    private PlayAllActivity openCourse(String groupId) throws Exception {
        playController = Robolectric.buildActivity(PlayAllActivity.class, new Intent().putExtra("groupId", groupId)).setup();
        play = playController.get();
        settle();
        return play;
    }

    private String text(int id) {
        return ((TextView) play.findViewById(id)).getText().toString();
    }

    /**
     * Reads the player view's url field, which holds the last video it was set to.
     */
    private String playing() {
        return ((JZVideoPlayerStandard) play.findViewById(R.id.jz_player_standard)).url;
    }

    /** Opens the play list tab and taps video i. */
    private void tapVideo(int i) throws Exception {
        // The list tab is opened first so rv_play_order has rows. i indexes the laid-out children,
        // so 1 is the second video.
        play.findViewById(R.id.rb_course_list).performClick();
        settle();
        RecyclerView list = play.findViewById(R.id.rv_play_order);
        list.getChildAt(i).findViewById(R.id.ll_line_two_adapter).performClick();
        settle();
    }

    @Test
    public void coursePageShowsTheCourseAndPlaysItsFreeVideo() throws Exception {
        openCourse("101");
        assertEquals("¥99元", text(R.id.tv_play_price));
        assertEquals("199", text(R.id.tv_play_old_price));
        assertEquals(View.VISIBLE, play.findViewById(R.id.ll_play_db).getVisibility());
        // Even for a guest, the player is set to the free first video.
        assertEquals(base + "/static/video1011.mp4", playing());
        assertEquals("亲子共读绘本课", text(R.id.tv_head_s_name));
        assertEquals("1280人已学习", text(R.id.tv_virtual_num));
        assertEquals("已更新至第3课", text(R.id.tv_introduce_count_video));
        // Tapping the second, paid video as a guest shows a login toast and starts LoginActivity.
        tapVideo(1);
        assertEquals(LoginActivity.class.getName(), nextStarted(play).getComponent().getClassName());
        assertEquals("请先登录APP", latestToast());
        assertEquals(java.util.Arrays.asList("第1课 绘本怎么选", "免费视频", "第2课 提问的技巧", "立即播放", "第3课 共读之后", "立即播放"),
                texts(play.findViewById(R.id.rv_play_order)));
        play.findViewById(R.id.rb_course_notice).performClick();
        assertEquals(View.VISIBLE, play.findViewById(R.id.view_course_notice).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.view_course_list).getVisibility());
        play.findViewById(R.id.ll_play_music).performClick();
        assertEquals(CustomActivity.class.getName(), nextStarted(play).getComponent().getClassName());
        // the back key goes through the back handling (where the player leaves full screen)
        final boolean[] handled = {false};
        // A callback added to the dispatcher shows whether KEYCODE_BACK reached back handling. The
        // one-element array is used because a local captured by the anonymous class must be
        // effectively final.
        play.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handled[0] = true;
            }
        });
        play.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(handled[0]);
    }

    @Test
    public void aCourseWithNoVideosStillShowsItsPageAndPoster() throws Exception {
        // Clearing course 106's videos in api before opening checks that the page still loads its
        // price and can open the poster with ¥89.
        api.courses.get("106").videos.clear();
        loginAs("13912345678");
        openCourse("106");
        assertEquals("¥89元", text(R.id.tv_play_price));
        play.findViewById(R.id.rl_accompany).performClick();
        WebViewVideoActivity poster = Robolectric.buildActivity(WebViewVideoActivity.class, nextStarted(play)).setup().get();
        settle();
        assertEquals("¥89", ((TextView) poster.findViewById(R.id.tv_jg_s)).getText().toString());
    }

    @Test
    public void followThenUnfollow() throws Exception {
        openCourse("102");
        // As a guest, follow goes to login. pause().resume() on the same controller then stands
        // for coming back after loginAs, so the label shows the logged-in state.
        play.findViewById(R.id.ll_play_attention).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(play).getComponent().getClassName());
        // logging in and coming back to the same page
        loginAs("13912345678");
        playController.pause().resume();
        settle();
        assertEquals("关注该课程", text(R.id.tv_play_attention));
        // Each tap toggles the follow state, shown both by a toast and by the label switching
        // between its two texts.
        play.findViewById(R.id.ll_play_attention).performClick();
        settle();
        assertEquals("关注成功", latestToast());
        assertEquals("取消关注", text(R.id.tv_play_attention));
        play.findViewById(R.id.ll_play_attention).performClick();
        settle();
        assertEquals("已取消关注", latestToast());
        assertEquals("关注该课程", text(R.id.tv_play_attention));
    }

    @Test
    public void paidVideoIsRefusedUntilTheCourseIsPaid() throws Exception {
        // loginAs returns the uid, and opening course 101 records it in api.history under uid/101.
        String uid = loginAs("13912345678");
        openCourse("101");
        assertEquals(View.VISIBLE, play.findViewById(R.id.ll_play_purchase).getVisibility());
        assertTrue(api.history.containsKey(uid + "/101"));
        // Before payment the second video is refused with a toast, and the player keeps the free
        // video.
        tapVideo(1);
        assertEquals("购买课程后才能观看", latestToast());
        assertEquals(base + "/static/video1011.mp4", playing());
        // An empty distribution id buys directly. The reopened page shows the bought state and
        // lists the buyer in rv_section_two. Video 2 then plays.
        buyThrough("101", "");
        openCourse("101");
        assertEquals(View.VISIBLE, play.findViewById(R.id.ll_play_yg).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.ll_play_purchase).getVisibility());
        assertEquals("用户5678", texts(play.findViewById(R.id.rv_section_two)).get(0));
        tapVideo(1);
        assertEquals(base + "/static/video1012.mp4", playing());
    }

    @Test
    public void buyAndShareNeedALoginAPhoneAndADistributionId() throws Exception {
        // The states run in order: a guest is sent to login; a logged-in user without
        // distribution_id is refused share, and buy opens PlayPurchaseActivity with name and
        // commission 59.
        openCourse("103");
        play.findViewById(R.id.ll_play_purchase).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(play).getComponent().getClassName());
        loginAs("13912345678");
        openCourse("103");
        play.findViewById(R.id.tv_play_share).performClick();
        assertEquals("您没有分享权限", latestToast());
        play.findViewById(R.id.ll_play_purchase).performClick();
        Intent buy = nextStarted(play);
        assertEquals(PlayPurchaseActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("家庭情绪管理", buy.getStringExtra("s_name"));
        assertEquals("59", buy.getStringExtra("commission"));
        // Emptying phone sends buy to MineAmendPhoneActivity instead.
        SPUtil.saveData(play, "phone", "");
        play.findViewById(R.id.ll_play_purchase).performClick();
        assertEquals(MineAmendPhoneActivity.class.getName(), nextStarted(play).getComponent().getClassName());
        // Once a distribution id is set and the course is reopened, share opens its dialog, whose
        // entry ends at the not-installed toast.
        SPUtil.saveData(play, "distribution_id", "d10002");
        openCourse("103");
        play.findViewById(R.id.tv_play_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_hy).performClick();
        assertEquals("您还没有安装微信客户端", latestToast());
    }

    @Test
    public void missingUnknownAndExpiredAreRefused() throws Exception {
        // An empty groupId gives the not-listed toast, and the unknown id 999 hides ll_play_db.
        openCourse("");
        assertEquals("此课程暂未上架，详情请联系客服", latestToast());
        openCourse("999");
        assertEquals(View.GONE, play.findViewById(R.id.ll_play_db).getVisibility());
        loginAs("13912345678");
        // The key from the first login is written back over the second's, so the follow request
        // carries the older key. The test expects the login toast.
        String expired = newKey();
        loginAs("13912345678");
        SPUtil.saveData(RuntimeEnvironment.getApplication(), "new_key", expired);
        openCourse("101");
        play.findViewById(R.id.ll_play_attention).performClick();
        settle();
        assertEquals("请先登录", latestToast());
    }

    @Test
    public void purchaseSheetChecksThePhoneAndNeedsWeChat() throws Exception {
        // The empty phone extra makes the first pay tap fail the phone check. The total shows the
        // commission, 99, with the 元 suffix.
        Intent intent = new Intent().putExtra("groupId", "101").putExtra("s_name", "亲子共读绘本课").putExtra("commission", "99").putExtra("phone", "");
        PlayPurchaseActivity purchase = Robolectric.buildActivity(PlayPurchaseActivity.class, intent).setup().get();
        assertEquals("亲子共读绘本课", ((TextView) purchase.findViewById(R.id.tv_play_name)).getText().toString());
        assertEquals("99元", ((TextView) purchase.findViewById(R.id.tv_play_purchase_zong)).getText().toString());
        purchase.findViewById(R.id.tv_purchase_pay).performClick();
        assertEquals("请正确填写手机号", latestToast());
        ((EditText) purchase.findViewById(R.id.tv_play_phone)).setText("13912345678");
        purchase.findViewById(R.id.tv_purchase_pay).performClick();
        // The latest dialog is the pay-method sheet. Choosing root_wx checks cb_pay_wx, and go-pay
        // ends at the not-installed toast with api.orders still empty.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.root_wx).performClick();
        assertTrue(((CheckBox) sheet.findViewById(R.id.cb_pay_wx)).isChecked());
        sheet.findViewById(R.id.tv_go_pay).performClick();
        settle();
        assertEquals("您还没有安装微信客户端", latestToast());
        assertTrue(api.orders.isEmpty());
    }

    @Test
    @Config(shadows = ShadowGallery.class)
    public void posterPageIsFilledAndSaved() throws Exception {
        loginAs("13912345678");
        // The nickname saved here is what the poster shows in tv_poster, while course 104 supplies
        // the name and both prices.
        SPUtil.saveData(RuntimeEnvironment.getApplication(), "nickname", "小明");
        openCourse("104");
        play.findViewById(R.id.rl_accompany).performClick();
        Intent toPoster = nextStarted(play);
        WebViewVideoActivity poster = Robolectric.buildActivity(WebViewVideoActivity.class, toPoster).setup().get();
        settle();
        assertEquals("趣味数学思维", ((TextView) poster.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("¥149", ((TextView) poster.findViewById(R.id.tv_jg_s)).getText().toString());
        assertEquals("¥299", ((TextView) poster.findViewById(R.id.tv_jg_xu)).getText().toString());
        assertEquals("小明", ((TextView) poster.findViewById(R.id.tv_poster)).getText().toString());
        // The directory is created first so saving the poster image has a place to write.
        Environment.getExternalStorageDirectory().mkdirs();
        poster.findViewById(R.id.share_daysign).performClick();
        assertEquals("图片已保存到相册", latestToast());
        ShadowGallery.assertSavedOnce();
    }
}
