package com.example.bunnycloudclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.example.bunnycloudclass.base.SPUtil;
import com.example.bunnycloudclass.login.LoginActivity;
import com.example.bunnycloudclass.play.PlayAllActivity;
import com.youth.banner.Banner;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@Config(qualifiers = "w400dp-h4000dp")
public class HomeJobTest extends AppTestBase {

    private HomeActivity home;

    private HomeActivity openHome() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        return home;
    }

    @Test
    public void homePageShowsTheSectionsFromTheServer() throws Exception {
        openHome();
        List<String> shown = texts(home.findViewById(R.id.fl_home));
        System.out.println(shown);
        assertEquals("云课学习平台", ((TextView) home.findViewById(R.id.tv_mine_name)).getText().toString());
        assertTrue(shown.contains("本周新课：少儿英语启蒙"));
        assertTrue(shown.contains("科学实验小课堂"));
        home.findViewById(R.id.banner).performClick();
        Intent play = nextStarted(home);
        assertEquals(PlayAllActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("105", play.getStringExtra("groupId"));
    }
}
