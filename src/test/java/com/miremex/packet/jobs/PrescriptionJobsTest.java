/*
 * End-to-end Robolectric tests of a doctor's prescription work: entering a prescription and
 * reviewing it, importing drugs from a last prescription, a visit history or a template, case
 * photos, visit records, fee changes, saving templates, a symptom case search, a patient's status
 * list and treatment execution. The tests drive the real screens by clicking views, idling the
 * main looper after clicks, and polling with waitUntil until server replies are on screen. Some
 * tests seed data straight into the backend through rpc or ClinicServer before any screen opens.
 * registerAndOpenEntry is the shared start: it logs in, registers the first listed patient and
 * returns the entry screen. enterHerbRow and review build on it, and nextScreen follows each
 * screen's started intents to the next one.
 */
package com.miremex.packet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.miremex.packet.AppTest;
import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.miremex.packet.ui.fragment.PrescriptionEntryFragment2;
import com.miremex.packet.ui.fragment.PrescriptionResultFragment;
import com.miremex.packet.ui.widget.PrescriptionInputView;
import com.mk.core.ui.activity.FragmentHostActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.ClinicServer;

public class PrescriptionJobsTest extends AppTest {

    /** The doctor logs in through the login screen; the screens it opened are left behind. */
    private static void loginDoctor() {
        loginStaff("doctor", "123456");
        // started() is called until it returns null so that every intent queued by the login is
        // used up. After that, the next started() in a test returns a screen the test opened
        // itself.
        while (started() != null) {
            // drain
        }
    }

    /** The latest dialog shown. */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling the main looper runs the work the click handler posted, so the next assertion
        // sees its effect.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** 处方录入 patient list → 挂号 on 李四 → the prescription entry opens for the new registration. */
    private FragmentHostActivity registerAndOpenEntry() {
        loginDoctor();
        ScreenLauncher.openScreenRa(RuntimeEnvironment.getApplication());
        FragmentHostActivity list = host(started());
        RecyclerView rv = find(list.getWindow().getDecorView(), RecyclerView.class);
        // The patient list fills from a server reply, so the first row exists only once the
        // adapter reports items.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // A RecyclerView that is never measured and laid out has no child views, and getChildAt(0)
        // would be null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.getChildAt(0).findViewById(R.id.registration_btn).performClick();
        // Confirming the registration dialog is what starts the entry screen.
        click(dialog().getWindow().getDecorView(), R.id.dialog_confirm_sure);
        // The entry may be started from the application context or from the list activity, so both
        // queues are checked. next(list) then takes it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || shadowOf(list).peekNextStartedActivity() != null);
        return next(list);
    }

    /** Calls the stand-in directly (setup only): one JSON-RPC call, its first result row. */
    private static com.google.gson.JsonObject rpc(String function, String... kv) throws Exception {
        // The body always carries db and function, and each following pair of kv adds one string
        // property. An odd kv length fails at kv[i + 1].
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("db", "mssql");
        body.addProperty("function", function);
        for (int i = 0; i < kv.length; i += 2) {
            body.addProperty(kv[i], kv[i + 1]);
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                "http://rpc-server.example:38390/restful/rpc").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String reply = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // The first row of resultset is returned. A reply whose resultset is empty throws here,
        // and callers that poll treat that as not ready.
        return com.google.gson.JsonParser.parseString(reply).getAsJsonObject()
                .getAsJsonArray("resultset").get(0).getAsJsonObject();
    }

    /** Setup: 李四 registered with the doctor and given a prescription of the lines (id,name,dose,...). */
    private static int prescribed(String symptom, String lines) throws Exception {
        // The registration row's id is both the guahao_id of the prescription inserted next and
        // the value returned.
        String gid = rpc("app_cmis_doctor_guahao", "doctor_id", "2", "pid", "1").get("id").getAsString();
        // Each drug in lines is a comma-separated record closed by '|'. The diagnosis is fixed as
        // 感冒, which later screens show.
        rpc("app_insert_chufang_detail2", "dor_id", "2", "pid", "1", "guahao_id", gid, "zhenduan_name", "感冒",
                "zhenzhuan_name", symptom, "chufang_detail", lines);
        return Integer.parseInt(gid);
    }

    /** Lays out a list and taps its row. */
    private static void tapRow(View screen, int position) {
        // Measuring with zero specs and a 4000-pixel height lays out enough rows that
        // getChildAt(position) is not null for the positions used here.
        RecyclerView rv = find(screen, RecyclerView.class);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        rv.getChildAt(position).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void search(View screen, String key) {
        EditText edit = screen.findViewById(R.id.search_et);
        edit.setText(key);
        // The search runs on the IME search action, not on the text change, so the action is fired
        // by hand.
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static List<String> rowTexts(View screen) {
        RecyclerView rv = find(screen, RecyclerView.class);
        // Exact 1000 by 4000 specs make the list bind its rows before texts reads them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return texts(rv);
    }

    /** Waits until the app's requests are answered and handled: these screens load many lists at once. */
    private static void settle() {
        okhttp3.Dispatcher calls;
        try {
            // NetworkClient keeps its OkHttpClient in a private field, and its Dispatcher is the
            // only place the running call count can be read. Reflection failures become an
            // AssertionError so the test stops instead of running on.
            java.lang.reflect.Field client = app.net.NetworkClient.class.getDeclaredField("client");
            client.setAccessible(true);
            calls = ((okhttp3.OkHttpClient) client.get(app.net.NetworkClient.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The count can reach zero and then rise again when a handled reply sends the next
        // request. The loop repeats until it stays at zero.
        do {
            waitUntil(() -> calls.runningCallsCount() == 0); // a handled reply may send the next request
        } while (calls.runningCallsCount() > 0);
    }

    /** The visit list's last visit, then its prescription: the prescription screen. */
    private static FragmentHostActivity prescriptionOfLastVisit(FragmentHostActivity visits) {
        RecyclerView vrv = find(visits.getWindow().getDecorView(), RecyclerView.class);
        // The last laid-out row is tapped. getChildCount counts only the rows bound by the layout
        // in tapRow.
        tapRow(visits.getWindow().getDecorView(), vrv.getChildCount() - 1);
        FragmentHostActivity visit = nextScreen(visits);
        // The visit screen lists several kinds of rows, and the prescription row is the one that
        // shows a prescription number starting with CF.
        waitUntil(() -> rowTexts(visit.getWindow().getDecorView()).toString().contains("处方号：CF"));
        RecyclerView crv = find(visit.getWindow().getDecorView(), RecyclerView.class);
        // Only the first matching row is clicked. If none matched, no click is made and nextScreen
        // gets whatever was started before.
        for (int i = 0; i < crv.getChildCount(); i++) {
            if (texts(crv.getChildAt(i)).toString().contains("处方号：CF")) {
                crv.getChildAt(i).performClick();
                break;
            }
        }
        return nextScreen(visit);
    }

    /** The next started screen that names a fragment. */
    private static FragmentHostActivity nextScreen(android.app.Activity from) {
        android.content.Intent intent;
        do {
            // Intents with no component, such as implicit ones, are skipped because host needs a
            // screen class.
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        // When the activity's own queue is empty, the screen was started through the application,
        // so started() is used.
        if (intent == null) {
            intent = started();
        }
        return host(intent);
    }

    private static void pickInList(ListView list, String text) {
        int pos = -1;
        // Each row view is built from the adapter, because a ListView under Robolectric may have
        // no laid-out children. The loop stops at the first row whose texts contain the text.
        for (int i = 0; i < list.getCount() && pos < 0; i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                pos = i;
            }
        }
        assertTrue(text + " not in list", pos >= 0);
        // performItemClick is given the row view, position and id, so the list's item click
        // listener runs as for a real tap.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getAdapter().getItemId(pos));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The fee-category picker that opens with the lookups: 中草药. */
    private static void pickHerbs() {
        // The category dialog opens with the screen but lists nothing until its reply arrives.
        waitUntil(() -> dialog() != null && dialog().isShowing()
                && ((ListView) dialog().findViewById(R.id.dialog_list)).getCount() > 0);
        // settle lets the other lookups that load with the screen finish before a category is
        // chosen.
        settle();
        Dialog category = dialog();
        pickInList(category.findViewById(R.id.dialog_list), "中草药");
        click(category.getWindow().getDecorView(), R.id.dialog_sure);
    }

    /** The entry after registration: category 中草药, one row 黄芪 found by its pinyin code; returns the entry screen. */
    private FragmentHostActivity enterHerbRow() {
        FragmentHostActivity entry = registerAndOpenEntry();
        View root = fragmentOf(entry).getView();
        pickHerbs();
        PrescriptionInputView row = find(root.findViewById(R.id.prescription_layout), PrescriptionInputView.class);
        click(row, R.id.name_et);
        // The pinyin code goes into drug_et, on the entry's root, after the name field of the row
        // was clicked.
        type(root, R.id.drug_et, "hq");
        ListView drugs = root.findViewById(R.id.drug_lv);
        // A count of exactly 1 shows that the code matches only one drug, which is then picked.
        assertEquals(1, drugs.getCount());
        pickInList(drugs, "黄芪");
        return entry;
    }

    @Test
    public void entersAPrescriptionFoundByPinyinAndSubmitsToTheReview() {
        FragmentHostActivity entry = enterHerbRow();
        View root = fragmentOf(entry).getView();
        // The first submit has no dose per use and must be refused with this toast.
        click(root, R.id.done_btn);
        assertEquals("请输入药品每次用量!", lastToast());

        PrescriptionInputView row = find(root.findViewById(R.id.prescription_layout), PrescriptionInputView.class);
        type(row, R.id.number_et, "10");
        click(row, R.id.use_et);
        // The usage picker is a dialog whose ListView is found by type, not by id.
        pickInList(find(dialog().getWindow().getDecorView(), ListView.class), "先煎");
        assertTrue(texts(row).contains("先煎"));
        type(root, R.id.diagnose_et, "感冒");
        // 价格：1.00元 is the price of 10 of 黄芪 at the rate the server returns.
        assertTrue(texts(root).contains("价格：1.00元"));
        click(root, R.id.done_btn);

        FragmentHostActivity review = nextScreen(entry);
        assertTrue(fragmentOf(review) instanceof PrescriptionResultFragment);
        List<String> shown = texts(review.getWindow().getDecorView());
        // The total 11.00 is the 1.00 subtotal plus a diagnosis fee of 10.00.
        assertTrue(shown.toString(), shown.contains("小计: 1.00元") && shown.contains("总金额: 11.00"));
    }

    /** The entry's 提交 with 黄芪 10 g: the review screen. */
    private FragmentHostActivity review() {
        FragmentHostActivity entry = enterHerbRow();
        View root = fragmentOf(entry).getView();
        // Unlike the first test, no usage is picked here, so the review screen gets the row with
        // dose and diagnosis only.
        type(find(root.findViewById(R.id.prescription_layout), PrescriptionInputView.class), R.id.number_et, "10");
        type(root, R.id.diagnose_et, "感冒");
        click(root, R.id.done_btn);
        return nextScreen(entry);
    }

    @Test
    public void importsTheLastPrescriptionIntoASingleRow() throws Exception {
        // The seeded prescription is what the import button loads as the patient's last one.
        prescribed("咳嗽", "4,当归,6,0,0,0,0,1,0,2,|");
        FragmentHostActivity entry = registerAndOpenEntry();
        View root = fragmentOf(entry).getView();
        pickHerbs();
        // Adding a second row makes the import refuse, because it requires that no drug rows are
        // filled.
        click(root, R.id.add_prescription_input_iv);
        click(root, R.id.last_recipe);
        assertEquals("请清除所有药品栏再导入！", lastToast());
        android.widget.LinearLayout rows = root.findViewById(R.id.prescription_layout);
        // Deleting row 1 leaves a single empty row for the import to fill.
        click(rows.getChildAt(1), R.id.delete_iv);

        click(root, R.id.last_recipe);
        waitUntil(() -> texts(rows).contains("当归"));
        // The seeded dose 6 is shown as the float 6.0.
        assertTrue(texts(rows).toString(), texts(rows).contains("6.0"));
        // use_number_et takes 2 from the seeded prescription.
        assertEquals("2", ((EditText) root.findViewById(R.id.use_number_et)).getText().toString());
    }

    @Test
    public void copiesTheDrugsOfAHistoryPrescriptionFromThePatientsRecords() throws Exception {
        prescribed("胃痛", "4,当归,6,0,0,0,0,1,0,2,|");
        FragmentHostActivity entry = registerAndOpenEntry();
        View root = fragmentOf(entry).getView();
        pickHerbs();
        // title_bar_right on the entry opens the patient's visit history. The visit list is waited
        // on until a 复诊 row appears.
        click(root, R.id.title_bar_right);
        FragmentHostActivity visits = nextScreen(entry);
        waitUntil(() -> rowTexts(visits.getWindow().getDecorView()).toString().contains("复诊"));
        FragmentHostActivity recipe = prescriptionOfLastVisit(visits);
        waitUntil(() -> rowTexts(recipe.getWindow().getDecorView()).contains("当归"));
        // title_bar_right on the prescription screen copies its drugs back. The entry's root is
        // still held, so its rows are read directly.
        click(recipe.getWindow().getDecorView(), R.id.title_bar_right);

        android.widget.LinearLayout rows = root.findViewById(R.id.prescription_layout);
        assertTrue(texts(rows).toString(), texts(rows).contains("当归") && texts(rows).contains("6.0"));
    }

    @Test
    public void uploadsACasePhotoForTheVisitAndOffersAnotherSlot() throws Exception {
        FragmentHostActivity entry = registerAndOpenEntry();
        View root = fragmentOf(entry).getView();
        android.widget.LinearLayout images = root.findViewById(R.id.image_layout);
        // The image layout starts with one empty slot.
        assertEquals(1, images.getChildCount());
        click(images.getChildAt(0), R.id.item_image_image);
        // The slot starts a picker for a result, and that request is answered below with a made-up
        // reply.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(entry).getNextStartedActivityForResult();

        java.io.File photo = java.io.File.createTempFile("case", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        android.content.Intent chosen = new android.content.Intent();
        // The picker's reply carries the chosen file paths as a string list under result.
        chosen.putStringArrayListExtra("result", new java.util.ArrayList<>(java.util.List.of(photo.getPath())));
        shadowOf(entry).receiveResult(picker.intent, android.app.Activity.RESULT_OK, chosen);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A second child shows the photo took the first slot and a new empty slot was added.
        assertEquals(2, images.getChildCount());

        int gid = ((app.clinic.model.RegistrationRecord) fragmentOf(entry).getArguments().get("EXTRA_NAME_REGISTRATION")).getRegistrationId();
        // The upload is checked on the server: the registration's case picture row must gain a
        // pic_path. Any rpc failure, including an empty resultset, counts as not yet.
        waitUntil(() -> {
            try {
                return rpc("app_get_pat_history_case_pic", "guahao_id", String.valueOf(gid)).has("pic_path");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void writesTheVisitRecordWithPickedDiagnosesAndReturnsItToTheEntry() {
        FragmentHostActivity entry = registerAndOpenEntry();
        View entryRoot = fragmentOf(entry).getView();
        click(entryRoot, R.id.bingli_bt);
        // The record screen is started for a result and is built straight from that intent.
        android.content.Intent open = shadowOf(entry).getNextStartedActivityForResult().intent;
        FragmentHostActivity record = host(open);
        View root = fragmentOf(record).getView();
        type(root, R.id.zhusu_ET, "咳嗽三天");
        type(root, R.id.symptom_ET, "咽痛");
        click(root, R.id.notarize_btn);
        // Saving without the first TCM diagnosis is refused with this toast.
        assertEquals("中医诊断一不能为空!", lastToast());

        pick(root.findViewById(R.id.zhongyi_img_1), "咳嗽");
        pick(root.findViewById(R.id.xiyi_img_1), "急性支气管炎");
        type(root, R.id.TCM_diagnosis_two, "感冒");
        type(root, R.id.dispose_opinion, "清热止咳");
        click(root, R.id.notarize_btn);
        // A successful save finishes the record screen, and its result code and intent are then
        // handed back to the entry by hand.
        waitUntil(() -> record.isFinishing());
        assertEquals("病历保存成功", lastToast());

        shadowOf(entry).receiveResult(open, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The entry's diagnosis gets the first TCM diagnosis, and its symptom field gets the chief
        // complaint typed in zhusu_ET.
        assertEquals("咳嗽", ((EditText) entryRoot.findViewById(R.id.diagnose_et)).getText().toString());
        assertEquals("咳嗽三天", ((EditText) entryRoot.findViewById(R.id.symptom_et)).getText().toString());
    }

    @Test
    public void changesTheFeeAndSubmitsForTheAmountDueWhichTheChargeListShows() {
        FragmentHostActivity review = review();
        View root = fragmentOf(review).getView();
        // An empty fee must be refused before any request is sent.
        type(root, R.id.diagnose_fee_et, "");
        click(root, R.id.modify_diagnose_fee_btn);
        assertEquals("请输入诊金费！", lastToast());
        type(root, R.id.diagnose_fee_et, "20");
        click(root, R.id.modify_diagnose_fee_btn);
        waitUntil(() -> "修改成功！".equals(lastToast()));
        // 21.00 is the drugs' 1.00 plus the new fee of 20.
        assertTrue(texts(root).contains("总金额: 21.00"));
        type(root, R.id.patient_address_et, "北京市朝阳区新地址3号");
        click(root, R.id.save_address_btn);
        // settle lets the address save reply finish before the prescription is submitted.
        settle();

        click(root, R.id.notarize_btn);
        waitUntil(() -> "处方已提交,请选择收费方式".equals(lastToast()));
        // The pay button is shown only after the submit reply, and it opens the payment dialog.
        assertEquals(View.VISIBLE, root.findViewById(R.id.pay_btn).getVisibility());
        click(root, R.id.pay_btn);
        assertTrue(dialog().isShowing());

        // the charge list shows the bill the server computed: 1.00 of drugs + 20 diagnosis fee
        ScreenLauncher.openTitledScreenAc(RuntimeEnvironment.getApplication(), "收费");
        FragmentHostActivity charges = host(started());
        waitUntil(() -> rowTexts(charges.getWindow().getDecorView()).toString().contains("李四"));
        assertTrue(rowTexts(charges.getWindow().getDecorView()).toString(),
                rowTexts(charges.getWindow().getDecorView()).toString().contains("21"));

        // and the patient's history: the visit → its prescription numbers → the drugs
        app.clinic.model.PatientProfile patient = (app.clinic.model.PatientProfile) fragmentOf(review).getArguments().get("EXTRA_NAME_PATIENT");
        ScreenLauncher.openTitledPatientFlag(RuntimeEnvironment.getApplication(), "病历信息", patient, false);
        FragmentHostActivity visits = host(started());
        // The visit list is ready once a row names the registering doctor.
        waitUntil(() -> rowTexts(visits.getWindow().getDecorView()).contains("挂号医生：张医生"));
        FragmentHostActivity recipe = prescriptionOfLastVisit(visits);
        waitUntil(() -> rowTexts(recipe.getWindow().getDecorView()).contains("黄芪"));
    }

    @Test
    public void modifyReplacesThePrescriptionAndTheTotalFollows() {
        FragmentHostActivity review = review();
        View root = fragmentOf(review).getView();
        android.widget.LinearLayout cards = root.findViewById(R.id.prescription_layout);
        // The fee is read from the field, not assumed, so the expected total follows whatever fee
        // the review loaded.
        float fee = Float.parseFloat(((EditText) root.findViewById(R.id.diagnose_fee_et)).getText().toString());
        assertTrue(texts(root).contains(String.format("总金额: %.2f", 1 + fee)));
        // 修改 on the card opens the entry with it; its changed dose comes back in place of the card
        click(find(cards, com.miremex.packet.ui.widget.RecipeInputLayout.class), R.id.modification_chufang);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(review).getNextStartedActivityForResult();
        FragmentHostActivity entry = host(asked.intent);
        View form = fragmentOf(entry).getView();
        waitUntil(() -> texts(form).contains("黄芪"));
        // Changing the dose from 10 to 30 triples the drug price, from 1.00 to 3.00.
        type(find(form.findViewById(R.id.prescription_layout), PrescriptionInputView.class), R.id.number_et, "30");
        click(form, R.id.done_btn);
        // The entry's result is handed back to the review by hand, as if the entry had returned.
        shadowOf(review).receiveResult(asked.intent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, cards.getChildCount());
        // The total is now 3.00 plus the same fee.
        assertTrue(texts(root).toString(), texts(root).contains(String.format("总金额: %.2f", 3 + fee)));
    }

    @Test
    public void importsATemplatesDrugsIntoTheEntry() throws Exception {
        // The template's detail lists two drugs in the same record format that prescribed uses.
        rpc("app_insert_chufang_temp_main", "dor_id", "2", "temp_name", "补气方", "zhuzhi", "气虚",
                "chufang_detail", "3,黄芪,15,0,0,0,0,1,0|4,当归,6,0,0,0,0,1,0|");
        FragmentHostActivity entry = enterHerbRow();
        View root = fragmentOf(entry).getView();
        click(root, R.id.get_temp_btn);
        FragmentHostActivity templates = nextScreen(entry);
        waitUntil(() -> rowTexts(templates.getWindow().getDecorView()).contains("补气方"));
        // A key that matches no template must empty the list.
        search(templates.getWindow().getDecorView(), "不存在");
        waitUntil(() -> !rowTexts(templates.getWindow().getDecorView()).contains("补气方"));
        // The search also matches the template's indication (zhuzhi), not only its name.
        search(templates.getWindow().getDecorView(), "气虚");
        waitUntil(() -> rowTexts(templates.getWindow().getDecorView()).contains("补气方"));
        tapRow(templates.getWindow().getDecorView(), 0);

        FragmentHostActivity pick = nextScreen(templates);
        waitUntil(() -> rowTexts(pick.getWindow().getDecorView()).toString().contains("当归"));
        click(pick.getWindow().getDecorView(), R.id.title_bar_right);
        // Confirming on the drug pick screen finishes it and fills the entry.
        assertTrue(pick.isFinishing());

        List<String> rows = new java.util.ArrayList<>();
        android.widget.LinearLayout layout = root.findViewById(R.id.prescription_layout);
        // Texts of every row are gathered, because the template's drugs are spread over several
        // rows.
        for (int i = 0; i < layout.getChildCount(); i++) {
            rows.addAll(texts(layout.getChildAt(i)));
        }
        assertTrue(rows.toString(), rows.contains("黄芪") && rows.contains("15.0") && rows.contains("当归") && rows.contains("6.0"));
    }

    @Test
    public void createsATemplateThatMyTemplatesLists() {
        loginDoctor();
        ScreenLauncher.openFlag(RuntimeEnvironment.getApplication(), false);
        FragmentHostActivity templates = host(started());
        click(templates.getWindow().getDecorView(), R.id.title_bar_right);
        FragmentHostActivity create = nextScreen(templates);
        View root = fragmentOf(create).getView();
        // These are the same category steps as pickHerbs, done on the template creation screen.
        waitUntil(() -> dialog() != null && dialog().isShowing()
                && ((ListView) dialog().findViewById(R.id.dialog_list)).getCount() > 0);
        settle();
        Dialog category = dialog();
        pickInList(category.findViewById(R.id.dialog_list), "中草药");
        click(category.getWindow().getDecorView(), R.id.dialog_sure);
        PrescriptionInputView row = find(root.findViewById(R.id.prescription_layout), PrescriptionInputView.class);
        click(row, R.id.name_et);
        // The pinyin code is typed in upper case here.
        type(root, R.id.drug_et, "GC");
        pickInList(root.findViewById(R.id.drug_lv), "甘草");
        type(row, R.id.number_et, "3");
        click(root, R.id.save_btn);
        Dialog save = dialog();
        // The save dialog has its own save_btn. Its first click has no name and must be refused.
        click(save.getWindow().getDecorView(), R.id.save_btn);
        assertEquals("请输入模板名称！", lastToast());
        type(save.getWindow().getDecorView(), R.id.template_name, "甘草汤");
        click(save.getWindow().getDecorView(), R.id.save_btn);
        waitUntil(() -> "模板保存成功！".equals(lastToast()));

        // Opening the template list again loads it fresh, so the new template must come from the
        // server.
        ScreenLauncher.openFlag(RuntimeEnvironment.getApplication(), false);
        FragmentHostActivity again = host(started());
        waitUntil(() -> rowTexts(again.getWindow().getDecorView()).contains("甘草汤"));
    }

    @Test
    public void suggestsPastCasesBySymptomAndShowsTheirDrugs() throws Exception {
        prescribed("咳嗽咽痛", "4,当归,6,0,0,0,0,1,0,2,|");
        // The patient's sex is set so the search row and the detail can be checked for 女.
        ClinicServer.update("UPDATE patient SET sex = '女' WHERE pid = 1");
        // staff main → settings tab → 中医
        FragmentHostActivity main = next(loginStaff("doctor", "123456"));
        main.findViewById(R.id.zhongyi).performClick();
        FragmentHostActivity search = next(main);
        View screen = search.getWindow().getDecorView();
        // An empty keyword is refused with a toast before any search is sent.
        search(screen, "");
        assertEquals("请输入病症关键字查询", lastToast());
        // 咽痛 is only part of the seeded symptom 咳嗽咽痛, so the search matches inside the symptom
        // text.
        search(screen, "咽痛");
        waitUntil(() -> rowTexts(screen).toString().contains("咳嗽咽痛"));
        assertTrue(rowTexts(screen).toString(), rowTexts(screen).contains("女"));
        tapRow(screen, 0);

        FragmentHostActivity detail = nextScreen(search);
        waitUntil(() -> rowTexts(detail.getWindow().getDecorView()).contains("当归"));
        List<String> shown = rowTexts(detail.getWindow().getDecorView());
        // The detail shows the diagnosis 感冒 that prescribed inserted, the symptom and the sex.
        assertTrue(shown.toString(), shown.contains("感冒") && shown.contains("咳嗽咽痛") && shown.contains("女"));
    }

    @Test
    public void patientSeesTheStatusOfTheirPrescriptions() throws Exception {
        prescribed("头痛", "3,黄芪,10,0,0,0,0,1,0,1,|");
        FragmentHostActivity main = next(loginPatient());
        main.findViewById(R.id.chufang_info).performClick();
        FragmentHostActivity status = next(main);
        View screen = status.getWindow().getDecorView();
        // The seeded prescription was never charged, so it is listed as 未收费.
        waitUntil(() -> rowTexts(screen).toString().contains("未收费"));
        search(screen, "");
        assertEquals("请输入关键字查询", lastToast());
        // CF is the start of the prescription numbers, as shown in 处方号：CF, so the search finds the
        // seeded one.
        search(screen, "CF");
        waitUntil(() -> rowTexts(screen).toString().contains("中草药"));
    }

    @Test
    public void executesAndUndoesATreatmentItemOfTheDay() throws Exception {
        // The seeded line is a treatment item, which is listed on the technology screen.
        prescribed("腰痛", "6,针灸,1,0,0,0,0,1,0,1,|");
        loginDoctor();
        ScreenLauncher.openValueScreenR(RuntimeEnvironment.getApplication(), "医技管理");
        FragmentHostActivity tech = host(started());
        View screen = tech.getWindow().getDecorView();
        waitUntil(() -> rowTexts(screen).toString().contains("针灸"));
        // a range that ended yesterday has nothing
        click(screen, R.id.layout_workload_datatime_end_tv);
        android.app.DatePickerDialog end = (android.app.DatePickerDialog) dialog();
        java.time.LocalDate y = java.time.LocalDate.now().minusDays(1);
        // DatePickerDialog months are zero-based, hence getMonthValue() - 1.
        end.updateDate(y.getYear(), y.getMonthValue() - 1, y.getDayOfMonth());
        end.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !rowTexts(screen).toString().contains("针灸"));
        click(screen, R.id.layout_workload_datatime_end_tv);
        end = (android.app.DatePickerDialog) dialog();
        java.time.LocalDate today = java.time.LocalDate.now();
        end.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        end.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the end date is today again, the item comes back with its 执行 button.
        waitUntil(() -> rowTexts(screen).toString().contains("执行"));

        RecyclerView rv = find(screen, RecyclerView.class);
        rv.getChildAt(0).findViewById(R.id.carry_on_BT).performClick();
        waitUntil(() -> "执行成功".equals(lastToast()));
        // After execution, the row offers 取消 to undo it.
        waitUntil(() -> rowTexts(screen).contains("取消"));
    }
}
