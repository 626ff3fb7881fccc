package com.mk.core.ui.widget.l;

/**
 * One false from any registered condition blocks starting a swipe.
 */
public interface SwipeBackCondition {
    public boolean canSwipeBack();
}
