/*
 * End-to-end tests of the queue, the waiting-room display, the doctor list, online booking and
 * appointment management. Each test logs in through AppTest helpers and drives real screens
 * against the server that rpc also writes to. Data a test needs but does not enter through the UI
 * (registrations, a doctor's schedule, a competing booking) is seeded with rpc before the screens
 * load it. The helpers chain: openBooking calls scheduleTheDoctor and doctorsOfTheBranch,
 * bookOnline builds on openBooking, and clinicMenu opens the staff menu whose rows row() finds.
 * The tall screen qualifier lets lists attach more rows, which the row searches depend on.
 */
package com.miremex.packet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miremex.packet.AppTest;
import com.miremex.packet.R;
import com.miremex.packet.TXIM.activity.ChatActivity;
import com.google.gson.Gson;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.miremex.packet.ui.fragment.AppointmentFragment;
import com.miremex.packet.ui.fragment.AppointmentManageFragment;
import com.miremex.packet.ui.fragment.GuaHaoDaPingActivity;
import com.miremex.packet.ui.fragment.GuaHaoDaPingFragment;
import com.miremex.packet.ui.fragment.OnlineBookingFragment;
import com.miremex.packet.ui.fragment.PatientDetailFragment;
import com.miremex.packet.ui.fragment.RechargeFragment;
import com.miremex.packet.ui.fragment.RecordListFragment2;
import com.miremex.packet.ui.widget.DayView;
import com.miremex.packet.ui.fragment.QueueInfoFragment;
import com.mk.core.ui.activity.FragmentHostActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;

import app.clinic.model.SettlementSummary;
import app.ui.dialog.BranchSelectDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

/** Queue, waiting-room display, doctors and appointments. */
@Config(qualifiers = "w480dp-h1600dp")
public class BookingJobsTest extends AppTest {

    /** Test set-up only: one call to the back-end stand-in, as the app's own requests send it. */
    private static void rpc(String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://rpc-server.example:38390/restful/rpc").openConnection();
        // setDoOutput makes HttpURLConnection send a POST once the body stream is opened.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/plain");
        try (OutputStream out = c.getOutputStream()) {
            // The caller's text is spliced in after a fixed database field, so json must be bare
            // comma-separated "key":"value" pairs without braces. For example, "\"a\":\"1\""
            // becomes {"db":"mssql","a":"1"}.
            out.write(("{\"db\":\"mssql\"," + json + "}").getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test. The response body is read fully and then
        // discarded.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().readAllBytes();
    }

    /** Registers the seeded patient 李四 today with the given doctor (2 = 张医生, 1 = 管理员). */
    private static void registerToday(int doctor) throws Exception {
        // Ids are sent as JSON strings. Each call adds one more registration for patient 1.
        rpc("\"function\":\"app_cmis_doctor_guahao\",\"doctor_id\":\"" + doctor + "\",\"pid\":\"1\"");
    }

    @Test
    public void patientSeesTheirPlaceInTodaysQueue() throws Exception {
        // Two registrations with doctor 2 give queue numbers 1 and 2. The assertions expect number
        // 2's row to show one person ahead and number 1's row to show none.
        registerToday(2);
        registerToday(2);
        FragmentHostActivity main = next(loginPatient());
        main.findViewById(R.id.queue_layout).performClick();
        FragmentHostActivity queue = next(main);
        assertTrue(queue.getFragment() instanceof QueueInfoFragment);
        // row returns null until the list has loaded and attached that row, so the test polls
        // instead of asserting at once.
        waitUntil(() -> row(queue, "前面还有1人") != null);
        assertTrue(texts(row(queue, "前面还有1人")).containsAll(Arrays.asList("演示门诊部", "李四", "2", "张医生")));
        assertTrue(texts(row(queue, "前面还有0人")).contains("1"));
    }

    @Test
    public void waitingRoomDisplayShowsTodaysRoomsAndPatientsAndRefreshes() throws Exception {
        registerToday(2);
        // 门诊管理 → 我的诊室外线屏 starts the display by its intent, which Android resolves from the manifest
        loginStaff();
        FragmentHostActivity menu = clinicMenu();
        // With checkActivities(true), Robolectric throws if a started intent resolves to no
        // declared activity, so the click below also proves the display is in the manifest.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(menu, "我的诊室外线屏").performClick();
        // The recorded intent is built into the activity explicitly. Keeping the controller lets
        // the test destroy that activity before building the second variant.
        ActivityController<GuaHaoDaPingActivity> controller = Robolectric.buildActivity(GuaHaoDaPingActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
        ListView patients = controller.get().findViewById(R.id.pat_list);
        ListView rooms = controller.get().findViewById(R.id.zhenshi_list);
        // The room list shows three texts per room: number, name and status. After the second
        // registration with doctor 1 it holds two rooms, six texts in all, and both read number 1
        // because each doctor's queue starts at 1.
        waitUntil(() -> patients.getAdapter() != null && patients.getAdapter().getCount() == 1);
        assertEquals("[李四]", texts(patients).toString());
        // a registration made meanwhile shows when the timer refreshes the screen
        registerToday(1);
        // Nothing in the test triggers this reload; the count can reach 2 only through the display
        // refreshing by itself while the test waits.
        waitUntil(() -> patients.getAdapter().getCount() == 2);
        assertEquals("[1, 李四, 候诊, 1, 李四, 候诊]", texts(rooms).toString());
        controller.destroy();
        // the timer-less variant loads the same list once
        GuaHaoDaPingFragment once = Robolectric.buildActivity(GuaHaoDaPingFragment.class).setup().get();
        ListView onceRooms = once.findViewById(R.id.zhenshi_list);
        waitUntil(() -> onceRooms.getAdapter() != null && onceRooms.getAdapter().getCount() == 2);
    }

    /** Runs the patient's main → doctors tab → branch picker; returns the main screen's host. */
    private static FragmentHostActivity doctorsOfTheBranch() {
        FragmentHostActivity main = next(loginPatient());
        main.findViewById(R.id.main_tab_manage).performClick();
        // The wait checks the dialog's type rather than just any dialog, because the branch list
        // is shown only after the doctors tab's request returns. The list must hold exactly one
        // branch, and item 0 is selected before confirming.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BranchSelectDialog);
        Dialog branches = ShadowDialog.getLatestDialog();
        ListView list = branches.findViewById(R.id.dialog_list);
        assertEquals("[演示门诊部]", texts(list).toString());
        shadowOf(list).performItemClick(0);
        branches.findViewById(R.id.dialog_sure).performClick();
        waitUntil(() -> doctorRow(main, "张医生") != null);
        return main;
    }

    /** The shown row of the named doctor in the doctor list, or null. */
    private static View doctorRow(FragmentHostActivity main, String doctor) {
        // The doctor list is read from the second child fragment (index 1) of the main screen's
        // fragment. Only rows currently attached to the RecyclerView are searched, so a doctor
        // scrolled out of view reads as absent.
        RecyclerView doctors = (RecyclerView) main.getFragment().getChildFragmentManager().getFragments().get(1)
                .getView().findViewById(R.id.common_list_rv);
        for (int i = 0; i < doctors.getChildCount(); i++) {
            // The name must equal one whole text of the row, unlike row(), which joins a row's
            // texts and matches a substring.
            if (texts(doctors.getChildAt(i)).contains(doctor)) {
                return doctors.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void patientPicksABranchAndSeesItsDoctorsAndChatsWithOne() {
        FragmentHostActivity main = doctorsOfTheBranch();
        doctorRow(main, "张医生").findViewById(R.id.communicate_with_dor).performClick();
        // The chat intent is read from the application's queue, not the host activity's. The
        // ChatInfo id is expected to be the doctor's name.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("张医生", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
    }

    /** Schedules 张医生 for the coming week, as his schedule screen does. */
    private static void scheduleTheDoctor() throws Exception {
        // Dates are sent in ISO yyyy-MM-dd form from LocalDate.toString, spanning today to seven
        // days on, for doctor 2 acting as the logged-in id 2.
        rpc("\"function\":\"app_paiban_gen_detail\",\"login_id\":\"2\",\"dor_id\":\"2\",\"return_id\":\"0\",\"riqi_begin\":\""
                + LocalDate.now() + "\",\"riqi_end\":\"" + LocalDate.now().plusDays(7) + "\"");
    }

    /** The patient opens 张医生's booking from the doctor list and picks the first day and its first time. */
    private static FragmentHostActivity openBooking() throws Exception {
        // The schedule must exist before the doctor list loads so the booking screen has days. The
        // test picks the first day, then waits for that day's times before picking the first time.
        scheduleTheDoctor();
        FragmentHostActivity main = doctorsOfTheBranch();
        doctorRow(main, "张医生").findViewById(R.id.dor_order).performClick();
        FragmentHostActivity booking = next(main);
        assertTrue(booking.getFragment() instanceof OnlineBookingFragment);
        RecyclerView days = booking.findViewById(R.id.order_date_recycle);
        waitUntil(() -> days.getChildCount() > 0);
        days.getChildAt(0).performClick();
        RecyclerView times = booking.findViewById(R.id.order_time_recycle);
        waitUntil(() -> times.getChildCount() > 0);
        times.getChildAt(0).performClick();
        return booking;
    }

    /** Books the first time of 张医生's first day for a first visit of 王五 (13900001111, 女, 30). */
    private static FragmentHostActivity bookOnline() throws Exception {
        FragmentHostActivity booking = openBooking();
        ((RadioButton) booking.findViewById(R.id.chuzhen)).setChecked(true);
        ((EditText) booking.findViewById(R.id.online_pat_name)).setText("王五");
        ((EditText) booking.findViewById(R.id.online_pat_phone)).setText("1390000111");
        // A ten-digit phone is refused on the client with a toast and no dialog. Only after the
        // number is corrected and sex and age are filled does submit reach the server, whose
        // answer arrives as a SweetAlertDialog.
        booking.findViewById(R.id.online_submit_btn).performClick();
        assertEquals("请输入正确的手机号！", lastToast());
        ((EditText) booking.findViewById(R.id.online_pat_phone)).setText("13900001111");
        ((EditText) booking.findViewById(R.id.online_pat_sex)).setText("女");
        ((EditText) booking.findViewById(R.id.online_pat_age)).setText("30");
        booking.findViewById(R.id.online_submit_btn).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        return booking;
    }

    @Test
    public void patientBooksAFirstVisitOnline() throws Exception {
        FragmentHostActivity booking = bookOnline();
        // the week view shows 张医生's work template: weekday mornings, no weekend
        assertEquals("1", ((DayView) booking.findViewById(R.id.fragment_paiban_modify_day_1)).getMorning());
        assertEquals("0", ((DayView) booking.findViewById(R.id.fragment_paiban_modify_day_6)).getMorning());
        SweetAlertDialog done = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // Runs of spaces in the slot label are squeezed to one before it is compared with the
        // dialog's message text.
        String slot = ((TextView) booking.findViewById(R.id.yuyue_TV)).getText().toString().replaceAll(" +", " ");
        assertEquals("[预约成功!, 预约成功：" + slot + ", 确定]", texts(done.getWindow().getDecorView()).toString());
        done.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        // Confirming the success dialog closes the booking screen.
        assertTrue(booking.isFinishing());
    }

    @Test
    public void aSlotTakenMeanwhileShowsTheServersRefusal() throws Exception {
        FragmentHostActivity booking = openBooking();
        // Slot 1 is booked directly on the server after the patient has picked a slot, so the
        // app's submit gets the server's refusal in a failure dialog.
        rpc("\"function\":\"app_insert_yuyue\",\"pat_name\":\"王五\",\"pat_tel\":\"13900001111\",\"dor_id\":\"2\",\"paiban_detail_id\":\"1\"");
        ((RadioButton) booking.findViewById(R.id.fuzhen)).setChecked(true);
        // For a return visit the phone field is expected to be prefilled with the logged-in
        // patient's number.
        assertEquals("13800000001", ((EditText) booking.findViewById(R.id.online_pat_phone)).getText().toString());
        booking.findViewById(R.id.online_submit_btn).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("[预约失败!, 该时段已被预约, 确定]", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
    }

    /** Opens the staff's 门诊管理 menu from its launcher (the staff home is behind the usage deadline). */
    private static FragmentHostActivity clinicMenu() {
        // The menu record is built from JSON holding only the menu name and its identifier. The
        // test then waits for the 预约管理 row as the sign the menu's items have loaded.
        ScreenLauncher.openMenu(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"menu_name\":\"门诊管理\",\"menu_name_identi\":\"menzhenguanli\"}", SettlementSummary.class), 1);
        FragmentHostActivity menu = host(started());
        waitUntil(() -> row(menu, "预约管理") != null);
        return menu;
    }

    /** The shown list row holding the text, or null. */
    private static View row(FragmentHostActivity host, String text) {
        RecyclerView list = host.findViewById(R.id.common_list_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The row's texts are joined with spaces and searched by substring, so the needle may
            // be part of a longer text, such as a phone number inside a labelled line.
            if (String.join(" ", texts(list.getChildAt(i))).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void patientSeesTheirAppointmentsAndGoesOnToPay() throws Exception {
        scheduleTheDoctor();
        // Slot 1 of the schedule just generated is booked directly for patient 李四. The row's pay
        // button must then be visible and lead to the recharge screen.
        rpc("\"function\":\"app_insert_yuyue\",\"pat_name\":\"李四\",\"pat_tel\":\"13800000001\",\"sex\":\"男\",\"age\":\"45\","
                + "\"dor_id\":\"2\",\"paiban_detail_id\":\"1\",\"remark\":\"from_Android\"");
        FragmentHostActivity main = next(loginPatient());
        main.findViewById(R.id.liuyan_interaction).performClick();
        FragmentHostActivity mine = next(main);
        assertTrue(mine.getFragment() instanceof AppointmentFragment);
        waitUntil(() -> row(mine, "预约医生:张医生") != null);
        assertTrue(texts(row(mine, "张医生")).containsAll(Arrays.asList("预约门店:演示门诊部", "登记人:李四", "预约时间:08:00")));
        View pay = row(mine, "张医生").findViewById(R.id.register_bt);
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();
        assertTrue(next(mine).getFragment() instanceof RechargeFragment);
    }

    @Test
    public void staffFindsAnOnlineBookingAndCancelsIt() throws Exception {
        bookOnline();
        loginStaff();
        FragmentHostActivity menu = clinicMenu();
        row(menu, "预约管理").performClick();
        // The 预约管理 row first asks a two-way choice: cancel leads to in-app management here, while
        // confirm opens the web page, as another test checks.
        SweetAlertDialog choice = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        choice.getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        FragmentHostActivity manage = next(menu);
        assertTrue(manage.getFragment() instanceof AppointmentManageFragment);
        manage.findViewById(R.id.layout_workload_datatime_end_tv).performClick();
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate week = LocalDate.now().plusDays(7);
        // DatePickerDialog months are 0-based, hence getMonthValue() - 1, so March becomes 2. A
        // week ahead covers the schedule range the booking was made in.
        end.updateDate(week.getYear(), week.getMonthValue() - 1, week.getDayOfMonth());
        end.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        EditText key = manage.findViewById(R.id.search_et);
        // An empty key is refused with a toast before any search runs.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字查询", lastToast());
        key.setText("王五");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> row(manage, "13900001111") != null);
        assertTrue(texts(row(manage, "王五")).containsAll(Arrays.asList("张医生", "女")));
        row(manage, "王五").findViewById(R.id.cancel_order).performClick();
        SweetAlertDialog sure = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        sure.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        // The wait ends only when both the toast has shown and the cancelled row is gone.
        waitUntil(() -> "已取消预约".equals(lastToast()) && row(manage, "王五") == null);
    }

    @Test
    public void staffOpensTheOnlineBookingPlatform() {
        loginStaff();
        FragmentHostActivity menu = clinicMenu();
        row(menu, "预约管理").performClick();
        SweetAlertDialog choice = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, choice.getButton(SweetAlertDialog.BUTTON_CANCEL).getVisibility());
        choice.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        // Confirm starts an ACTION_VIEW intent for the booking page instead of an in-app screen.
        Intent web = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://clinic.example/yuyue.html", web.getDataString());
    }

    @Test
    public void doctorSeesTheirBookedPatientsAndOpensOne() throws Exception {
        bookOnline();
        // The doctor account's menu has an extra 我的预约病人 row, which may arrive after 预约管理, so the
        // test waits for it separately.
        loginStaff("doctor", "123456");
        FragmentHostActivity menu = clinicMenu();
        waitUntil(() -> row(menu, "我的预约病人") != null);
        row(menu, "我的预约病人").performClick();
        FragmentHostActivity mine = next(menu);
        assertTrue(mine.getFragment() instanceof RecordListFragment2);
        waitUntil(() -> row(mine, "王五") != null);
        assertTrue(texts(row(mine, "王五")).containsAll(Arrays.asList("联系电话：13900001111", "预约医生：张医生")));
        row(mine, "王五").performClick();
        // Tapping the booked patient's row opens that patient's detail screen.
        assertTrue(next(mine).getFragment() instanceof PatientDetailFragment);
    }
}
