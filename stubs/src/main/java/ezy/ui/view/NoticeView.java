/*
 * Stand-in for NoticeView (ezy.ui.view), which no registry here serves: a one-line text view
 * that shows the given notices in turn, every three seconds.
 */
package ezy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NoticeView extends TextView {

    private List<String> notices = new ArrayList<>();
    private int current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            current = (current + 1) % notices.size();
            setText(notices.get(current));
            postDelayed(this, 3000);
        }
    };

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void start(List<String> notices) {
        removeCallbacks(next);
        this.notices = notices;
        current = 0;
        if (!notices.isEmpty()) {
            setText(notices.get(0));
            postDelayed(next, 3000);
        }
    }
}
