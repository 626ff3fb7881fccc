package com.mk.core.ui.widget.swipeback;

/**
 * SwipeTouchHelper reports release results through this; SwipeBackLayout passes "to" to Scroller
 * as an offset.
 */
interface SwipeCallback {
    /**
     * @param from    初始值
     * @param to      视图独立完成滚动数据
     * @param finish  是否关闭
     */
    void onSwipeScroll(int from, int to, boolean finish);

    /**
     * 滑动结束
     */
    void onSwipeEnd();

}
