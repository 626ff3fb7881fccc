/*
 * Robolectric tests of the stock jobs a staff user works through: stock-in and stock-out vouchers,
 * the voucher query and detail, stock by storeroom, and the level and expiry alarms. Each test
 * logs in, opens a screen through ScreenLauncher, clicks views and picks rows in its dialogs, and
 * waits for the toasts or rows that arrive later. The helpers run in a fixed order: voucherIn
 * before line() fills the form, then saveAndConfirm or savedStockIn closes it, and only then do
 * stockOf or voucherQuery open a fresh screen to check the result.
 */
package com.miremex.packet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miremex.packet.AppTest;
import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.miremex.packet.ui.widget.DrugInputView;
import com.mk.core.ui.activity.FragmentHostActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.clinic.model.StockVoucher;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.StoreSelectDialog;

public class StockJobsTest extends StaffScreenTest {

    /** Picks a row of a list view. */
    private static void pick(ListView list, int position) {
        // Clicks the row with no row view; the listener still gets the position and the adapter's
        // id for that position.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
    }

    private static TextView text(FragmentHostActivity screen, int id) {
        return screen.findViewById(id);
    }

    /** Opens a new voucher screen's storeroom choice and picks the storeroom. */
    private static FragmentHostActivity voucherIn(FragmentHostActivity screen, int storeroom) {
        // The storeroom dialog appears after the form opens, so the helper waits for it before
        // picking; position 2 yields 中药房 in these tests.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof StoreSelectDialog);
        Dialog stores = ShadowDialog.getLatestDialog();
        pick(stores.findViewById(R.id.dialog_list), storeroom);
        stores.findViewById(R.id.dialog_sure).performClick();
        // A non-empty voucher type shows the form has applied the chosen storeroom, e.g. 采购入库 for
        // a stock-in.
        waitUntil(() -> text(screen, R.id.fragment_voucher_modify_type_tv).length() > 0);
        return screen;
    }

    /** Fills the voucher's first line: the drug found by pinyin, quantity and price. */
    private static DrugInputView line(FragmentHostActivity screen, String py, String qty, String price) {
        // Works on the first line of the drugs layout only, so a second call refills that same
        // line instead of adding one.
        DrugInputView line = (DrugInputView) ((ViewGroup) screen.findViewById(R.id.drugs_layout)).getChildAt(0);
        line.clickName();
        ((EditText) screen.findViewById(R.id.drug_et)).setText(py);
        ListView drugs = screen.findViewById(R.id.drug_lv);
        // The pinyin must narrow the drug list to exactly one match so that position 0 is the
        // wanted drug; "HQ" is expected to give 黄芪.
        assertEquals(1, drugs.getAdapter().getCount());
        pick(drugs, 0);
        ((EditText) line.findViewById(R.id.number_et)).setText(qty);
        ((EditText) line.findViewById(R.id.price_et)).setText(price);
        return line;
    }

    /** Saves the voucher, answers "是否确认单据？" with yes and waits for the server's answer. */
    private static void saveAndConfirm(FragmentHostActivity screen) {
        screen.findViewById(R.id.fragment_vocher_modify_submit_btn).performClick();
        // The confirmation question appears only after the save succeeds, so the dialog is read
        // after this toast and not right after the click.
        waitUntil(() -> "单据保存成功".equals(lastToast()));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog);
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否确认单据？"));
        confirm.findViewById(R.id.dialog_confirm_sure).performClick();
        waitUntil(() -> "单据已确认".equals(lastToast()));
        assertTrue(screen.isFinishing());
    }

    /** The stock line of a drug in a storeroom (药品库存查询 → storeroom → its drugs). */
    private static String stockOf(String storeroom, String drug) {
        ScreenLauncher.openTitledScreenSb(app(), "药品库存查询");
        FragmentHostActivity stores = opened();
        // The storerooms load later; rows() lays the list out again on each poll so newly bound
        // rows are seen.
        waitUntil(() -> texts(rows(stores)).contains(storeroom));
        row(stores, storeroom).performClick();
        // The screen started from the storeroom row is titled with the storeroom name followed by
        // 药品查询.
        FragmentHostActivity drugs = next(stores);
        assertEquals(storeroom + "药品查询", text(drugs, R.id.title_bar_title).getText().toString());
        waitUntil(() -> texts(rows(drugs)).contains(drug));
        List<String> shown = texts(row(drugs, drug));
        // Takes the row's last text and keeps what follows the last 库存数量： label; (?s) lets the
        // greedy .* run across newlines. E.g. "…库存数量：20500.0g" becomes "20500.0g".
        return shown.get(shown.size() - 1).replaceAll("(?s).*库存数量：", "");
    }

    @Test
    public void stockInVoucherIsSavedConfirmedAndAddsToTheStoreroom() {
        login();
        // A null StockVoucher starts a blank form, which the asserts below show as a 采购入库 voucher
        // in the chosen storeroom.
        ScreenLauncher.openVoucher(app(), (StockVoucher) null);
        FragmentHostActivity screen = voucherIn(opened(), 2);
        assertEquals("中药房", text(screen, R.id.fragment_voucher_modify_category_tv).getText().toString());
        assertEquals("采购入库", text(screen, R.id.fragment_voucher_modify_type_tv).getText().toString());
        screen.findViewById(R.id.fragment_voucher_modify_provider_tv).performClick();
        // Picks the second entry of the supplier dialog, expected to be 同仁饮片厂.
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.data_lv), 1);
        assertEquals("同仁饮片厂", text(screen, R.id.fragment_voucher_modify_provider_tv).getText().toString());
        ((EditText) screen.findViewById(R.id.fragment_voucher_modify_fapiao_et)).setText("FP001");

        // An empty quantity is refused on submit with a toast and nothing is saved, so the same
        // first line is then refilled with 500.
        line(screen, "HQ", "", "0.12");
        screen.findViewById(R.id.fragment_vocher_modify_submit_btn).performClick();
        assertEquals("请填写数量", lastToast());

        line(screen, "HQ", "500", "0.12");
        saveAndConfirm(screen);
        // 20500.0g is the 20000g on hand, the amount the stock-out refusal reports, plus the 500g
        // received.
        assertEquals("20500.0g", stockOf("中药房", "黄芪"));
    }

    @Test
    public void stockOutVoucherTakesFromTheStoreroomAndMoreThanItHoldsIsRefused() {
        login();
        // Opens the stock-out form (type 领用出库) with the same storeroom choice as the stock-in.
        ScreenLauncher.openVoucherScreenN(app(), (StockVoucher) null);
        FragmentHostActivity screen = voucherIn(opened(), 2);
        assertEquals("领用出库", text(screen, R.id.fragment_voucher_modify_type_tv).getText().toString());

        // 30000g is more than the 20000g on hand, so saving is refused with the drug and its stock
        // in the toast; the price stays empty for a stock-out.
        line(screen, "HQ", "30000", "");
        screen.findViewById(R.id.fragment_vocher_modify_submit_btn).performClick();
        // Waits on the prefix because the refusal arrives later, then checks the exact text.
        waitUntil(() -> lastToast() != null && lastToast().startsWith("库存不足"));
        assertEquals("库存不足：黄芪 现有20000", lastToast());

        line(screen, "HQ", "300", "");
        saveAndConfirm(screen);
        // 19700.0g is the 20000g on hand less the 300g taken.
        assertEquals("19700.0g", stockOf("中药房", "黄芪"));
    }

    /** A saved stock-in voucher without the confirmation: a stock-in of 黄芪 500g at 0.12 from 同仁饮片厂, left unconfirmed. */
    private static void savedStockIn() {
        ScreenLauncher.openVoucher(app(), (StockVoucher) null);
        FragmentHostActivity screen = voucherIn(opened(), 2);
        screen.findViewById(R.id.fragment_voucher_modify_provider_tv).performClick();
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.data_lv), 1);
        ((EditText) screen.findViewById(R.id.fragment_voucher_modify_fapiao_et)).setText("FP001");
        line(screen, "HQ", "500", "0.12");
        screen.findViewById(R.id.fragment_vocher_modify_submit_btn).performClick();
        waitUntil(() -> "单据保存成功".equals(lastToast()));
        // Answers no to the confirmation question, which leaves the voucher saved but unconfirmed;
        // the form still closes.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    /** 单据查询, waiting for the in tab to list a voucher. */
    private static FragmentHostActivity voucherQuery() {
        ScreenLauncher.openTitledScreenYb(app(), "单据查询");
        FragmentHostActivity query = opened();
        // Index 0 is the in tab's list; it is laid out again on each poll until rows arrive.
        waitUntil(() -> list(query, 0).getChildCount() > 0);
        return query;
    }

    private static String voucherNo(RecyclerView list) {
        // Takes the first row's text that starts with "单据号：" and drops those four characters, e.g.
        // "单据号：X1" gives "X1"; get() throws if no such text exists.
        return texts(list.getChildAt(0)).stream().filter(t -> t.startsWith("单据号：")).findFirst().get().substring(4);
    }

    @Test
    public void voucherQueryFindsSearchesEditsAndConfirmsVouchers() {
        login();
        savedStockIn();
        FragmentHostActivity query = voucherQuery();
        String no = voucherNo(list(query, 0));
        assertTrue(String.join("\n", texts(list(query, 0))).contains("是否确认：否"));

        // An empty keyword only raises a toast, an unknown number empties the list, and the saved
        // number lists that voucher alone.
        search(query, 0, "");
        assertEquals("请输入单据号", lastToast());
        search(query, 0, "XX");
        waitUntil(() -> list(query, 0).getChildCount() == 0);
        search(query, 0, no);
        waitUntil(() -> list(query, 0).getChildCount() == 1);

        rowOf(list(query, 0), no).findViewById(R.id.confirm_vocuher_btn).performClick(); // 修改 → the voucher form
        FragmentHostActivity edit = opened();
        // The form is ready once the reloaded voucher's invoice field shows FP001.
        waitUntil(() -> "FP001".equals(text(edit, R.id.fragment_voucher_modify_fapiao_et).getText().toString()));
        assertEquals("中药房", text(edit, R.id.fragment_voucher_modify_category_tv).getText().toString());
        ((EditText) edit.findViewById(R.id.fragment_voucher_modify_fapiao_et)).setText("FP002");
        edit.findViewById(R.id.fragment_vocher_modify_submit_btn).performClick();
        waitUntil(() -> "单据保存成功".equals(lastToast()));

        rowOf(list(query, 0), no).findViewById(R.id.modify_vocuher_btn).performClick(); // 确认
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否确认单据？"));
        confirm.findViewById(R.id.dialog_confirm_sure).performClick();
        // Confirming from the query list refreshes the row, which then shows the confirmation and
        // the confirmer.
        waitUntil(() -> String.join("\n", texts(list(query, 0))).contains("是否确认：是"));
        assertTrue(String.join("\n", texts(list(query, 0))).contains("确认人：管理员"));

        query.findViewById(R.id.main_tab_manage).performClick(); // the out tab lists stock-outs only
        waitUntil(() -> query.findViewById(R.id.main_tab_manage).isSelected());
        // Index 1 is the second RecyclerView in the walk, the out tab's list, which stays empty
        // because no stock-out was saved.
        assertEquals(0, list(query, 1).getChildCount());
    }

    @Test
    public void voucherDetailShowsLinesSupplierTotalAndConfirmer() {
        login();
        ScreenLauncher.openVoucher(app(), (StockVoucher) null);
        FragmentHostActivity screen = voucherIn(opened(), 2);
        screen.findViewById(R.id.fragment_voucher_modify_provider_tv).performClick();
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.data_lv), 1);
        line(screen, "HQ", "500", "0.12");
        saveAndConfirm(screen);

        FragmentHostActivity query = voucherQuery();
        String no = voucherNo(list(query, 0));
        // Clicking the row itself, not one of its buttons, opens the voucher detail.
        rowOf(list(query, 0), no).performClick();
        FragmentHostActivity detail = opened();
        // Waits for the drug line to be bound before reading every text of the detail list.
        waitUntil(() -> texts(rows(detail)).contains("黄芪"));
        List<String> shown = texts(rows(detail));
        assertTrue(shown.toString(), shown.contains(no));
        assertTrue(shown.toString(), shown.contains("500"));
        assertTrue(shown.toString(), shown.contains("0.12"));
        assertTrue(shown.toString(), shown.contains("供应商：同仁饮片厂"));
        // 总价 60.0 is 500 × 0.12.
        assertTrue(shown.toString(), shown.contains("总价：60.0"));
        assertTrue(shown.toString(), shown.contains("确认人：管理员"));
    }

    @Test
    public void stockByStoreroomListsTheStoreroomsDrugsAndFiltersThemByName() {
        login();
        ScreenLauncher.openTitledScreenSb(app(), "药品库存查询");
        FragmentHostActivity stores = opened();
        waitUntil(() -> texts(rows(stores)).contains("西药房"));
        assertTrue(texts(rows(stores)).containsAll(java.util.Arrays.asList("西药房", "中成药房", "中药房")));
        row(stores, "中药房").performClick();
        FragmentHostActivity drugs = next(stores);
        waitUntil(() -> texts(rows(drugs)).contains("甘草"));
        // 中药房 lists three drugs before any filter.
        assertEquals(3, rows(drugs).getChildCount());
        search(drugs, 0, "");
        assertEquals("输入汉字检索！", lastToast());
        // A Chinese character filters the list down to the matching drug, here one row holding
        // 5000.0g.
        search(drugs, 0, "当");
        waitUntil(() -> rows(drugs).getChildCount() == 1);
        assertTrue(String.join("\n", texts(rows(drugs))).contains("库存数量：5000.0g"));
    }

    @Test
    public void stockAlarmsListDrugsOutsideTheirLevelsAndBatchesNearExpiry() {
        login();
        ScreenLauncher.openTitledScreenJb(app(), "高低储量报警");
        FragmentHostActivity levels = opened();
        // The level alarm lists drugs outside their stock levels: 感冒清热颗粒 is listed and 黄芪 is not.
        waitUntil(() -> rows(levels).getChildCount() > 0);
        String shown = String.join("\n", texts(rows(levels)));
        assertTrue(shown, shown.contains("感冒清热颗粒"));
        assertTrue(shown, !shown.contains("黄芪"));
        search(levels, 0, "");
        assertEquals("请输入关键字查询", lastToast());

        ScreenLauncher.openTitledScreenS(app(), "有效期报警");
        FragmentHostActivity expiry = opened();
        waitUntil(() -> rows(expiry).getChildCount() > 0);
        assertEquals(1, rows(expiry).getChildCount()); // only the batch of 甘草 expires within 30 days
        assertTrue(texts(rows(expiry)).containsAll(java.util.Arrays.asList("甘草", "剩余数量：3000")));
    }
}
