/*
 * Drives HomeActivity and MineFoundRecommendActivity against the local course API server to check
 * the course tab and the recommended-orders page. Each test first sets up server state through the
 * AppTestBase helpers: logging in, buying, following or opening a store. It then builds the
 * activity, switches pages with changge and calls settle, so network replies are applied before
 * the shown texts are checked.
 */
package com.example.bunnycloudclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.bunnycloudclass.login.LoginActivity;
import com.example.bunnycloudclass.mine.found.MineFoundRecommendActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A very tall screen lays out every list row, so texts() also sees rows a normal height would
 * leave off screen.
 */
@Config(qualifiers = "w400dp-h4000dp")
public class CourseJobTest extends AppTestBase {

    private HomeActivity home;

    /**
     * Builds a fresh HomeActivity on each call and replaces the field, so later lookups use the
     * new one.
     */
    private HomeActivity openPage(int page) throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.changge(page);
        settle();
        return home;
    }

    /** Texts of the visible child page of the course tab. */
    private List<String> coursePage() {
        // The course tab is a fragment whose child fragments are its sub-pages; the visible child
        // is the one shown.
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.fl_home);
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page.isVisible()) {
                return texts(page.getView());
            }
        }
        throw new AssertionError("no course page shown");
    }

    @Test
    public void courseTabAsksAGuestToLogIn() throws Exception {
        openPage(1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_not_already).getVisibility());
        home.findViewById(R.id.tv_go_login).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void courseTabShowsBoughtFollowedAndGroupBoughtCourses() throws Exception {
        loginAs("13912345678");
        buyThrough("104", "");
        post("Yun&a=collect", "new_key", newKey(), "group_id", "102");
        openPage(1);
        // bought courses first
        assertTrue(coursePage().contains("趣味数学思维"));
        home.findViewById(R.id.rb_subscribe_for).performClick();
        settle();
        List<String> followed = coursePage();
        assertTrue(followed.contains("幼小衔接拼音课"));
        assertTrue(!followed.contains("趣味数学思维"));
        home.findViewById(R.id.rb_course_spell).performClick();
        settle();
        // no group-bought course: the most followed ones are offered
        List<String> none = coursePage();
        assertEquals("暂无课程，看看大家都在学的", none.get(0));
        // Index 2 skips the heading and the one text that sits between it and the first course
        // title.
        assertEquals("幼小衔接拼音课", none.get(2));
        // showing the tab again rebuilds the chosen page in place of the old ones
        home.changge(0);
        home.changge(1);
        settle();
        assertEquals("暂无课程，看看大家都在学的", coursePage().get(0));
        // A single child fragment shows that the earlier pages were removed, not stacked.
        assertEquals(1, home.getSupportFragmentManager().findFragmentById(R.id.fl_home).getChildFragmentManager().getFragments().size());
    }

    @Test
    public void recommendedOrdersListInvitedBuyersOrOfferCourses() throws Exception {
        loginAs("13912345678");
        openPage(2);
        List<String> empty = texts(home.findViewById(R.id.fl_home));
        assertEquals("暂无课程，看看大家都在学的", empty.get(0));
        assertTrue(empty.contains("亲子共读绘本课"));
        // The first user opens a store, then a second user buys course 103 through distribution id
        // d10002. The test expects that id to credit the first user, who logs back in to see the
        // sale.
        openStore("13912345678");
        loginAs("13700001111");
        buyThrough("103", "d10002");
        loginAs("13912345678");
        MineFoundRecommendActivity found = Robolectric.buildActivity(MineFoundRecommendActivity.class).setup().get();
        settle();
        List<String> orders = texts(found.findViewById(R.id.fl_found));
        assertEquals("用户1111", orders.get(0));
        assertTrue(orders.get(2).endsWith("购买:家庭情绪管理"));
        // The expected income comes from the course data file that the server loads.
        assertEquals("收入：5.90", orders.get(3));
        found.findViewById(R.id.rb_found_spell).performClick();
        settle();
        assertEquals("暂无课程，看看大家都在学的", texts(found.findViewById(R.id.fl_found)).get(0));
    }
}
