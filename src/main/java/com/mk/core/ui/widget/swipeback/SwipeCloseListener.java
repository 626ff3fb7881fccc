/*
 * Notified when the swipe layout's closing scroll animation ends.
 */
package com.mk.core.ui.widget.swipeback;

public interface SwipeCloseListener {
    void onSwipeClose();
}
