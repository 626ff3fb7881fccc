/*
 * Callback with two no-argument hooks: load more and refresh.
 */
package com.desmond.citypicker.views.pull2refresh.listener;

public interface OnLoadListener {
    void onLoadMore();

    void onRefresh();
}
