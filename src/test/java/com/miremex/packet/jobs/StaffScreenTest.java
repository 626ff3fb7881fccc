package com.miremex.packet.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.miremex.packet.AppTest;
import com.mk.core.ui.activity.FragmentHostActivity;

import org.robolectric.RuntimeEnvironment;

/** Staff screens opened from their launcher entries after a login through the login screen. */
abstract class StaffScreenTest extends AppTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Staff login through the login screen; the screens it started are dropped. */
    static void login() {
        loginStaff();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop
        }
    }

    static FragmentHostActivity opened() {
        return host(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The rows of the screen's list, laid out. */
    static RecyclerView rows(FragmentHostActivity screen) {
        RecyclerView list = find(screen.getWindow().getDecorView(), RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    static View row(FragmentHostActivity screen, String text) {
        RecyclerView list = rows(screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }
}
