/*
 * Callback given an item of type T and an int.
 */
package com.desmond.citypicker.views.pull2refresh.listener;

public interface OnItemClickListener<T> {
    void onItemClick(T t, int i);
}
