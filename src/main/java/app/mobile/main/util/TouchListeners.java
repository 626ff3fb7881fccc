package app.mobile.main.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listeners for lists.
 */
public class TouchListeners {

    /**
     * Swallows a tap on a list row that follows the previous tap within the double-tap time, so a
     * quick double tap opens a row's screen once.
     */
    public static class ClickInterceptor extends RecyclerView.SimpleOnItemTouchListener {
        private final int interval;
        private long lastDownTime;

        public ClickInterceptor(Context context) {
            interval = ViewConfiguration.getDoubleTapTimeout();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() != MotionEvent.ACTION_DOWN) {
                return false;
            }
            long last = lastDownTime;
            lastDownTime = e.getEventTime();
            return last > 0 && lastDownTime - last < interval;
        }
    }
}
