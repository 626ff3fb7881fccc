package com.miremex.packet.ui.fragment;

/**
 * This is a list with keyword search. Subclasses supply the hint and run the query.
 */
public abstract class SearchBaseFragment<T> extends TitleBarListFragment<T> {

    protected abstract String getSearchHint();

    protected abstract void search(String keyword); // 按关键字查询并刷新

}
