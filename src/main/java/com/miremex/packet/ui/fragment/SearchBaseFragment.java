/*
 * Adds a search box above a list. onViewInflated inflates layout_search and inserts it as the
 * second child of the root layout. It sends the keyboard's search action to the subclass's search
 * with the trimmed text and then hides the keyboard. The hint is set only when getSearchHint
 * returns non-empty text.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.util.KeyboardUtil;

import com.miremex.packet.R;

/**
 * 带有搜索框的 基类
 * This is a list with keyword search. Subclasses supply the hint and run the query.
 */

public abstract class SearchBaseFragment<T> extends TitleBarListFragment<T> {

    protected View searchView;
    protected EditText searchEdit;

    /**
     * Text is trimmed before search, so whitespace-only input reaches search as an empty keyword.
     * The keyboard is hidden after the query starts.
     */
    private void performSearch(View tv) {
        String searchKey = searchEdit.getText().toString().trim();
        search(searchKey);
        KeyboardUtil.hideKeyboard(getContext(), tv);
    }

    protected abstract void search(String key); // 按关键字查询并刷新

    protected abstract String getSearchHint();

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        searchView = LayoutInflater.from(getContext()).inflate(R.layout.layout_search, null);
        searchEdit = searchView.findViewById(R.id.search_et);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed. Other actions return false and keep their
            // default behaviour.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch(v);
                return true;
            } else {
                return false;
            }
        });
        if (!TextUtils.isEmpty(getSearchHint())) {
            searchEdit.setHint(getSearchHint());
        }
        ((LinearLayout) view).addView(searchView, 1);
        recyclerView.setVisibility(View.VISIBLE);
    }
}
