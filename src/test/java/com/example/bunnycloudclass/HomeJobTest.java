/*
 * Drives HomeActivity under Robolectric through its home page, the logged-in header, the update
 * dialog, the privacy popup and the menu buttons. Each test checks what the screen shows or which
 * activity it starts. openHome builds a fresh activity and stores it in the home field, and
 * started() and shownPage() read that field, so openHome must run before either helper.
 */
package com.example.bunnycloudclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.bunnycloudclass.base.SPUtil;
import com.example.bunnycloudclass.base.WebViewBlendActivity;
import com.example.bunnycloudclass.home.AccompanyFragment;
import com.example.bunnycloudclass.home.search.SearchViewActivity;
import com.example.bunnycloudclass.home.special.specialall.SpecialAllActivity;
import com.example.bunnycloudclass.login.LoginActivity;
import com.example.bunnycloudclass.mine.MineFragment;
import com.example.bunnycloudclass.mine.found.MineSpellOrderFragment;
import com.example.bunnycloudclass.mine.store.MineStoreActivity;
import com.example.bunnycloudclass.play.PlayAllActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The very tall screen lets far more recycler rows be laid out at once, so texts() can reach
 * entries deep in the home list.
 */
@Config(qualifiers = "w400dp-h4000dp")
public class HomeJobTest extends AppTestBase {

    /**
     * Null until openHome runs. Each call to openHome replaces it with a new instance.
     */
    private HomeActivity home;

    /**
     * setup() creates, starts and resumes the activity. settle() from the base class then runs
     * before the activity is handed back to the test.
     */
    private HomeActivity openHome() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        return home;
    }

    /**
     * Returns the class name of the next activity home started, or null when nextStarted gives
     * nothing. roundMenuAndShopButtonAskAGuestToLogIn relies on that null to show a button opened
     * no screen.
     */
    private String started() {
        Intent intent = nextStarted(home);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Walks the fragment manager's list in order and returns the first fragment that is visible,
     * or null if none is. The tests tell the tabs apart with instanceof.
     */
    private Fragment shownPage() {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void homePageShowsTheSectionsFromTheServer() throws Exception {
        openHome();
        assertTrue(shownPage() instanceof AccompanyFragment);
        assertEquals("云课学习平台", ((TextView) home.findViewById(R.id.tv_mine_name)).getText().toString());
        // texts() flattens the recycler's texts into one list, so the offsets below are counted in
        // entries after the section heading.
        List<String> shown = texts(home.findViewById(R.id.rv_accompany_recycler));
        assertTrue(shown.contains("本周新课：少儿英语启蒙"));
        // 本周上新: the four newest of seven, newest first, with group price
        int newWeek = shown.indexOf("本周上新");
        // If each of the four rows gives four texts (name at offset 1, price at offset 4), the
        // rows fill offsets 1 to 16, so the next heading lands at 17.
        assertEquals("科学实验小课堂", shown.get(newWeek + 1));
        assertEquals("59", shown.get(newWeek + 4));
        assertEquals("家长课堂", shown.get(newWeek + 17));
        assertTrue(shown.containsAll(java.util.Arrays.asList("家庭情绪管理", "扎班专区", "练习时间", "共940人学习")));
        // The banner click opens the slide shown at that moment; the first slide carries course
        // 105, which reaches PlayAllActivity as the groupId extra.
        home.findViewById(R.id.banner).performClick();
        Intent play = nextStarted(home);
        assertEquals(PlayAllActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("105", play.getStringExtra("groupId"));
        // the second slide has no course: it asks a guest to log in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        home.findViewById(R.id.banner).performClick();
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void loggedInHeaderShowsTheUsersName() throws Exception {
        loginAs("13912345678");
        openHome();
        // The name is the phone's last four digits after a prefix, and the activity also keeps it
        // under name_yun in SPUtil.
        assertEquals("用户5678", ((TextView) home.findViewById(R.id.tv_mine_name)).getText().toString());
        assertEquals("用户5678", SPUtil.getData(home, "name_yun", ""));
    }

    @Test
    public void updateDialogOffersTheNewerVersion() throws Exception {
        openHome();
        AlertDialog dialog = null;
        // Keeps the last showing dialog that is not a ProgressDialog, which skips any loading
        // spinner. If none is showing, dialog stays null and the calls below throw.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && !(shown instanceof ProgressDialog)) {
                dialog = (AlertDialog) shown;
            }
        }
        assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());
        assertEquals("新增手机快捷登录，修复已知问题", shadowOf(dialog).getMessage().toString());
        // settle() runs after the click, and only then is the ACTION_VIEW intent for the apk read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent download = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://downloads.courses.example/bunnycloudclass-1.1.apk", download.getDataString());
    }

    @Test
    public void privacyPopupShowsUntilAgreed() throws Exception {
        openHome();
        // The popup only appears after the main looper has been advanced one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Agreeing closes the popup and stores YES under Statement. A second HomeActivity then
        // opens no new popup, so getLatestPopupWindow still returns this same instance.
        popup.getContentView().findViewById(R.id.tv_accompany_consent).performClick();
        assertFalse(popup.isShowing());
        assertEquals("YES", SPUtil.getData(home, "Statement", ""));
        openHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void roundMenuAndShopButtonAskAGuestToLogIn() throws Exception {
        openHome();
        // Even for a guest, this entry opens SpecialAllActivity, while each id in the loop goes to
        // LoginActivity.
        home.findViewById(R.id.tv_found_recommend).performClick();
        assertEquals(SpecialAllActivity.class.getName(), started());
        for (int id : new int[]{R.id.tv_found_topic, R.id.tv_found_special, R.id.tv_accompany}) {
            home.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), started());
        }
        home.findViewById(R.id.tv_accompany_back).performClick();
        assertEquals(SearchViewActivity.class.getName(), started());
        // This entry switches the tab to MineSpellOrderFragment instead of starting an activity,
        // so settle() has to run before shownPage().
        home.findViewById(R.id.tv_found_download).performClick();
        settle();
        assertTrue(shownPage() instanceof MineSpellOrderFragment);
        // changge(0) goes back to the first tab. From there the shop button moves a guest to
        // MineFragment and starts nothing, so started() is null.
        home.changge(0);
        home.findViewById(R.id.tv_found_shop).performClick();
        settle();
        assertTrue(shownPage() instanceof MineFragment);
        assertNull(started());
    }

    @Test
    public void shopButtonOpensTheStoreFormOrTheWebShop() throws Exception {
        loginAs("13912345678");
        openHome();
        // The same view is clicked twice, and its target follows open_shop in SPUtil at click
        // time: without Y it opens MineStoreActivity, and with Y it opens WebViewBlendActivity.
        View shop = home.findViewById(R.id.tv_accompany);
        shop.performClick();
        assertEquals(MineStoreActivity.class.getName(), started());
        SPUtil.saveData(home, "open_shop", "Y");
        shop.performClick();
        assertEquals(WebViewBlendActivity.class.getName(), started());
    }
}
