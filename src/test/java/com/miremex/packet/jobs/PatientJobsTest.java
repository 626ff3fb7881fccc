/*
 * Robolectric tests walk a staff member through patient work: searching for and adding patients,
 * registering visits, and reading each section of a patient's detail hub. The helpers chain
 * together: patients() logs in and opens the patient list, register() and hub() act on the 李四 row,
 * and item() opens a hub section that rows() flattens into text. Data that the visit screens would
 * send is created directly, with RequestHandler calls in treat() and charge() or with SQL through
 * ClinicServer. The helpers wait until those rows are stored before any screen reads them. Lists
 * are scrolled one position at a time, because only bound rows can be inspected.
 */
package com.miremex.packet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.miremex.packet.AppTest;
import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.miremex.packet.ui.fragment.PatientInfoFragment;
import com.miremex.packet.ui.fragment.PrescriptionEntryFragment2;
import com.mk.core.ui.activity.FragmentHostActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.function.Consumer;

import app.clinic.model.RegistrationRecord;
import app.notify.handlers.RequestHandler;
import backend.ClinicServer;

public class PatientJobsTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the screen a launcher starts from the application context. */
    private static FragmentHostActivity open(Consumer<Context> launcher) {
        // The loop repeats started() until it yields null. The host(started()) after the launcher
        // then refers to the launcher's screen. The loop has no delay.
        while (started() != null) {
            // screens started before (the staff main after login) are not this one
        }
        launcher.accept(app());
        return host(started());
    }

    private static void search(FragmentHostActivity host, String key) {
        EditText edit = host.findViewById(R.id.search_et);
        edit.setText(key);
        // Sets the query, then fires the editor action with IME_ACTION_SEARCH, as the keyboard's
        // search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static RecyclerView list(FragmentHostActivity host) {
        return host.findViewById(R.id.common_list_rv);
    }

    /** Waits for the confirm dialog asking the question and taps its sure button. */
    private static void confirm(String question) {
        // Scans every shown dialog for one still showing that has a sure button and contains the
        // question, so other dialogs do not get in the way. The dialog is looked up again after
        // the wait.
        waitUntil(() -> confirmDialog(question) != null);
        confirmDialog(question).findViewById(R.id.dialog_confirm_sure).performClick();
    }

    private static Dialog confirmDialog(String question) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.dialog_confirm_sure) != null && texts(d.getWindow().getDecorView()).contains(question)) {
                return d;
            }
        }
        return null;
    }

    /** The prescription entry opened with the new registration. */
    private static Intent entryOpened(Activity from) {
        // Peeks until an intent exists without consuming it, then consumes it and checks that it
        // hosts PrescriptionEntryFragment2.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent entry = shadowOf(from).getNextStartedActivity();
        assertEquals(PrescriptionEntryFragment2.class.getName(), entry.getStringExtra(FragmentHostActivity.EXTRA_NAME_FRAGMENT));
        return entry;
    }

    /** The registration the prescription entry was opened with. */
    private static RegistrationRecord registrationOpened(Activity from) {
        return (RegistrationRecord) entryOpened(from).getSerializableExtra("EXTRA_NAME_REGISTRATION");
    }

    /** Scrolls the list until a row shows the text, and returns that row. */
    private static View row(RecyclerView list, String text) {
        // Needs at least one adapter item. Each position is then scrolled into view and the
        // children on screen are searched, since RecyclerView holds views only for visible rows.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            waitUntil(() -> true);
            for (int c = 0; c < list.getChildCount(); c++) {
                if (String.join("\n", texts(list.getChildAt(c))).contains(text)) {
                    return list.getChildAt(c);
                }
            }
        }
        // Fails with the visible texts instead of returning null, so a missing row points straight
        // at what was shown.
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    /** The patient list after a staff login. */
    private static FragmentHostActivity patients() {
        loginStaff();
        return open(ScreenLauncher::openScreenRa);
    }

    /** The patient list's 挂号 for 李四: the registration the prescription entry opens with. */
    private static RegistrationRecord register(FragmentHostActivity patients) {
        // Clicks 挂号 on the 李四 row and confirms 是否挂号. The record returned is the RegistrationRecord
        // extra of the prescription entry this starts.
        row(list(patients), "李四").findViewById(R.id.registration_btn).performClick();
        confirm("是否挂号");
        return registrationOpened(patients);
    }

    /** The patient list's 历史 for 李四: the patient detail hub. */
    private static FragmentHostActivity hub(FragmentHostActivity patients) {
        row(list(patients), "李四").findViewById(R.id.history_btn).performClick();
        return next(patients);
    }

    private static FragmentHostActivity hub() {
        return hub(patients());
    }

    /**
     * Saves a medical record and a prescription (黄芪 12g and 当归 8g, 5 剂: lines of 6.00 and 8.00) for the visit through the requests the
     * medical-record and prescription screens send.
     */
    private static void treat(RegistrationRecord reg) {
        RequestHandler handler = new RequestHandler();
        // The registration id as a string, the form the requests take.
        String gid = "" + reg.getRegistrationId();
        // 头痛三天, 感冒 and 上呼吸道感染 are the texts later checked as 主诉, 中医诊断 and 西医诊断.
        handler.loadSetDetails(gid, "头痛三天", "发热", "", "", "", "", "感冒", "", "", "上呼吸道感染", "", "", "", "0", "");
        // The detail string holds one '|'-ended entry per herb. They give the 6.000 and 8.000
        // lines and the 14.000 total that the prescription and receipt screens are checked for.
        handler.loadInsertPrescriptionDetail("" + reg.getPatientId(), gid, "感冒", "发热", "3,黄芪,12,3,0,0,1,7,0,5,,0,0,0,0,,,0,0,0,0|4,当归,8,3,0,0,1,7,0,5,,0,0,0,0,,,0,0,0,0|");
        // Both saves complete asynchronously. The wait ends only once a chufang row and a bingli
        // row exist for this registration.
        waitUntil(() -> stored("SELECT COUNT(*) FROM chufang WHERE guahao_id = ?", gid) && stored("SELECT COUNT(*) FROM bingli WHERE guahao_id = ?", gid));
    }

    /** Charges the visit in cash (诊金 10 + 14 of drugs) through the request the settlement screen sends. */
    private static void charge(RegistrationRecord reg) {
        new RequestHandler().loadCharge("现金支付", "" + reg.getRegistrationId(), "24", "0", "" + reg.getPatientId());
        // Waits until a charge row exists for the registration before any screen lists charges.
        waitUntil(() -> stored("SELECT COUNT(*) FROM charge WHERE guahao_id = ?", "" + reg.getRegistrationId()));
    }

    private static boolean stored(String countSql, String gid) {
        try {
            // Parses gid to an int for the query parameter and reads the first column of the
            // count. Any value other than 0 means at least one row. A gid that is not numeric
            // throws, and the exception becomes an AssertionError.
            return !"0".equals(ClinicServer.column(countSql, Integer.parseInt(gid)).get(0));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the hub's menu item and returns the screen it opens. */
    private static FragmentHostActivity item(FragmentHostActivity hub, String name) {
        // Hub sections are rows of its list, matched by their label text.
        row(list(hub), name).performClick();
        return next(hub);
    }

    /** The rows of a history list, as one text, once the list has rows (scrolled through, the screen is small). */
    private static String rows(FragmentHostActivity screen) {
        RecyclerView list = list(screen);
        // Waits only for the first bound child. It then steps through every adapter position,
        // appending all visible texts after each scroll.
        waitUntil(() -> list.getChildCount() > 0);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            waitUntil(() -> true);
            // Rows visible at several positions are appended more than once; the callers' contains
            // checks allow that.
            out.append(String.join("\n", texts(list))).append("\n");
        }
        return out.toString();
    }

    @Test
    public void findsAPatientAndRegistersTodaysVisit() {
        loginStaff();
        FragmentHostActivity screen = open(ScreenLauncher::openScreenRa);
        search(screen, "李四");
        // The search narrows the adapter to one item, so child 0 is the 李四 row.
        waitUntil(() -> list(screen).getAdapter().getItemCount() == 1);
        View row = list(screen).getChildAt(0);
        assertTrue(texts(row).contains("李四"));
        row.findViewById(R.id.registration_btn).performClick();
        confirm("是否挂号");
        RegistrationRecord reg = registrationOpened(screen);
        assertEquals("李四", reg.getPatientName());
    }

    @Test
    public void addsAPatientWhoIsThenFoundInTheSearch() {
        loginStaff();
        FragmentHostActivity search = open(ScreenLauncher::openScreenRa);
        search.findViewById(R.id.title_bar_right).performClick();
        FragmentHostActivity add = next(search);
        // An empty form fails on the name. A form whose ID number fails the check is rejected
        // next. Clearing the ID and giving an age lets the submit reach the registration prompt.
        add.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入姓名！", lastToast());
        type(add, R.id.name_et, "王五");
        type(add, R.id.tel_et, "13800000002");
        type(add, R.id.id_et, "110101197901010012");
        add.findViewById(R.id.submit_btn).performClick();
        assertEquals("身份证校验失败，请核对后重新输入！", lastToast());
        type(add, R.id.id_et, "");
        type(add, R.id.age_et, "30");
        add.findViewById(R.id.submit_btn).performClick();
        confirm("是否挂号");
        RegistrationRecord reg = registrationOpened(add);
        assertEquals("王五", reg.getPatientName());
        // A newly added patient's first registration is 初诊.
        assertEquals("初诊", reg.getTreatmentType());

        // The search screen stays open under the add screen and is searched again. Exactly one row
        // must show 王五, with the typed phone.
        search(search, "王五");
        waitUntil(() -> texts(list(search)).contains("王五"));
        assertEquals(1, list(search).getChildCount());
        assertTrue(texts(list(search)).contains("13800000002"));
    }

    @Test
    public void listsTheDoctorsOwnPatients() {
        // Logs in as the doctor account, so the flagged screen lists that doctor's patients.
        loginStaff("doctor", "123456");
        FragmentHostActivity mine = open(ScreenLauncher::openFlaggedScreen);
        // the list hides its row buttons (挂号 and 历史) as one group
        assertFalse(row(list(mine), "李四").findViewById(R.id.registration_btn).isShown());
        row(list(mine), "李四").performClick();
        FragmentHostActivity detail = next(mine);
        assertTrue(texts(detail.findViewById(android.R.id.content)).contains("李四"));
    }

    @Test
    public void theHubListsThePatientsSectionsAndOpensThem() {
        FragmentHostActivity hub = hub();
        assertTrue(texts(hub.findViewById(android.R.id.content)).contains("自费卡号： K0001"));
        FragmentHostActivity visits = item(hub, "病历信息");
        assertEquals(PatientInfoFragment.class, fragmentOf(visits).getClass());
    }

    @Test
    public void theRegisteredVisitIsListed() {
        FragmentHostActivity patients = patients();
        register(patients);
        FragmentHostActivity visits = item(hub(patients), "病历信息");
        // The registration runs under the staff login, so that user's nickname 管理员 is shown as
        // 挂号医生.
        assertTrue(rows(visits).contains("挂号医生：管理员"));
        assertTrue(texts(list(visits)).contains("初诊"));
    }

    @Test
    public void aVisitShowsItsDiagnosisAndPrescriptions() throws Exception {
        FragmentHostActivity patients = patients();
        RegistrationRecord reg = register(patients);
        treat(reg);
        FragmentHostActivity visits = item(hub(patients), "病历信息");
        row(list(visits), "初诊").performClick();
        FragmentHostActivity visit = next(visits);
        // Reads the prescription number from the database, so the check does not depend on how the
        // number is made.
        String no = ClinicServer.column("SELECT chufang_no FROM chufang WHERE guahao_id = ?", reg.getRegistrationId()).get(0);
        waitUntil(() -> rows(visit).contains("中医诊断：感冒") && rows(visit).contains(no));
        assertTrue(rows(visit).contains("西医诊断：上呼吸道感染"));
        assertTrue(rows(visit).contains("主诉：头痛三天"));
    }

    @Test
    public void thePrescriptionOfAnEarlierVisitIsCopiedIntoTheNewOne() {
        FragmentHostActivity patients = patients();
        // The first visit is treated so it has a prescription. A second 挂号 opens a fresh entry,
        // whose title action leads through the visit list back to that earlier prescription.
        treat(register(patients));
        row(list(patients), "李四").findViewById(R.id.registration_btn).performClick();
        confirm("是否挂号");
        FragmentHostActivity entry = host(entryOpened(patients));
        entry.findViewById(R.id.title_bar_right).performClick();
        FragmentHostActivity visits = next(entry);
        row(list(visits), "初诊").performClick();
        FragmentHostActivity visit = next(visits);
        waitUntil(() -> rows(visit).contains("处方号："));
        row(list(visit), "处方号：").performClick();
        FragmentHostActivity prescription = next(visit);
        waitUntil(() -> rows(prescription).contains("黄芪"));
        // the prescription's total, and each line its own amount
        assertTrue(rows(prescription).contains("总金额：14.000"));
        assertTrue(rows(prescription).contains("6.000") && rows(prescription).contains("8.000"));
        // The prescription screen's title action finishes it. The entry then shows 黄芪, which
        // proves the lines were copied in.
        prescription.findViewById(R.id.title_bar_right).performClick();
        assertTrue(prescription.isFinishing());
        waitUntil(() -> texts(entry.findViewById(android.R.id.content)).contains("黄芪"));
    }

    @Test
    public void theMedicalRecordsSavedAreTheHistory() {
        FragmentHostActivity patients = patients();
        row(list(patients), "李四").findViewById(R.id.registration_btn).performClick();
        confirm("是否挂号");
        Intent intent = entryOpened(patients);
        // The saves are made before the entry screen is hosted from the same intent.
        treat((RegistrationRecord) intent.getSerializableExtra("EXTRA_NAME_REGISTRATION"));
        FragmentHostActivity entry = host(intent);
        entry.findViewById(R.id.bingli_bt).performClick();
        FragmentHostActivity record = next(entry);
        record.findViewById(R.id.medical_history_btn).performClick();
        FragmentHostActivity history = next(record);
        waitUntil(() -> rows(history).contains("头痛三天"));
        assertTrue(rows(history).contains("感冒"));
    }

    @Test
    public void followUps() {
        FragmentHostActivity screen = item(hub(), "回访记录");
        assertTrue(rows(screen).contains("备注：电话回访\n回访内容：症状好转"));
    }

    @Test
    public void appointmentHistory() throws Exception {
        // Inserts a schedule, a slot and an appointment directly. The slot refers to schedule id
        // 1, and the appointment refers to slot id 1.
        ClinicServer.update("INSERT INTO paiban(id, dor_id, dor_date) VALUES(1, 2, DATE '2030-01-02')");
        ClinicServer.update("INSERT INTO slot(id, paiban_id, dor_id, t, seq, yuyue_flag, pat_name) VALUES(1, 1, 2, '09:00', 1, 1, '李四')");
        ClinicServer.update("INSERT INTO yuyue(slot_id, dor_id, fendian_id, pid, pat_name, pat_tel, created) VALUES(1, 2, 1, 1, '李四', '13800000001', CURRENT_TIMESTAMP)");
        String shown = rows(item(hub(), "预约信息"));
        assertTrue(shown, shown.contains("2030-01-02") && shown.contains("张医生"));
    }

    @Test
    public void theRegistrationIsInTheRegistrationHistory() {
        FragmentHostActivity patients = patients();
        register(patients);
        String shown = rows(item(hub(patients), "挂号信息"));
        assertTrue(shown, shown.contains("管理员") && shown.contains("初诊"));
    }

    @Test
    public void cardTransactions() {
        String shown = rows(item(hub(), "卡上明细"));
        assertTrue(shown, shown.contains("现金充值") && shown.contains("200"));
    }

    @Test
    public void cardHistoryListsTheCardsRecords() {
        RecyclerView list = list(item(hub(), "卡上历史"));
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void theChargeIsSettledAndItsReceiptPrinted() throws Exception {
        // The UPDATE has no WHERE, so every branch row gets app_printer_id P1.
        ClinicServer.update("UPDATE branch SET app_printer_id = 'P1'");
        FragmentHostActivity patients = patients();
        RegistrationRecord reg = register(patients);
        treat(reg);
        charge(reg);
        FragmentHostActivity charges = item(hub(patients), "结账信息");
        String shown = rows(charges);
        assertTrue(shown, shown.contains("24"));
        // Opens the first listed charge as its receipt.
        list(charges).getChildAt(0).performClick();
        FragmentHostActivity receipt = next(charges);
        waitUntil(() -> rows(receipt).contains("黄芪"));
        // screen and receipt show each line's amount (小计)
        assertTrue(rows(receipt), rows(receipt).contains("6.000") && rows(receipt).contains("8.000"));
        receipt.findViewById(R.id.title_bar_right).performClick();
        // Confirming 是否打印？ prints. The printed text is read from the log entries under the tag
        // SmsSender and must hold both line amounts.
        confirm("是否打印？");
        waitUntil(() -> ShadowLog.getLogsForTag("SmsSender").stream().anyMatch(l -> l.msg.contains("黄芪")));
        assertTrue(ShadowLog.getLogsForTag("SmsSender").stream().anyMatch(l -> l.msg.contains("6.000") && l.msg.contains("8.000")));
    }

    @Test
    public void theImageSavedAtAVisitIsAmongTheCaseImages() {
        FragmentHostActivity patients = patients();
        RegistrationRecord reg = register(patients);
        // Saves an image for this visit the way a doctor's screen would, then waits until a pic
        // row exists for the registration.
        new RequestHandler().loadDoctorInsertPic(reg.getPatientId(), reg.getRegistrationId(), "http://images.example/case/1.png");
        waitUntil(() -> stored("SELECT COUNT(*) FROM pic WHERE guahao_id = ?", "" + reg.getRegistrationId()));
        RecyclerView list = list(item(hub(patients), "病历图像"));
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row is cast to ImageView, and the wait ends once its image is loaded.
        waitUntil(() -> ((android.widget.ImageView) list.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void points() {
        String shown = rows(item(hub(), "积分管理"));
        assertTrue(shown, shown.contains("消费积分") && shown.contains("20"));
    }

    @Test
    public void messageLog() {
        String shown = rows(item(hub(), "留言互动"));
        assertTrue(shown, shown.contains("请问复诊时间？"));
    }

    @Test
    public void insuranceRecords() {
        String shown = rows(item(hub(), "医保信息"));
        assertTrue(shown, shown.contains("MZ0001"));
    }

    @Test
    public void changeLog() {
        loginPatient();
        // hub() logs in as staff again after the patient login.
        String shown = rows(item(hub(), "变更日志"));
        assertTrue(shown, shown.contains("李四"));
    }
}
