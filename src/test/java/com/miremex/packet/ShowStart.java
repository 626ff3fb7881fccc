/*
 * Drives the app's first launch under Robolectric and prints the visible text of each screen it
 * reaches. start builds the splash activity, then either accepts the consent dialog and taps
 * through the feature pager or only waits. It then builds the host activity from the intent the
 * splash queued. idle advances the main looper against wall-clock time so background replies can
 * land, and print walks a view tree depth-first.
 */
package com.miremex.packet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.miremex.packet.ui.activity.SplashActivity;
import com.mk.core.ui.activity.FragmentHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start command (README): runs App and SplashActivity under Robolectric against the back-end
 * stand-in that is already running, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowStart {

    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("启动页", splash.getWindow().getDecorView());
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            print("隐私政策对话框", consent.getWindow().getDecorView());
            consent.findViewById(R.id.agree_bt).performClick();
            ViewPager guide = splash.findViewById(R.id.feature_vp);
            // Jumps to the third guide page (index 2), then clicks every attached page child that
            // has a click listener, so the page holding the entry action is never looked up by id.
            guide.setCurrentItem(2);
            idle(Duration.ofSeconds(2));
            for (int i = 0; i < guide.getChildCount(); i++) {
                View page = guide.getChildAt(i);
                if (page.hasOnClickListeners()) {
                    page.performClick();
                }
            }
        } else {
            idle(Duration.ofSeconds(3));
        }
        // Robolectric records the started intent without launching it, so the next screen is built
        // here from that same intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("== 下一屏: " + next.getStringExtra(FragmentHostActivity.EXTRA_NAME_FRAGMENT));
        Activity host = Robolectric.buildActivity(FragmentHostActivity.class, next).setup().get();
        idle(Duration.ofSeconds(2));
        print("主页", host.getWindow().getDecorView());
    }

    private static void idle(Duration time) {
        // Each pass advances the looper clock 100 ms and sleeps 50 ms, so for 2 s there are at
        // most about 40 passes, moving the looper roughly 4 s. An interrupt ends the wait early.
        long end = System.currentTimeMillis() + time.toMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        print(root, "  ");
    }

    private static void print(View view, String indent) {
        // A hidden view skips its whole subtree. Children reuse the same indent, so the output is
        // flat. Button extends TextView, so it is told apart inside that branch.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            CharSequence text = ((android.widget.TextView) view).getText();
            if (text.length() > 0) {
                String kind = view instanceof android.widget.Button ? "按钮" : "文字";
                System.out.println(indent + kind + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
