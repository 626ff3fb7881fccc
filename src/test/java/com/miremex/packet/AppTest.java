package com.miremex.packet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.activity.FragmentHostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.manager.PatientManager;
import app.manager.SystemInfoManager;
import app.manager.UserManager;
import app.notify.handlers.SharedListHandler;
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
        // Bugly's handler ends the process on any stray background exception; a test reports it instead
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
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

    /** The server list, loaded as the start screen loads it, so the login screens have a server chosen. */
    private static void loadServers() {
        if (SystemInfoManager.getInstance().loadSystemInfos().isEmpty()) {
            SharedListHandler.getInstance().setSharedList("");
            waitUntil(() -> !SystemInfoManager.getInstance().loadSystemInfos().isEmpty());
        }
    }

    /**
     * Logs a staff member in through the real LoginFragment (name, password, agreement box, login
     * button) and waits for the session. Returns the login screen's host: next(it) is the staff main.
     */
    protected static FragmentHostActivity loginStaff(String name, String password) {
        loadServers();
        ScreenLauncher.openBlankScreenH(RuntimeEnvironment.getApplication());
        FragmentHostActivity login = host(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.user_name_et)).setText(name);
        ((EditText) login.findViewById(R.id.user_password_et)).setText(password);
        ((CheckBox) login.findViewById(R.id.check_xieyi)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(() -> UserManager.getInstance().isLoggedIn() && login.isFinishing());
        return login;
    }

    /** The seeded administrator, admin/123456. */
    protected static FragmentHostActivity loginStaff() {
        return loginStaff("admin", "123456");
    }

    /**
     * Logs a patient in through the real PatientLoginFragment (name and phone, login button) and
     * waits for the session. Returns the login screen's host: next(it) is the patient main.
     */
    protected static FragmentHostActivity loginPatient(String name, String tel) {
        loadServers();
        ScreenLauncher.openScreenFa(RuntimeEnvironment.getApplication());
        FragmentHostActivity login = host(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the screen opens the server list for a choice first; the stored choice stands
        shadowOf(login).getNextStartedActivity();
        ((EditText) login.findViewById(R.id.user_name_et)).setText(name);
        ((EditText) login.findViewById(R.id.user_password_et)).setText(tel);
        login.findViewById(R.id.patient_login_bt).performClick();
        waitUntil(() -> PatientManager.getInstance().hasPatient() && login.isFinishing());
        return login;
    }

    /** The seeded patient 李四, 13800000001. */
    protected static FragmentHostActivity loginPatient() {
        return loginPatient("李四", "13800000001");
    }

    protected static Fragment fragmentOf(FragmentHostActivity host) {
        return host.getFragment();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first view of the type in the tree, depth first, or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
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
