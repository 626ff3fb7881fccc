/*
 * Long-click callback given an item and an int, returning a boolean.
 */
package com.desmond.citypicker.views.pull2refresh.listener;

public interface OnItemLongClickListener<T> {
    boolean onItemLongClick(T t, int i);
}
