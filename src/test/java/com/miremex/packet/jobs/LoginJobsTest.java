/*
 * Robolectric tests drive the login screens end to end against the ClinicServer database: choosing
 * a server, staff and patient login, clinic and patient sign-up, the settings tab, password
 * change, logging out and the support dialer. Each test opens the staff login through
 * staffLoginScreen or logs in first. It then types into fields, clicks views and follows the
 * intents that get started, hosting each next screen from its intent. Results that arrive
 * asynchronously are waited for. Outcomes are read from toasts, the UserManager, PatientManager
 * and SystemInfoManager singletons, the IM login user and rows queried from the server database.
 */
package com.miremex.packet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miremex.packet.AppTest;
import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.miremex.packet.ui.fragment.AboutFragment;
import com.miremex.packet.ui.fragment.LoginFragment;
import com.miremex.packet.ui.fragment.MainFragment;
import com.miremex.packet.ui.fragment.MainTabFragment;
import com.miremex.packet.ui.fragment.PatientLoginFragment;
import com.miremex.packet.ui.fragment.PayFragment;
import com.miremex.packet.ui.fragment.PatientRegisterFragment;
import com.miremex.packet.ui.fragment.RegisterFragment;
import com.miremex.packet.ui.fragment.ServerSelectFragment;
import com.miremex.packet.ui.fragment.SymptomSearchFragment;
import com.miremex.packet.ui.fragment.VideoPlayFragment;
import com.mk.core.ui.activity.FragmentHostActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.clinic.model.MonthlyPayment;
import app.manager.PatientManager;
import app.manager.SystemInfoManager;
import app.manager.UserManager;
import app.notify.handlers.SharedListHandler;
import backend.ClinicServer;
import cn.pedant.SweetAlert.SweetAlertDialog;

/** Choose a server, staff and patient login, sign-ups, settings, password, log out, support. */
public class LoginJobsTest extends AppTest {

    /**
     * Screens are told apart by this fragment-name extra rather than by activity class, since the
     * screens here share FragmentHostActivity as their host.
     */
    private static String fragmentNamed(Intent intent) {
        return intent.getStringExtra(FragmentHostActivity.EXTRA_NAME_FRAGMENT);
    }

    private static String nextScreen(Activity from) {
        // getNextStartedActivity consumes the intent, so each click's screen can be read once. A
        // second call for the same click returns the following intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // When the activity's shadow has nothing queued, the screen was not started through it,
        // and started() supplies the intent instead.
        return fragmentNamed(intent != null ? intent : started());
    }

    /** The staff login screen, as the app's login prompt opens it, with the server list loaded. */
    private static FragmentHostActivity staffLoginScreen() {
        SharedListHandler.getInstance().setSharedList("");
        // Waits for exactly two loaded server entries, the pair the selection test needs: the
        // default 演示诊所服务器 and 备用服务器.
        waitUntil(() -> SystemInfoManager.getInstance().loadSystemInfos().size() == 2);
        // Opens the login prompt from the application context, so its intent is fetched with
        // started() and not from an activity's shadow.
        ScreenLauncher.openBlankScreenH(RuntimeEnvironment.getApplication());
        FragmentHostActivity login = host(started());
        assertTrue(login.getFragment() instanceof LoginFragment);
        return login;
    }

    /** Clicks the sure button of the confirm dialog now showing, after checking its text. */
    private static void confirm(String content) {
        // Takes the most recently shown dialog, so the confirm dialog must be the newest one. Its
        // content text must match exactly before the sure button is clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(content, ((TextView) dialog.findViewById(R.id.dialog_confirm_content)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm_sure).performClick();
    }

    /**
     * Depth-first search for the first RecyclerView. The view itself is checked before its
     * children, which are searched in index order; null is returned if the tree has none.
     */
    private static RecyclerView listIn(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = listIn(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list that shows the text, once the list is laid out tall enough for all rows. */
    private static View row(RecyclerView list, String text) {
        // Measures and lays out at 1080 by 20000 pixels with EXACTLY specs so the list binds a row
        // for every item, not only those fitting the real window. Rows beyond 20000 pixels would
        // still stay unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Only children that are laid out are searched. When none shows the text it returns null,
        // and the caller's wait calls this again, which lays the list out afresh.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The IM stand-in keeps its user between tests: start each IM check logged out. */
    private static void imLoggedOut() {
        // Both callbacks are empty. The assertion right after requires logout to clear the login
        // user synchronously, so a failed logout shows up as that assertion failing.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        assertNull(TUIKit.getLoginUser());
    }

    private static JsonArray query(String sql, Object... args) {
        // Turns the checked exception of ClinicServer.rows into an AssertionError, so queries can
        // run inside wait lambdas and fail the test directly.
        try {
            return ClinicServer.rows(sql, args);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theServerChosenFromTheListIsShownSavedAndUsedForRequests() {
        FragmentHostActivity login = staffLoginScreen();
        TextView serviceInfo = login.findViewById(R.id.service_info_tv);
        assertEquals("演示诊所服务器", serviceInfo.getText().toString());

        // Clicking the server label starts the server list screen; choosing a row there finishes
        // it with a result.
        serviceInfo.performClick();
        Intent pick = shadowOf(login).getNextStartedActivity();
        FragmentHostActivity select = host(pick);
        assertTrue(select.getFragment() instanceof ServerSelectFragment);
        RecyclerView list = listIn(select.getWindow().getDecorView());
        waitUntil(() -> row(list, "备用服务器") != null);
        row(list, "备用服务器").performClick();
        assertTrue(select.isFinishing());
        // Robolectric does not pass results between activities by itself, so the select screen's
        // result code and intent are delivered to the login here, which runs its result handling.
        shadowOf(login).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        assertEquals("备用服务器", serviceInfo.getText().toString());
        // The choice must reach SystemInfoManager as well as the label, because its URL and key
        // are what later requests use.
        assertEquals("http://rpc.example:38299/restful/rpc", SystemInfoManager.getInstance().getSystemUrl());
        assertEquals("002", SystemInfoManager.getInstance().getSystemKey());
    }

    @Test
    public void staffLoginNeedsTheAgreementShowsTheServersErrorThenOpensTheMainWithIMAndAUsageLog() {
        // Starts logged out so the later check of the IM user sees only what this login sets.
        imLoggedOut();
        FragmentHostActivity login = staffLoginScreen();
        type(login, R.id.user_name_et, "admin");
        type(login, R.id.user_password_et, "wrong");
        login.findViewById(R.id.login_btn).performClick();
        // With the agreement box unchecked, the click fails locally and the toast is there at
        // once, so no wait is needed.
        assertEquals("请先勾选同意用户协议和隐私政策", lastToast());

        ((CheckBox) login.findViewById(R.id.check_xieyi)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        // The wrong password makes the round trip to the server, so the error toast is waited for.
        waitUntil(() -> "用户名或密码错误".equals(lastToast()));
        assertFalse(UserManager.getInstance().isLoggedIn());

        type(login, R.id.user_password_et, "123456");
        login.findViewById(R.id.login_btn).performClick();
        // Success both sets the user and finishes the login screen. Waiting on both keeps the
        // checks below from racing the finish.
        waitUntil(() -> UserManager.getInstance().isLoggedIn() && login.isFinishing());
        assertEquals("管理员", UserManager.getInstance().getUserNickname());
        assertEquals("管理员", TUIKit.getLoginUser());
        assertEquals(MainFragment.class.getName(), nextScreen(login));
        // The usage log row is written asynchronously after login. The wait ends only when exactly
        // one action row exists.
        waitUntil(() -> query("SELECT * FROM log WHERE kind = 'action'").size() == 1);
        JsonObject log = query("SELECT content, host_name FROM log WHERE kind = 'action'").get(0).getAsJsonObject();
        // The expected text joins the nickname, 登录到, the server's display name and 服务器. A server
        // name already ending in 服务器, as here, therefore shows it twice.
        assertEquals("管理员登录到演示诊所服务器服务器", log.get("content").getAsString());
        assertEquals("001", log.get("host_name").getAsString());
    }

    @Test
    public void patientLoginChecksNameAndPhoneOnTheServerThenOpensThePatientMain() {
        imLoggedOut();
        FragmentHostActivity staff = staffLoginScreen();
        // The staff login's patient link starts the patient login screen from the staff screen's
        // shadow.
        staff.findViewById(R.id.patient_login).performClick();
        FragmentHostActivity login = host(shadowOf(staff).getNextStartedActivity());
        assertTrue(login.getFragment() instanceof PatientLoginFragment);
        // the screen first offers the server list; the stored choice stands
        assertEquals(ServerSelectFragment.class.getName(), fragmentNamed(shadowOf(login).getNextStartedActivity()));

        // A name with a phone that does not match is rejected by the server check; the matching
        // phone then logs in.
        type(login, R.id.user_name_et, "李四");
        type(login, R.id.user_password_et, "13800000009");
        login.findViewById(R.id.patient_login_bt).performClick();
        waitUntil(() -> "姓名或手机号不正确".equals(lastToast()));

        type(login, R.id.user_password_et, "13800000001");
        login.findViewById(R.id.patient_login_bt).performClick();
        waitUntil(() -> PatientManager.getInstance().hasPatient() && login.isFinishing());
        assertEquals("李四", PatientManager.getInstance().getPatientName());
        assertEquals("李四", TUIKit.getLoginUser());
        assertEquals(MainTabFragment.class.getName(), nextScreen(login));
    }

    @Test
    public void aNewClinicSignsUpWithTheSmsCodeAndALicencePhotoAndItsAdminLogsIn() throws Exception {
        FragmentHostActivity login = staffLoginScreen();
        login.findViewById(R.id.register_tv).performClick();
        FragmentHostActivity register = host(shadowOf(login).getNextStartedActivity());
        assertTrue(register.getFragment() instanceof RegisterFragment);

        type(register, R.id.name_et, "新华门诊部");
        type(register, R.id.account_et, "xinhua");
        type(register, R.id.phone_et, "13912345678");
        // Requesting a code writes an SMS row for the phone. The four-digit code is read back from
        // its content with the regex.
        register.findViewById(R.id.code_sct).performClick();
        waitUntil(() -> "短信已发送".equals(lastToast()));
        String sms = query("SELECT content FROM sms WHERE tel = ?", "13912345678").get(0).getAsJsonObject().get("content").getAsString();
        Matcher digits = Pattern.compile("验证码是(\\d{4})").matcher(sms);
        assertTrue(sms, digits.find());
        String code = digits.group(1);

        ((CheckBox) register.findViewById(R.id.check_xieyi)).setChecked(true);
        // Types a code certain to differ from the real one: 0000, unless the real code is 0000, in
        // which case 1111. The rejection toast is then guaranteed.
        type(register, R.id.code_et, code.equals("0000") ? "1111" : "0000");
        register.findViewById(R.id.register_btn).performClick();
        assertEquals("请输入正确的验证码！", lastToast());
        type(register, R.id.code_et, code);

        // Adding a licence image starts a picker. Its result is given by hand as a string list
        // under the key result, holding one file path.
        register.findViewById(R.id.add_image_iv).performClick();
        Intent picker = shadowOf(register).getNextStartedActivity();
        // The file is really written so the path the register screen reads exists; deleteOnExit
        // removes it when the JVM ends.
        File photo = File.createTempFile("licence", ".png");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        shadowOf(register).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", chosen));

        register.findViewById(R.id.register_btn).performClick();
        // Success shows a SweetAlertDialog rather than a toast, so the wait checks the latest
        // dialog's type.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        SweetAlertDialog done = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        List<String> shown = texts(done.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("注 册 成 功") && shown.contains("注册成功，初始密码123456"));
        JsonObject clinic = query("SELECT pic_0, admin_tel FROM branch WHERE name = ?", "新华门诊部").get(0).getAsJsonObject();
        // Takes the first row of the files table as the upload. The branch's pic_0 must be that
        // name under the image base URL, which ties the upload to the new branch.
        String stored = query("SELECT name FROM files").get(0).getAsJsonObject().get("name").getAsString();
        assertEquals("http://images.example/" + stored, clinic.get("pic_0").getAsString());
        assertEquals("13912345678", clinic.get("admin_tel").getAsString());
        // Confirming the dialog finishes the register screen. The new admin then logs in with the
        // initial password the dialog announced.
        done.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(register.isFinishing());

        loginStaff("xinhua", "123456");
        assertEquals("新华门诊部", UserManager.getInstance().getUser().getBranchName());
    }

    @Test
    public void aPatientRegistersThemselvesAndCanThenLogIn() {
        FragmentHostActivity staff = staffLoginScreen();
        staff.findViewById(R.id.patient_login).performClick();
        FragmentHostActivity login = host(shadowOf(staff).getNextStartedActivity());
        // The patient login first starts the server list. That intent is consumed here so the next
        // one fetched is the register screen.
        shadowOf(login).getNextStartedActivity();
        login.findViewById(R.id.register_tv).performClick();
        FragmentHostActivity register = host(shadowOf(login).getNextStartedActivity());
        assertTrue(register.getFragment() instanceof PatientRegisterFragment);

        type(register, R.id.tel_et, "13700000007");
        // Submitting with only a phone fails locally on the missing name, with an immediate toast.
        register.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入姓名！", lastToast());

        type(register, R.id.name_et, "王五");
        type(register, R.id.age_et, "36");
        ((RadioButton) register.findViewById(R.id.sex_female_rb)).setChecked(true);
        register.findViewById(R.id.submit_btn).performClick();
        waitUntil(() -> "注册成功，请登录".equals(lastToast()));
        assertTrue(register.isFinishing());
        JsonObject saved = query("SELECT sex, age FROM patient WHERE name = ? AND tel = ?", "王五", "13700000007").get(0).getAsJsonObject();
        // The female radio button is stored as 女, and the age is stored as the typed text.
        assertEquals("女", saved.get("sex").getAsString());
        assertEquals("36", saved.get("age").getAsString());
        loginPatient("王五", "13700000007");
        assertEquals("王五", PatientManager.getInstance().getPatientName());
    }

    /** The staff main's settings tab. */
    private static FragmentHostActivity staffSettings() {
        // Hosts the screen started after a staff login, which must be the staff main.
        FragmentHostActivity main = next(loginStaff());
        assertTrue(main.getFragment() instanceof MainFragment);
        main.findViewById(R.id.main_tab_me).performClick();
        // The wait ends once the settings tab has inflated its log-out row.
        waitUntil(() -> main.findViewById(R.id.activity_setting_log_out) != null);
        return main;
    }

    @Test
    public void theSettingsRowsOpenTheirScreens() {
        FragmentHostActivity main = staffSettings();
        main.findViewById(R.id.activity_setting_about).performClick();
        // Each row starts one screen, and nextScreen consumes it, so the next row's check sees
        // only its own intent.
        assertEquals(VideoPlayFragment.class.getName(), nextScreen(main));
        main.findViewById(R.id.activity_setting_version_information).performClick();
        assertEquals(AboutFragment.class.getName(), nextScreen(main));
        main.findViewById(R.id.zhongyi).performClick();
        assertEquals(SymptomSearchFragment.class.getName(), nextScreen(main));
        main.findViewById(R.id.activity_xufei).performClick();
        // The renewal row starts its screen only after an asynchronous step. The intent is peeked,
        // without consuming it, until it exists.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayFragment.class.getName(), fragmentNamed(pay));
        // the clinic's monthly price, as the server answered it
        assertEquals(90f, ((MonthlyPayment) pay.getSerializableExtra("EXTRA_NAME_PAYFREE")).getZhifuMonthMoney(), 0.001f);
    }

    @Test
    public void aPasswordChangeIsCheckedByTheServerAndTheNewOneWorksAtTheNextLogin() {
        loginStaff();
        ScreenLauncher.openTitledScreenM(RuntimeEnvironment.getApplication(), "密码修改");
        FragmentHostActivity modify = host(started());
        type(modify, R.id.fragment_modify_password_password_old_et, "123456");
        type(modify, R.id.fragment_modify_password_password_new_1_et, "654321");
        type(modify, R.id.fragment_modify_password_password_new_2_et, "654320");
        modify.findViewById(R.id.fragment_modify_password_sure_btn).performClick();
        // New passwords 654321 and 654320 differ, so the check fails locally and the toast is read
        // at once.
        assertEquals("两次输入的密码不一致！", lastToast());

        // Now the new passwords match but the old one is wrong. The request reaches the server,
        // and the screen stays open on its error.
        type(modify, R.id.fragment_modify_password_password_old_et, "111111");
        type(modify, R.id.fragment_modify_password_password_new_2_et, "654321");
        modify.findViewById(R.id.fragment_modify_password_sure_btn).performClick();
        waitUntil(() -> "原密码错误".equals(lastToast()));
        assertFalse(modify.isFinishing());

        type(modify, R.id.fragment_modify_password_password_old_et, "123456");
        modify.findViewById(R.id.fragment_modify_password_sure_btn).performClick();
        waitUntil(() -> "密码修改成功".equals(lastToast()));
        assertTrue(modify.isFinishing());

        // Logs out before logging in again, so the new password alone decides whether the login
        // succeeds.
        UserManager.getInstance().logoutAndBroadcast();
        loginStaff("admin", "654321");
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void logOutClearsTheSessionAndTheIMAndShowsTheLoginScreen() {
        FragmentHostActivity main = staffSettings();
        assertEquals("管理员", TUIKit.getLoginUser());
        main.findViewById(R.id.activity_setting_log_out).performClick();
        // Confirming clears the staff user and the IM login, starts the login screen and finishes
        // the main.
        confirm("安全退出？");
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertNull(UserManager.getInstance().getUser());
        assertNull(TUIKit.getLoginUser());
        assertEquals(LoginFragment.class.getName(), nextScreen(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPatientLogsOutFromTheSettingsTabWhereTheStaffRowsAreHidden() {
        FragmentHostActivity main = next(loginPatient());
        assertTrue(main.getFragment() instanceof MainTabFragment);
        main.findViewById(R.id.main_tab_me).performClick();
        waitUntil(() -> main.findViewById(R.id.activity_setting_log_out) != null);
        // A patient's settings tab hides the renewal layout and the 中医 row. The renewal button is
        // checked with isShown, which is false when the view or any ancestor is not visible.
        assertEquals(View.GONE, main.findViewById(R.id.app_xufei_layout).getVisibility());
        assertFalse(main.findViewById(R.id.activity_xufei).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.zhongyi).getVisibility());
        main.findViewById(R.id.activity_setting_log_out).performClick();
        confirm("安全退出？");
        assertFalse(PatientManager.getInstance().hasPatient());
        assertNull(TUIKit.getLoginUser());
        assertEquals(LoginFragment.class.getName(), nextScreen(main));
    }

    @Test
    public void supportAndForgottenPasswordOpenTheDialerWithTheEngineersNumber() {
        FragmentHostActivity login = staffLoginScreen();
        login.findViewById(R.id.forget_pswd).performClick();
        // Forgotten password asks before dialing. ACTION_DIAL only opens the dialer with the
        // number filled in.
        confirm("请联系工程师修改密码，是否呼叫12300000000？");
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12300000000", dial.getDataString());
        // Cancel finishes the login screen before the settings part of the test logs in.
        login.findViewById(R.id.cancel_btn).performClick();
        assertTrue(login.isFinishing());

        FragmentHostActivity main = staffSettings();
        main.findViewById(R.id.activity_setting_technical_support).performClick();
        // The support row offers a different number from the forgotten-password prompt.
        confirm("是否呼叫13000000000");
        dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());
    }
}
