/*
 * End-to-end Robolectric tests drive the app's screens from the outside and check what users see:
 * the staff and patient home pages, the menu levels, feedback, the about page with its version
 * check, the intro video, and renewal paid through the WeChat SDK. Each test starts a screen,
 * waits for server replies with the inherited waitUntil, then reads texts from views or dialogs.
 * Started intents are taken in order through started and next, and each call consumes one. Where a
 * reply can arrive late, the check sits inside the wait condition rather than after it. A few
 * tests also query the backend's tables directly through ClinicServer to confirm what was stored.
 */
package com.miremex.packet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.miremex.packet.AppTest;
import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.miremex.packet.ui.activity.SplashActivity;
import com.miremex.packet.ui.fragment.FeedbackFragment;
import com.miremex.packet.ui.fragment.LoginFragment;
import com.miremex.packet.ui.fragment.MainFragment;
import com.miremex.packet.ui.fragment.MainTabFragment;
import com.miremex.packet.ui.fragment.MenuFragment;
import com.miremex.packet.ui.fragment.MessageRecordFragment;
import com.miremex.packet.ui.fragment.PrescriptionStatusFragment;
import com.miremex.packet.ui.fragment.QueueInfoFragment;
import com.miremex.packet.ui.fragment.WebViewFragment;
import com.miremex.packet.util.VideoCacheManager;
import com.miremex.packet.wxapi.WXPayEntryActivity;
import com.mk.core.ui.activity.FragmentHostActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import app.clinic.model.SettlementSummary;
import app.manager.PatientManager;
import app.manager.SettingManager;
import app.manager.UserManager;
import backend.ClinicServer;
import cn.pedant.SweetAlert.SweetAlertDialog;

/** Main screens, home, menus, usage deadline and renewal, about, feedback, video and web pages. */
public class HomeJobsTest extends AppTest {

    /**
     * Reads the extra that names the fragment class a FragmentHostActivity will host.
     * getStringExtra returns null when the intent lacks that extra, so comparing the result with a
     * fragment class name fails clearly instead of throwing.
     */
    private static String fragmentNamed(Intent intent) {
        return intent.getStringExtra(FragmentHostActivity.EXTRA_NAME_FRAGMENT);
    }

    /** The list row (a direct child of the list) that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are scanned, and a RecyclerView attaches only the rows it has
        // laid out. A row that is off screen is therefore not found unless the list was laid out
        // tall enough first, for example by rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message lists every text in the list, so a failure shows which rows were actually
        // bound.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Every text of the list's rows, laid out tall enough for all of them. */
    private static List<String> rows(RecyclerView list) {
        // An exact 1080 by 20000 pixel spec makes the RecyclerView lay out rows for nearly every
        // item instead of only a phone-height window. Because measure and layout run again on each
        // call, using this inside waitUntil also picks up items whose data arrived after the last
        // pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return texts(list);
    }

    /**
     * Runs the staff path in order: splash, the home grid while logged out, the login prompt,
     * login, then the home grid again. Once the clinic's deadline has passed, the home blocks use
     * with a dialog that cannot be dismissed.
     */
    @Test
    public void staffMainAsksForALoginThenTheHomeShowsTheClinicAndBlocksPastTheDeadline() {
        // saveFeature is called before the splash is built so that the splash already sees the
        // saved setting when it decides which screen comes next.
        SettingManager.getInstance().saveFeature();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper clock by three seconds so that any delayed splash work runs
        // before next(splash) looks for the started screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        FragmentHostActivity main = next(splash);
        assertTrue(main.getFragment() instanceof MainFragment);
        RecyclerView grid = find(main.findViewById(R.id.main_vr), RecyclerView.class);
        waitUntil(() -> texts(grid).contains("系统管理"));

        // Tapping a grid entry while nobody is logged in shows a SweetAlert prompt rather than
        // opening the entry. Its confirm button leads to the login screen.
        row(grid, "系统管理").performClick();
        SweetAlertDialog ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("登录后才能操作哦~"));
        ask.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        FragmentHostActivity login = host(started());
        assertTrue(login.getFragment() instanceof LoginFragment);
        ((EditText) login.findViewById(R.id.user_name_et)).setText("admin");
        ((EditText) login.findViewById(R.id.user_password_et)).setText("123456");
        ((CheckBox) login.findViewById(R.id.check_xieyi)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        // The test waits for both the login state and the login screen finishing, so that
        // next(login) reads the home screen that login started.
        waitUntil(() -> UserManager.getInstance().isLoggedIn() && login.isFinishing());

        FragmentHostActivity home = next(login);
        assertTrue(home.getFragment() instanceof MainFragment);
        // The deadline warning is recognised as a SweetAlertDialog that is not the earlier login
        // prompt. Comparing by identity keeps the stale prompt from satisfying the wait.
        waitUntil(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        RecyclerView homeGrid = find(home.findViewById(R.id.main_vr), RecyclerView.class);
        // the clinic and the money rows have their own replies
        waitUntil(() -> rows(homeGrid).containsAll(List.of("演示门诊部", "总收入:   0.0元", "可提现:   0.0元")));
        List<String> shown = rows(homeGrid);
        // The deadline line is matched with contains because the row holds more text than the date
        // alone.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("使用截止：2024-12-31")));
        SweetAlertDialog expired = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        List<String> dialog = texts(expired.getWindow().getDecorView());
        assertTrue(dialog.toString(), dialog.contains("您的使用时间还剩0天!"));
        assertTrue(dialog.contains("退出登录") && dialog.contains("续费"));
        // Pressing cancel leaves the dialog showing, and the shadow reports it as not cancelable,
        // so the expired state cannot be dismissed by a tap or by the back key.
        expired.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertTrue(expired.isShowing());
        assertFalse(shadowOf(expired).isCancelable());

        home.findViewById(R.id.main_tab_me).performClick();
        // On the staff home, main_vr is a ViewPager, and the me tab moves it to page 1.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.main_vr)).getCurrentItem());
    }

    @Test
    public void levelTwoMenuListsTheItemsAndEachTapIsLoggedAndOpensItsScreen() throws Exception {
        loginStaff();
        // Gson fills the model from the same keys the server uses for a menu entry, so openMenu
        // gets an object shaped like a real reply.
        SettlementSummary menu = new Gson().fromJson("{\"menu_name\":\"互动交流\",\"menu_name_identi\":\"hudongjiaoliu\"}", SettlementSummary.class);
        ScreenLauncher.openMenu(RuntimeEnvironment.getApplication(), menu, 5);
        FragmentHostActivity screen = host(started());
        assertTrue(screen.getFragment() instanceof MenuFragment);
        RecyclerView list = find(screen.getWindow().getDecorView(), RecyclerView.class);
        waitUntil(() -> texts(list).contains("意见反馈"));
        assertTrue(texts(list).contains("对话消息"));

        row(list, "意见反馈").performClick();
        // The tap is checked through the intent it started, because only the fragment name is
        // needed here, not a running screen.
        assertEquals(FeedbackFragment.class.getName(), fragmentNamed(shadowOf(screen).getNextStartedActivity()));
        // The log is checked with containsAll and without order. Entries may arrive in either
        // order, and both the menu itself and the tapped child must be logged.
        waitUntil(() -> actionLog().containsAll(List.of("管理员请求互动交流", "管理员请求意见反馈")));
    }

    @Test
    public void feedbackIsStoredByTheServerAndEmptyTextIsRefused() throws Exception {
        loginStaff();
        ScreenLauncher.openTitledScreenU(RuntimeEnvironment.getApplication(), "意见反馈");
        FragmentHostActivity screen = host(started());
        EditText content = screen.findViewById(R.id.fragment_feedback_content_et);
        // Three spaces show the same refusal toast as an empty field, so the check must ignore
        // whitespace.
        content.setText("   ");
        screen.findViewById(R.id.fragment_feedback_submit_btn).performClick();
        assertEquals("请输入反馈内容！", lastToast());

        content.setText("希望增加夜间模式");
        screen.findViewById(R.id.fragment_feedback_submit_btn).performClick();
        waitUntil(() -> "感谢您的反馈".equals(lastToast()));
        // After the success toast the input is cleared, ready for another message.
        assertEquals("", content.getText().toString());
        // Exactly one stored row shows that the refused blank attempt never reached the server.
        assertEquals(List.of("希望增加夜间模式"), ClinicServer.column("SELECT content FROM suggest"));
    }

    @Test
    public void aboutShowsTheServersTextTheVersionCheckAndOpensTheAgreementPage() {
        ScreenLauncher.openScreenWb(RuntimeEnvironment.getApplication());
        FragmentHostActivity about = host(started());
        TextView text = about.findViewById(R.id.about);
        waitUntil(() -> text.getText().length() > 0);
        assertEquals("门诊管理系统 Android 版 1.0", text.getText().toString());
        assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.activity_about_version)).getText().toString());

        View version = about.findViewById(R.id.version_layout);
        // The tap sits inside the wait condition, so each check taps again until the no-update
        // toast appears.
        waitUntil(() -> {
            version.performClick(); // the version reply may come after the about text
            return "已是最新版本，无需更新！".equals(lastToast());
        });

        TextView agreement = about.findViewById(R.id.xieyi);
        // Takes the clickable span over the first four characters of the agreement text and calls
        // it directly, as a tap on that word would.
        ClickableSpan[] link = ((Spanned) agreement.getText()).getSpans(0, 4, ClickableSpan.class);
        link[0].onClick(agreement);
        Intent page = started();
        assertEquals(WebViewFragment.class.getName(), fragmentNamed(page));
        FragmentHostActivity web = host(page);
        WebView view = web.findViewById(R.id.fragment_webview_wb);
        // The page address carries the agreement title percent-encoded as UTF-8, which is how the
        // WebView receives it.
        assertEquals("http://docs.app.example/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html", shadowOf(view).getLastLoadedUrl());
        assertTrue(texts(web.getWindow().getDecorView()).contains("用户协议"));
    }

    @Test
    public void aNewerVersionOnTheServerOpensTheUpdateDialog() throws Exception {
        ClinicServer.update("UPDATE kv SET v = '2' WHERE k = 'update_ver'");
        ScreenLauncher.openScreenWb(RuntimeEnvironment.getApplication());
        FragmentHostActivity about = host(started());
        waitUntil(() -> ((TextView) about.findViewById(R.id.about)).getText().length() > 0);
        // The dialog shown before the tap is remembered, so that only a newly created dialog
        // counts as the update dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        View version = about.findViewById(R.id.version_layout);
        waitUntil(() -> {
            version.performClick(); // the version reply may come after the about text
            return ShadowDialog.getLatestDialog() != before;
        });
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void introVideoPlaysTheAddressThroughTheVideoCache() {
        ScreenLauncher.openUrlScreen(RuntimeEnvironment.getApplication(), "");
        FragmentHostActivity screen = host(started());
        VideoView video = screen.findViewById(R.id.jz_video);
        assertEquals("http://video.example/intro.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        // getFileName holds the address that was last handed to the cache manager.
        assertEquals("http://video.example/intro.mp4", VideoCacheManager.getInstance(screen).getFileName());
        // the cache fills from the video server in the background; then the cached copy is handed out
        HttpProxyCacheServer cache = VideoCacheManager.getInstance(screen).getProxy();
        // The proxy URL changes to a file: address only after the whole video has been stored
        // locally, so this wait also covers the download.
        waitUntil(() -> cache.getProxyUrl("http://video.example/intro.mp4").startsWith("file:"));
    }

    @Test
    public void patientMainChecksForUpdatesAndItsOtherTabsAskForAPatientLogin() throws Exception {
        ClinicServer.update("UPDATE kv SET v = '2' WHERE k = 'update_ver'");
        FragmentHostActivity main = next(loginPatient());
        assertTrue(main.getFragment() instanceof MainTabFragment);
        // update_ver was raised above, so the first dialog after login is the update dialog. It is
        // dismissed so that it does not cover the tabs.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        ViewPager pager = main.findViewById(R.id.main_vr);

        main.findViewById(R.id.main_tab_manage).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.main_tab_manage).isSelected());

        // Clearing the patient makes the me tab ask for a login. The pager stays on page 1 and
        // does not switch.
        PatientManager.getInstance().clearPatient();
        main.findViewById(R.id.main_tab_me).performClick();
        assertEquals(1, pager.getCurrentItem());
        SweetAlertDialog ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("登录后才能操作哦~"));
        main.findViewById(R.id.main_tab_garden).performClick();
        // The garden tab needs no login and goes back to page 0.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    @Config(qualifiers = "h1500dp")
    public void patientHomeShowsTheCardAndTheNoticeAndItsShortcutsOpenTheirScreens() {
        FragmentHostActivity main = next(loginPatient());
        View home = main.findViewById(R.id.main_vr);
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.contains("手机号码:  13800000001"));
        assertTrue(shown.toString(), shown.contains("性       别:  男"));
        assertTrue(shown.toString(), shown.contains("演示诊所服务器") && shown.contains("欢迎使用门诊管理系统"));
        // The banner pager is expected to hold three pages.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.layout_ad)).getAdapter().getCount());
        // the menu grid holds what the store answers to app_get_menu5 (level 1)
        RecyclerView grid = find(home, RecyclerView.class);
        waitUntil(() -> rows(grid).containsAll(List.of("系统管理", "互动交流")));

        // Each shortcut starts a fragment screen, and the intents are consumed in tap order, so
        // every started call returns the intent from the tap just before it.
        home.findViewById(R.id.queue_layout).performClick();
        assertEquals(QueueInfoFragment.class.getName(), fragmentNamed(started()));
        home.findViewById(R.id.chufang_info).performClick();
        assertEquals(PrescriptionStatusFragment.class.getName(), fragmentNamed(started()));
        home.findViewById(R.id.note_send).performClick();
        assertEquals(MessageRecordFragment.class.getName(), fragmentNamed(started()));
        home.findViewById(R.id.announcement_layout).performClick();
        Intent notice = started();
        assertEquals(WebViewFragment.class.getName(), fragmentNamed(notice));
        // The notice opens WebViewFragment with its address and title passed as plain string
        // extras.
        assertEquals("http://clinic.example/gonggao.html", notice.getStringExtra("EXTRA_NAME_URL"));
        assertEquals("公告", notice.getStringExtra("EXTRA_NAME_TITLE"));
    }

    /** The next started screen of that class, skipping others started before it. */
    private static Intent startedFor(String className) {
        // Pulls started intents one by one until one targets the class. Intents for other classes
        // are consumed and lost, and running out of intents fails the test.
        for (Intent intent = started(); intent != null; intent = started()) {
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + className);
    }

    /** WeChat hands the pay result back to the app's pay entry screen, the way WeChat calls back. */
    private static void weChatAnswers(Context wechat, int errCode) {
        // Builds the pay result the WeChat SDK expects: a PayResp with the given errCode
        // serialized into a Bundle. In that SDK an errCode of 0 means the payment succeeded.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key is added because the SDK's receiving side looks for it in the bundle.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.miremex.packet";
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // Sending from the fake WeChat context records a started intent aimed at the app's pay
        // entry screen. The test then builds that screen from the recorded intent so the app's
        // result handler really runs.
        MMessageActV2.send(wechat, args);
        Intent answer = startedFor(WXPayEntryActivity.class.getName());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
    }

    @Test
    public void renewalPaysByWeChatAndOnlyAPaidOrderExtendsTheDeadlineShownOnTheHome() throws Exception {
        // installWeChat is called before login so that a WeChat package exists when the pay screen
        // starts WeChat, and its context is later used to send the answer back.
        Context wechat = installWeChat();
        FragmentHostActivity main = next(loginStaff());
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        FragmentHostActivity pay = next(main);
        List<String> shown = texts(pay.getWindow().getDecorView());
        // The pay screen shows one price per plan. The three-month plan is the ¥270.0 one, which
        // matches the money of 270 checked on the order.
        assertTrue(shown.toString(), shown.contains("¥90.0") && shown.contains("¥270.0"));
        assertTrue(shown.toString(), shown.contains("使用截止时间：2024-12-31 23:59:59"));

        pay.findViewById(R.id.three_month).performClick();
        pay.findViewById(R.id.pay_for_wx).performClick();
        pay.findViewById(R.id.notarize).performClick();
        // The confirm button is disabled while the order request runs. Waiting for it to be
        // enabled again means the order exists before lastOrderNo reads it.
        waitUntil(() -> pay.findViewById(R.id.notarize).isEnabled());
        String order = ClinicServer.lastOrderNo();
        assertEquals("com.tencent.mm", startedFor("com.tencent.mm.plugin.base.stub.WXPayEntryActivity").getComponent().getPackageName());
        // The new order is stored unpaid, as a renew order of 270 under the returned order number.
        assertEquals(List.of("0"), ClinicServer.column("SELECT paid FROM pay_order WHERE order_no = ? AND kind = 'renew' AND money = 270", order));
        // The deadline is read as a 19-character text so it compares against the same formatted
        // string the pay screen showed.
        assertEquals(List.of("2024-12-31 23:59:59"), ClinicServer.column("SELECT CAST(dead_datetime AS VARCHAR(19)) FROM branch WHERE id = 1"));

        // The order is marked paid on the server before WeChat answers, so when the app handles
        // the success result the server already shows it as paid.
        ClinicServer.markPaid(order);
        weChatAnswers(wechat, 0);
        // The expected date is computed the same way, so it follows the run date. plusMonths
        // clamps to the month's last day when that day does not exist.
        String deadline = LocalDate.now().plusMonths(3).toString();
        RecyclerView grid = find(main.findViewById(R.id.main_vr), RecyclerView.class);
        waitUntil(() -> rows(grid).stream().anyMatch(t -> t.contains("使用截止：" + deadline)));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付成功!"));
    }
}
