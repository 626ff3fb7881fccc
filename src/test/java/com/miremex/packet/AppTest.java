package com.miremex.packet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mk.core.ui.activity.FragmentHostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.manager.PatientManager;
import app.manager.UserManager;
import backend.ClinicServer;

/**
 * Runs the app under Robolectric against the back-end stand-in, started fresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        // the managers are singletons that outlive a test's preferences
        UserManager.getInstance().clearUser();
        PatientManager.getInstance().clearPatient();
        ClinicServer.start();
    }

    @After
    public void stopServer() {
        ClinicServer.stop();
    }

    /** Lets the main looper run until the condition holds (replies arrive on OkHttp's threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the host activity that the launcher's intent names, as Android would. */
    protected static FragmentHostActivity host(Intent intent) {
        return Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
    }

    /** The host of the next screen the given activity started. */
    protected static FragmentHostActivity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return host(intent);
    }

    protected static Fragment fragmentOf(FragmentHostActivity host) {
        return host.getFragment();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown in the view tree, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
