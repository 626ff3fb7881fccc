/*
 * End-to-end tests of charging: cash and WeChat payment from the charge list, card top-up, and
 * editing charge items. visitWithPrescription seeds a registration and a prescription by calling
 * RequestHandler directly, while Replies keeps each answer in its single field last. Tests reset
 * last to null before each request and poll until it is set again. ClinicServer is queried and
 * changed directly to check stored rows and to mark orders paid. Screens open through
 * ScreenLauncher, the started host is picked up, and lists are laid out by hand so their rows
 * exist for text checks.
 */
package com.miremex.packet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miremex.packet.AppTest;
import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.miremex.packet.util.net.UrlBuilder;
import com.mk.core.ui.activity.FragmentHostActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.clinic.model.ChargeRecord2;
import app.clinic.model.FeeSummary;
import app.clinic.model.GenericResponse;
import app.clinic.model.Medicine;
import app.clinic.model.RegistrationRecord;
import app.event.DataListener;
import app.notify.handlers.QueryHandler;
import app.notify.handlers.RequestHandler;
import app.resource.ViewIds;
import backend.ClinicServer;

public class ChargeJobsTest extends AppTest {

    /** Replies to the requests a test sends itself, as the screens' listeners receive them. */
    private static final class Replies implements DataListener {
        /**
         * Holds only the latest value from either a replaced or a changed notification; the other
         * three callbacks store nothing and return false.
         */
        Object last;

        public boolean onValueReplaced(String key, Object value) {
            last = value;
            return true;
        }

        public boolean onValueChanged(String key, Object value) {
            last = value;
            return true;
        }

        public boolean onKeyRemoved(String key) {
            return false;
        }

        public boolean onKeyQueried(String key) {
            return false;
        }

        public boolean onKeyValue(String key, Object value) {
            return false;
        }
    }

    private static Object first(Object value) {
        Object result = ((GenericResponse) value).getResult();
        // A result may be a list or a single object. For a list, element 0 is returned, so a list
        // of records yields its first record and an empty list throws.
        return result instanceof List ? ((List) result).get(0) : result;
    }

    /**
     * A registration of 李四 with the doctor and a submitted prescription (one 针灸 at 30 元, plus
     * the 10 元 registration fee), through the requests the registration and prescription screens send.
     */
    private static int visitWithPrescription() {
        Replies replies = new Replies();
        RequestHandler handler = new RequestHandler();
        handler.addListener(replies);
        // The arguments are passed as the registration screen would send them. The reply's first
        // record carries the new registration id.
        handler.loadDoctorRegistration(2, 1);
        waitUntil(() -> replies.last != null);
        int guahaoId = ((RegistrationRecord) first(replies.last)).getRegistrationId();
        // Resetting last makes the next wait see only the prescription reply, not the earlier
        // registration reply.
        replies.last = null;
        handler.loadInsertPrescriptionDetail("1", guahaoId + "", "感冒", "发热", "6,针灸,1,0,0,0,0,1,0,1,|");
        waitUntil(() -> replies.last != null);
        return guahaoId;
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper and never moves its clock, so delayed
        // posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The charge list (收费) for today, as the menu opens it, once its rows arrived. */
    private static FragmentHostActivity openChargeList() {
        ScreenLauncher.openTitledScreenAc(RuntimeEnvironment.getApplication(), "收费");
        FragmentHostActivity list = host(started());
        RecyclerView rv = rows(list);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // MeasureSpec 0 means UNSPECIFIED with size 0. Measuring and then laying out into a fixed
        // 1000x2000 box makes the RecyclerView attach its rows, so getChildAt finds views.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return list;
    }

    private static RecyclerView rows(FragmentHostActivity list) {
        return find(list.getWindow().getDecorView(), RecyclerView.class);
    }

    /** The charge list's first row's pay button; the chargeable check opens the payment choice. */
    private static FragmentHostActivity openChargeListAndTapPay() {
        FragmentHostActivity list = openChargeList();
        RecyclerView rv = rows(list);
        // The list's string is cut at its first newline before comparing. The amount due of 40.00
        // is the 30 元 item plus the 10 元 registration fee, with nothing paid yet.
        assertEquals("[李四, 未支付, 应收：40.00        折扣：0.00        实收：0.00", texts(rv).toString().split("\n")[0]);
        rv.getChildAt(0).findViewById(R.id.item_workload_pay_btn).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return list;
    }

    @Test
    public void cashChargeFromTheChargeList() {
        loginStaff();
        int guahaoId = visitWithPrescription();
        FragmentHostActivity list = openChargeListAndTapPay();
        // The Alipay choice only shows a toast, so the pay button is pressed again to reopen the
        // choice before the dialog_choice_pc option is taken.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choice_pay_alpay).performClick();
        assertEquals("支付宝支付开发中...", lastToast());
        rows(list).getChildAt(0).findViewById(R.id.item_workload_pay_btn).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.dialog_choice_pc).performClick();
        idle();
        FragmentHostActivity settle = next(list);
        // Two confirmations must be accepted in turn, with idle() between them so the second
        // dialog gets posted. The settle screen finishing marks the charge as recorded.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(texts(first.getWindow().getDecorView()).contains("请确认病人已支付完成"));
        first.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(texts(second.getWindow().getDecorView()).contains("请再次确认您已收到付款!"));
        second.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitUntil(settle::isFinishing);
        assertEquals("收费成功!", lastToast());

        // the settlement history and the charge detail report read the charge back
        Replies replies = new Replies();
        RequestHandler history = new RequestHandler();
        history.addListener(replies);
        history.loadPatientChargeHistory(1);
        waitUntil(() -> replies.last != null);
        // The stored fee sum, 40, must equal the amount due shown in the list.
        assertEquals(40.0f, ((ChargeRecord2) first(replies.last)).getFeeSum(), 0.001);
        replies.last = null;
        QueryHandler report = new QueryHandler();
        report.addListener(replies);
        // The range is wide enough to include any charge made during the test.
        report.setQueryFirst("2000-01-01 00:00:00", "2100-01-01 00:00:00");
        waitUntil(() -> replies.last != null);
        assertEquals("李四", ((FeeSummary) first(replies.last)).getPatientName());

        // the charge list now shows it paid
        assertTrue(texts(rows(openChargeList())).contains("已支付"));
    }

    @Test
    public void wechatPayPageWaitsUntilPaidThenRecordsTheCharge() throws Exception {
        loginStaff();
        int guahaoId = visitWithPrescription();
        FragmentHostActivity list = openChargeListAndTapPay();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choice_pay_wx).performClick();
        idle();
        FragmentHostActivity page = next(list);
        WebView web = page.findViewById(R.id.fragment_webview_wb);
        String url = shadowOf(web).getLastLoadedUrl();
        // The registration id must appear as yuyue_id with an & on both sides, so id 12 cannot
        // match a URL carrying 123.
        assertTrue(url, url.startsWith("http://pay-server.example:38390/pay/UserPay?") && url.contains("&yuyue_id=" + guahaoId + "&"));
        // the pay page the stand-in pay server serves for that URL
        String html;
        // The URL the web view loaded is fetched again here, and the returned HTML must show the
        // 40.0 amount.
        try (java.io.InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html, html.contains("金额：40.0 元"));

        // the charge SMS from the title menu
        page.findViewById(R.id.title_bar_right).performClick();
        idle();
        // The title menu is a PopupWindow, which Robolectric tracks on the application shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.send_charge_msg).performClick();
        waitUntil(() -> "短信已发送".equals(lastToast()));

        // unpaid: the polls leave the page open
        long later = System.currentTimeMillis() + 2500;
        // About 2.5 s of real time passes while the page keeps polling; it must stay open because
        // nothing has been paid.
        waitUntil(() -> System.currentTimeMillis() > later);
        assertFalse(page.isFinishing());

        // share the pay link to a WeChat chat: the SDK hands it to WeChat
        installWeChat();
        page.findViewById(R.id.title_bar_right).performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.to_wx_friend).performClick();
        idle();
        // installWeChat runs before the share, and wechatOpened then looks through the queued
        // intents for one aimed at WeChat's package.
        assertTrue(wechatOpened());

        // Marking the registration paid on the server is what the page's polling must notice
        // before it finishes.
        ClinicServer.payGuahao(guahaoId);
        waitUntil(page::isFinishing);
        assertEquals("支付成功,请到4.1收费菜单中查看!", lastToast());
        waitUntil(() -> texts(rows(openChargeList())).contains("已支付"));
    }

    /** Whether the app handed something to WeChat (the SDK starts one of WeChat's activities). */
    private static boolean wechatOpened() {
        Intent started;
        // Each queued intent is consumed whether or not it matches, and intents without a
        // component are passed over.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (started.getComponent() != null && "com.tencent.mm".equals(started.getComponent().getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void cardTopUpOpensAnUnpaidWechatOrder() throws Exception {
        loginPatient();
        installWeChat();
        ScreenLauncher.openValueFloat(RuntimeEnvironment.getApplication(), "0", 0f);
        FragmentHostActivity top = host(started());
        // WeChat is selected first, so pressing pay without an amount only shows a toast.
        top.findViewById(ViewIds.WeChat_RTB).performClick();
        top.findViewById(ViewIds.Pay_BT).performClick();
        assertEquals("请选择充值金额！", lastToast());

        top.findViewById(ViewIds.money_3).performClick();
        assertTrue(top.findViewById(ViewIds.money_3).isSelected());
        top.findViewById(ViewIds.Pay_BT).performClick();
        // lastOrderNo can throw a checked exception, which is rethrown as an AssertionError so a
        // failure ends the wait.
        waitUntil(() -> {
            try {
                return ClinicServer.lastOrderNo() != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        idle();
        String order = ClinicServer.lastOrderNo();
        String status;
        try (java.io.InputStream in = new URL(UrlBuilder.ORDER_STATUS_URL + "?OrderID=" + order).openStream()) {
            status = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(status, status.contains("未支付"));
        // the page waits for WeChat's result
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("等待支付结果..."));
        assertFalse(top.findViewById(ViewIds.Pay_BT).isEnabled());
        // the order is for the amount chosen; unpaid, it credits nothing
        assertEquals(50, Double.parseDouble(ClinicServer.column("SELECT money FROM pay_order WHERE order_no = ?", order).get(0)), 0.001);
        assertEquals(200, Double.parseDouble(ClinicServer.column("SELECT card_money FROM patient WHERE pid = 1").get(0)), 0.001);

        // paid (the test's own call), the card is credited: the card transactions list it and the home shows the balance
        ClinicServer.markPaid(order);
        ScreenLauncher.openTitledPatientScreenA(RuntimeEnvironment.getApplication(), "卡上明细",
                new com.google.gson.Gson().fromJson("{\"pid\":1,\"pat_name\":\"李四\"}", app.clinic.model.PatientProfile.class));
        FragmentHostActivity card = host(started());
        waitUntil(() -> texts(rows(card)).containsAll(List.of("消费类型：微信充值", "金额：50.00")));
        // The patient held by PatientManager is cleared before the second login, so home is loaded
        // for a new session.
        app.manager.PatientManager.getInstance().clearPatient();
        FragmentHostActivity home = next(loginPatient());
        assertTrue(texts(home.findViewById(R.id.main_vr)).contains("卡上余额:  250.00"));
    }

    @Test
    public void addAndEditAChargeItemThenFindItInTheListAndThePrescriptionSearch() {
        loginStaff();
        ScreenLauncher.openTitledStorage(RuntimeEnvironment.getApplication(), "收费项目", null);
        FragmentHostActivity list = host(started());
        RecyclerView rv = rows(list);
        // Seven items exist before the test, so a successful add must make eight.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 7);

        // 新增 → the item form; an empty name is refused
        list.findViewById(R.id.title_bar_right).performClick();
        FragmentHostActivity form = next(list);
        // Submitting the empty form is refused with a toast, and the form stays open.
        form.findViewById(R.id.fragment_fee_modify_submit_btn).performClick();
        assertEquals("请输入项目名称！", lastToast());
        type(form, R.id.fragment_fee_modify_name_et, "推拿");
        type(form, R.id.fragment_fee_modify_guige_et, "每次");
        type(form, R.id.fragment_fee_modify_price_et, "50");
        pick(form.findViewById(R.id.fragment_fee_modify_category_tv), "检查治疗");
        pick(form.findViewById(R.id.fragment_fee_modify_zikufang_tv), "中药房");
        pick(form.findViewById(R.id.fragment_fee_modify_unit_tv), "次");
        form.findViewById(R.id.fragment_fee_modify_submit_btn).performClick();
        waitUntil(form::isFinishing);
        assertEquals("新增收费项目成功！", lastToast());

        // the list reloads with it; the keyword finds it
        waitUntil(() -> rv.getAdapter().getItemCount() == 8);
        EditText search = list.findViewById(R.id.search_et);
        search.setText("推拿");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // After the keyword search, exactly one item remains. The list is laid out again
        // beforehand so that row is attached for reading texts.
        assertEquals(1, rv.getAdapter().getItemCount());
        // One TextView holds several lines: category, spec, price formatted as 50.0元 and stock
        // 0.0.
        assertTrue(texts(rv).toString(), texts(rv).contains("类别：检查治疗\n规格：每次\n单价：50.0元\n库存数量：0.0次"));

        // edit it: the form comes filled, a new price is saved
        rv.getChildAt(0).findViewById(R.id.modify_btn).performClick();
        FragmentHostActivity edit = next(list);
        // the form refills as each of its three lists arrives; the sub-room is set once all are in
        waitUntil(() -> "中药房".equals(((TextView) edit.findViewById(R.id.fragment_fee_modify_zikufang_tv)).getText().toString()));
        assertEquals("推拿", ((EditText) edit.findViewById(R.id.fragment_fee_modify_name_et)).getText().toString());
        type(edit, R.id.fragment_fee_modify_price_et, "60");
        // The sub-room is picked again before saving, even though the form already shows it
        // filled.
        pick(edit.findViewById(R.id.fragment_fee_modify_zikufang_tv), "中药房");
        edit.findViewById(R.id.fragment_fee_modify_submit_btn).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("修改收费项目成功！", lastToast());

        // the prescription screens' drug list has it at the new price
        Replies replies = new Replies();
        RequestHandler drugs = new RequestHandler();
        drugs.addListener(replies);
        drugs.loadCodeItemList();
        waitUntil(() -> replies.last != null);
        Medicine found = null;
        // The whole drug list is scanned, and if the name occurs more than once the last match
        // wins.
        for (Object m : (List) ((GenericResponse) replies.last).getResult()) {
            if ("推拿".equals(((Medicine) m).getName())) {
                found = (Medicine) m;
            }
        }
        assertEquals(60.0, found.getPrice(), 0.001);
    }
}
