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
     * Cancels the tap on a list row that ends within the double-tap time of the previous tap, so a
     * quick double tap opens a row's screen once. Drags are left to the list.
     */
    public static class ClickInterceptor extends RecyclerView.SimpleOnItemTouchListener {
        private final int interval;
        private long lastUpTime;

        public ClickInterceptor(Context context) {
            interval = ViewConfiguration.getDoubleTapTimeout();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() != MotionEvent.ACTION_UP) {
                return false;
            }
            // Intercepting the up sends the row a cancel instead, so its click does not fire.
            if (lastUpTime > 0 && e.getEventTime() - lastUpTime < interval) {
                return true;
            }
            lastUpTime = e.getEventTime();
            return false;
        }
    }
}
