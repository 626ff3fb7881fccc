/*
 * A single check that can veto the start of a swipe-back drag.
 */
package com.mk.core.ui.widget.swipeback;

public interface SwipeBackCondition {
    public boolean canSwipeBack();
}
