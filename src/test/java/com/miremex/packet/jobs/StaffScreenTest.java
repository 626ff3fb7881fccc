/*
 * Shared helpers for the staff screen tests. After a staff login, each test opens a screen and
 * takes the activity it started. It lays out that screen's RecyclerViews so their rows exist as
 * child views, then finds rows by their text or types into the screen's search field. all() visits
 * a parent before its children, so the index given to list() and search() counts matches in that
 * depth-first order.
 */
package com.miremex.packet.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.miremex.packet.AppTest;
import com.miremex.packet.R;
import com.mk.core.ui.activity.FragmentHostActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Staff screens opened from their launcher entries after a login through the login screen. */
abstract class StaffScreenTest extends AppTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Staff login through the login screen; the screens it started are dropped. */
    static void login() {
        loginStaff();
        // Calls started() until it yields null, so the next opened() returns a screen started
        // after the login and not one the login itself started.
        while (started() != null) {
            // drop
        }
    }

    static FragmentHostActivity opened() {
        return host(started());
    }

    /** The rows of the screen's list, laid out. */
    static RecyclerView rows(FragmentHostActivity screen) {
        RecyclerView list = find(screen.getWindow().getDecorView(), RecyclerView.class);
        // Measures at exactly 1080 px wide and up to 20000 px tall, then lays out, so every row of
        // a short list becomes a child view; getChildCount() counts only rows laid out this way.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    static View row(FragmentHostActivity screen, String text) {
        RecyclerView list = rows(screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches only a whole text of the row: "中药房" finds a row showing exactly that text
            // but not one showing "中药房药品查询". rowOf matches substrings instead.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    static void all(View root, Class<?> type, List<View> out) {
        // Adds the view before walking its children, which gives the pre-order that list() and
        // search() index into.
        if (type.isInstance(root)) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
    }

    /** The screen's lists (one per tab page), laid out. */
    static RecyclerView list(FragmentHostActivity screen, int index) {
        List<View> lists = new ArrayList<>();
        all(screen.getWindow().getDecorView(), RecyclerView.class, lists);
        RecyclerView list = (RecyclerView) lists.get(index);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Joins the row's texts with newlines and looks for a substring, so a value inside a
            // longer label such as "是否确认：否" still matches.
            if (String.join("\n", texts(list.getChildAt(i))).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    static void search(FragmentHostActivity screen, int index, String keyword) {
        List<View> fields = new ArrayList<>();
        all(screen.getWindow().getDecorView(), EditText.class, fields);
        // Keeps only the EditTexts with id search_et, in walk order, and takes the one at index,
        // so other text fields on the screen are skipped.
        EditText field = (EditText) fields.stream().filter(f -> f.getId() == R.id.search_et).toArray()[index];
        field.setText(keyword);
        // Sends the search action as the keyboard would, so the screen's editor-action listener
        // runs the query.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
