/*
 * Stand-in for the JiaoZi video player (cn.jzvd), which no registry here serves. It is a plain
 * stand-in of a video renderer: it keeps the url and title it was set up with and plays nothing.
 */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class JZVideoPlayer extends FrameLayout {

    public static int FULLSCREEN_ORIENTATION;
    public static boolean SAVE_PROGRESS = true;

    public String url;
    public String title;

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.title = objects.length > 0 ? String.valueOf(objects[0]) : "";
    }

    /** No full-screen player is ever open here, so back is never consumed. */
    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
    }

    public static class JZAutoFullscreenListener {
    }
}
