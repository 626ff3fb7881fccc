/*
 * Robolectric tests of report screens: charge query, fee category statistics, doctor performance,
 * workload, the leader console, the clinic day log and SMS records. Data is seeded by calling the
 * app's own request classes through send, which listens for their replies and returns the result
 * of the first new reply. Report screens are then opened with ScreenLauncher, and their visible
 * text is polled. shown joins the text of each visible TextView with '|', so assertions can match
 * a label and its value side by side, as in 诊金|10.00|.
 */
package com.miremex.packet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.miremex.packet.AppTest;
import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.miremex.packet.ui.fragment.LeadQueryActivity;
import com.mk.core.ui.activity.FragmentHostActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.clinic.model.DoctorSchedule;
import app.clinic.model.GenericResponse;
import app.clinic.model.PatientProfile;
import app.clinic.model.RegistrationRecord;
import app.clinic.model.ScheduleDetailRecord;
import app.event.DataListener;
import app.event.EventSubscriber;
import app.manager.UserManager;
import app.notify.handlers.RequestHandler;
import app.notify.handlers.RequestStore;
import app.notify.handlers.StaffFilter;
import app.resource.ViewIds;

/** Issue 15: reports and statistics, leader console, clinic day log, SMS records. */
public class ReportJobsTest extends AppTest {

    /** Replies to the requests a test sends itself through the app's handlers. */
    private final List<Object> replies = new ArrayList<>();
    /**
     * Only onValueReplaced records anything: it appends the value to replies. The other callbacks
     * return false.
     */
    private final DataListener capture = new DataListener() {
        @Override public boolean onValueReplaced(String key, Object value) { replies.add(value); return true; }
        @Override public boolean onValueChanged(String key, Object value) { return false; }
        @Override public boolean onKeyRemoved(String key) { return false; }
        @Override public boolean onKeyQueried(String key) { return false; }
        @Override public boolean onKeyValue(String key, Object value) { return false; }
    };

    /** Logs 张医生 in through the login screen and leaves no screen pending. */
    private static void loginDoctor() {
        loginStaff("doctor", "123456");
        // Clearing the queue makes the next started() return the screen the test opens, not one
        // the login started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private Object send(EventSubscriber handler, Runnable call) {
        // The size before the call marks where this call's reply will land. Older replies are
        // ignored, and the result is read from that index.
        int before = replies.size();
        handler.addListener(capture);
        call.run();
        waitUntil(() -> replies.size() > before);
        // A reply that is not a GenericResponse fails here with a ClassCastException.
        return ((GenericResponse<?>) replies.get(before)).getResult();
    }

    /** The registration desk registers 李四 with 张医生 (fee 10) and the settlement screen takes it in cash. */
    private int chargeCash() {
        RequestHandler handler = new RequestHandler();
        RegistrationRecord reg = (RegistrationRecord) send(handler, () -> handler.loadDoctorRegistration(2, 1));
        // The charge is 10.0 in cash with 0 discount. The report tests below expect exactly these
        // totals.
        send(handler, () -> handler.loadCharge("现金支付", "" + reg.getRegistrationId(), "10.0", "0", "1"));
        return reg.getRegistrationId();
    }

    private static android.view.View row(FragmentHostActivity host, int index) {
        androidx.recyclerview.widget.RecyclerView list = host.findViewById(R.id.common_list_rv);
        return list.getChildAt(index);
    }

    private static FragmentHostActivity open(java.util.function.Consumer<android.content.Context> launcher) {
        launcher.accept(RuntimeEnvironment.getApplication());
        return host(started());
    }

    /** Picks a day in the date dialog that the given date label opens. */
    private static void pick(TextView label, LocalDate day) {
        label.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, hence getMonthValue() - 1.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Every text on screen that the user can see. */
    private static String shown(android.app.Activity activity) {
        StringBuilder visible = new StringBuilder();
        collectShown(activity.getWindow().getDecorView(), visible);
        return visible.toString();
    }

    private static void collectShown(android.view.View view, StringBuilder out) {
        // A view that is not shown hides its whole subtree, so the walk stops there.
        if (!view.isShown()) return;
        // The instanceof check also takes in TextView subclasses such as buttons and edit fields.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectShown(group.getChildAt(i), out);
        }
    }

    /** 张医生 works every session of every day; his schedule for today is made and 李四 books its first slot. */
    private void bookToday() {
        String today = LocalDate.now().toString();
        StaffFilter filter = new StaffFilter();
        // The working hours of three sessions are given, and all the day and session flags are set
        // to 1.
        send(filter, () -> filter.loadFullRecord(2, "08:00", "12:00", "14:00", "17:30", "18:00", "22:00",
                "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1"));
        // A schedule is made for today's range, from 00:00:00 to 23:59:59.
        send(filter, () -> filter.loadPairValue(2, today + " 00:00:00", today + " 23:59:59"));
        // The doctor's schedules are listed, and the one whose date starts with today is taken.
        // get() throws if no such schedule was made.
        int day = ((List<?>) send(filter, () -> filter.loadCount(2))).stream().map(DoctorSchedule.class::cast)
                .filter(d -> d.getDorDate().startsWith(today)).findFirst().get().getId();
        RequestStore store = new RequestStore();
        // Today's first slot is booked.
        ScheduleDetailRecord slot = (ScheduleDetailRecord) ((List<?>) send(store, () -> store.loadDorSchedule(2, day))).get(0);
        RequestHandler handler = new RequestHandler();
        send(handler, () -> handler.loadInsertYuyue("李四", "13800000001", "男", "45", 2, slot.getScheduleDetailId(), "", 0, 1, ""));
    }

    /** The branch report's first row opens the leader console of that branch. */
    private static LeadQueryActivity console() {
        FragmentHostActivity host = open(c -> ScreenLauncher.openTitledScreenP(c, "领导查询"));
        waitUntil(() -> shown(host).contains("演示门诊部"));
        row(host, 0).performClick();
        // The branch row starts the console, which is built directly from that intent so the test
        // holds the created activity.
        android.content.Intent intent = shadowOf(host).getNextStartedActivity();
        return org.robolectric.Robolectric.buildActivity(LeadQueryActivity.class, intent).setup().get();
    }

    @Test
    public void chargeQueryTotalsTheCashChargesOfTheChosenDays() {
        loginDoctor();
        chargeCash();
        FragmentHostActivity host = open(c -> ScreenLauncher.openTitledScreenFb(c, "收费查询"));
        // A start date of yesterday makes the range include today's charge.
        pick(host.findViewById(R.id.layout_workload_datatime_start_tv), LocalDate.now().minusDays(1));
        waitUntil(() -> shown(host).contains("记录数量：1笔"));
        String s = shown(host);
        // Receivable and received are both 10.0 because the discount was 0.
        assertTrue(s, s.contains("应收累计：10.0元"));
        assertTrue(s, s.contains("折扣累计：0.0元"));
        assertTrue(s, s.contains("实收累计：10.0元"));
        assertTrue(s, s.contains("李四"));
    }

    @Test
    public void feeCategoryStatisticsSumTheChargedFeesPerCategory() {
        loginDoctor();
        chargeCash();
        FragmentHostActivity host = open(c -> ScreenLauncher.openTitledScreenGb(c, "费用分类统计"));
        waitUntil(() -> shown(host).contains("应收累计：10.0元"));
        assertTrue(shown(host), shown(host).contains("诊金"));
    }

    @Test
    public void doctorPerformanceListsEachDoctorAndOpensTheFeeClassesOfOne() {
        loginDoctor();
        chargeCash();
        FragmentHostActivity host = open(c -> ScreenLauncher.openTitledScreenHb(c, "医生业绩"));
        waitUntil(() -> shown(host).contains("总收入：10.00元"));
        assertTrue(shown(host), shown(host).contains("张医生"));
        // Row 1 is the doctor's row. Its detail lists the fee classes.
        row(host, 1).performClick();
        FragmentHostActivity detail = next(host);
        waitUntil(() -> shown(detail).contains("姓名：张医生") && shown(detail).contains("诊金"));
    }

    @Test
    public void myWorkloadSumsTheLoggedInDoctorsChargedFees() {
        loginDoctor();
        chargeCash();
        FragmentHostActivity host = open(c -> ScreenLauncher.openTitledScreenR(c, "我的工作量"));
        waitUntil(() -> shown(host).contains("诊金|10.00|"));
        assertTrue(shown(host), shown(host).contains("姓名：张医生"));
        // The totals appear as label and value pairs in view order.
        assertTrue(shown(host), shown(host).contains("应收总计|10.00|折扣总计|0.00|实收总计|10.00|"));
    }

    @Test
    public void leaderQueryListsBranchSalesAndARowOpensItsConsole() {
        loginDoctor();
        chargeCash();
        LeadQueryActivity console = console();
        assertEquals("领导查询--演示门诊部", ((TextView) console.findViewById(ViewIds.title_bar_title)).getText().toString());
        // The second tab shows today's figures. The wait also covers the field not yet existing.
        console.findViewById(ViewIds.lead_left_tv2).performClick();
        waitUntil(() -> console.findViewById(R.id.today_yingshou_sum) != null
                && "10.0".equals(((TextView) console.findViewById(R.id.today_yingshou_sum)).getText().toString()));
        assertEquals("1", ((TextView) console.findViewById(R.id.today_shoufei)).getText().toString());
    }

    @Test
    public void clinicDayLogListsTheDaysRegistrations() {
        loginDoctor();
        chargeCash();
        FragmentHostActivity host = open(c -> ScreenLauncher.openTitledScreenIb(c, "门诊日志"));
        waitUntil(() -> shown(host).contains("李四"));
    }

    @Test
    public void patientSeesTheSmsStoredForHim() {
        loginDoctor();
        int reg = chargeCash();
        RequestHandler handler = new RequestHandler();
        send(handler, () -> handler.loadChargeShortMessage("http://pay.example/p/1", "" + reg, "0"));
        // The doctor is cleared first so the patient login starts from no user.
        UserManager.getInstance().clearUser();
        loginPatient();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        FragmentHostActivity host = open(ScreenLauncher::openScreenH);
        waitUntil(() -> shown(host).contains("http://pay.example/p/1"));
    }

    @Test
    public void staffSeeTheSmsOfAPatient() {
        loginDoctor();
        RequestStore store = new RequestStore();
        store.addListener(capture);
        // Only the reply's arrival matters here, so the listener is added by hand and no result is
        // read.
        store.loadSchedule("13800000001", "1234");
        waitUntil(() -> !replies.isEmpty());
        RequestHandler handler = new RequestHandler();
        PatientProfile patient = (PatientProfile) ((List<?>) send(handler, () -> handler.loadFindPat("李四"))).get(0);
        FragmentHostActivity host = open(c -> ScreenLauncher.openTitledPatientScreenPa(c, "短信发送", patient));
        // The stored SMS text must appear in full on the patient's SMS screen.
        waitUntil(() -> shown(host).contains("您的验证码是1234，有效期5分钟。若非本人操作，可不予理会。"));
        assertTrue(shown(host), shown(host).contains("李四"));
    }

    @Test
    public void consoleBookingsPerDayCountTheBranchsBookings() throws Exception {
        loginDoctor();
        bookToday();
        LeadQueryActivity console = console();
        console.findViewById(ViewIds.lead_left_tv3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pick(console.findViewById(R.id.layout_workload_datatime_start_tv), LocalDate.now().minusDays(3));
        waitUntil(() -> shown(console).contains(LocalDate.now() + "|"));
        // The empty text between today's date and 1 comes from an empty view in the row. The 1 is
        // today's booking.
        assertTrue(shown(console), shown(console).contains(LocalDate.now() + "||1|"));
        // a pull to refresh loads again and the spinner stops when the reply is in
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout pull = console.findViewById(R.id.common_list_srl);
        // SwipeRefreshLayout keeps its listener in a private field. setRefreshing(true) does not
        // call it, so onRefresh is called by hand.
        java.lang.reflect.Field listener = pull.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        pull.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // The spinner stops only when the handler for the reload's reply turns it off.
        waitUntil(() -> !pull.isRefreshing());
    }

    @Test
    public void consoleIsRecreatedOnEveryTab() {
        loginDoctor();
        LeadQueryActivity first = console();
        android.content.Intent intent = first.getIntent();
        // Each tab gets a new console from the same intent. After its tab is clicked, the console
        // is recreated and must show its 总收入： figure again.
        for (int tab : new int[]{ViewIds.lead_left_tv1, ViewIds.lead_left_tv2, ViewIds.lead_left_tv3, ViewIds.lead_left_tv4}) {
            org.robolectric.android.controller.ActivityController<LeadQueryActivity> console =
                    org.robolectric.Robolectric.buildActivity(LeadQueryActivity.class, intent).setup();
            console.get().findViewById(tab).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            console.recreate();
            waitUntil(() -> shown(console.get()).contains("总收入："));
        }
    }

    @Test
    public void consoleBookingsPerDoctorCountTodaysBookings() {
        loginDoctor();
        bookToday();
        LeadQueryActivity console = console();
        console.findViewById(ViewIds.lead_left_tv4).performClick();
        // The per-doctor tab counts today's bookings. The one made in bookToday gives the doctor a
        // count of 1.
        waitUntil(() -> shown(console).contains("张医生|1|"));
        assertTrue(shown(console), shown(console).contains("张医生|1|"));
    }
}
