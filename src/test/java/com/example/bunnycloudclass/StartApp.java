package com.example.bunnycloudclass;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The start command (README): the course API stand-in on a free port, HomeActivity under
 * Robolectric, and what the home page shows, printed row by row.
 */
@Config(qualifiers = "w400dp-h4000dp")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        System.out.println("\n=== HomeActivity against the course API stand-in at " + base + " ===");
        System.out.println("header: " + ((TextView) home.findViewById(R.id.tv_mine_name)).getText());
        Banner banner = home.findViewById(R.id.banner);
        Set<String> titles = new LinkedHashSet<>();
        while (titles.add(texts(banner).get(0))) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        }
        System.out.println("banner: " + String.join(" | ", titles));
        RecyclerView rows = home.findViewById(R.id.rv_accompany_recycler);
        for (int i = 1; i < rows.getChildCount(); i++) {
            System.out.println("row " + i + ": " + String.join(" ", texts((ViewGroup) rows.getChildAt(i))));
        }
    }
}
