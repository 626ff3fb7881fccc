package com.miremex.packet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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
        return Robolectric.buildActivity(Host.class, intent).setup().get();
    }

    /** The host screen, handing each screen it starts a copy of the extras, parcelled as Android does at the start. */
    public static class Host extends FragmentHostActivity {
        @Override
        public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
            android.os.Parcel parcel = android.os.Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            super.startActivityForResult(Intent.CREATOR.createFromParcel(parcel), requestCode, options);
            parcel.recycle();
        }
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
        FragmentHostActivity login = host(started());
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
        FragmentHostActivity login = host(started());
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

    /** Opens a picker from its field and picks the row with the text (re-opened until the lookups arrived). */
    protected static void pick(View field, String text) {
        waitUntil(() -> {
            field.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            ListView rows = sheet.findViewById(R.id.data_lv);
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                View row = rows.getAdapter().getView(i, null, rows);
                if (texts(row).contains(text)) {
                    rows.performItemClick(row, i, i);
                    return true;
                }
            }
            sheet.dismiss();
            return false;
        });
    }

    /** What app_insert_log4 recorded (logins, menu taps), oldest first. */
    protected static List<String> actionLog() {
        try {
            return ClinicServer.column("SELECT content FROM log WHERE kind = 'action' ORDER BY id");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen started from the application context, or null. */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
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

    /** WeChat's signing certificate, which the WeChat SDK checks on the installed WeChat app. */
    protected static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** The phone has WeChat: the package the SDK looks for, with its certificate and open-SDK level. */
    protected static Context installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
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
