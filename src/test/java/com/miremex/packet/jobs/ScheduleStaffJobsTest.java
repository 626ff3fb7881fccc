package com.miremex.packet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miremex.packet.AppTest;
import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.activity.FragmentHostActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class ScheduleStaffJobsTest extends StaffScreenTest {

    /** Logs out the current staff member and logs in another. */
    private static void loginAs(String name) {
        app.manager.UserManager.getInstance().clearUser();
        loginStaff(name, "123456");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop
        }
    }

    private static TextView text(FragmentHostActivity screen, int id) {
        return screen.findViewById(id);
    }

    private static String shown(RecyclerView list) {
        return String.join("\n", texts(list));
    }

    /** Picks a date in the date dialog the view opens. */
    private static void date(FragmentHostActivity screen, int id, LocalDate day) {
        screen.findViewById(id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.dialog_date_dp)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.findViewById(R.id.dialog_date_sure).performClick();
    }

    /** 排班管理 → 张医生's working-hours button: the I4 screen, filled. */
    private static FragmentHostActivity scheduleModify() {
        ScreenLauncher.openTitledScreenP2(app(), "排班管理");
        FragmentHostActivity staff = opened();
        waitUntil(() -> texts(rows(staff)).contains("张医生"));
        row(staff, "张医生").findViewById(R.id.modify_btn).performClick();
        FragmentHostActivity modify = next(staff);
        waitUntil(() -> text(modify, R.id.fragment_paiban_modify_name_tv).length() > 0);
        return modify;
    }

    /** I4 as the administrator: 张医生 works every morning; schedule generated for today and the next 6 days. */
    private static void generateWeek() {
        FragmentHostActivity modify = scheduleModify();
        for (int d = 1; d <= 7; d++) {
            ViewGroup day = modify.findViewById(new int[]{R.id.fragment_paiban_modify_day_1, R.id.fragment_paiban_modify_day_2,
                    R.id.fragment_paiban_modify_day_3, R.id.fragment_paiban_modify_day_4, R.id.fragment_paiban_modify_day_5,
                    R.id.fragment_paiban_modify_day_6, R.id.fragment_paiban_modify_day_7}[d - 1]);
            ((CheckBox) day.getChildAt(1)).setChecked(true);
            ((CheckBox) day.getChildAt(2)).setChecked(false);
            ((CheckBox) day.getChildAt(3)).setChecked(false);
        }
        date(modify, R.id.paibantime_start_tv, LocalDate.now());
        date(modify, R.id.paibantime_end_tv, LocalDate.now().plusDays(6));
        modify.findViewById(R.id.submit).performClick();
        try { waitUntil(() -> lastToast() != null && lastToast().startsWith("生成排班")); } catch (AssertionError e) { throw new AssertionError(lastToast() + " " + texts(modify.getWindow().getDecorView())); }
        assertEquals("生成排班7天", lastToast());
    }

    @Test
    public void workingHoursAndWeeklyPatternGenerateTheSchedule() {
        login();
        FragmentHostActivity modify = scheduleModify();
        assertEquals("张医生", text(modify, R.id.fragment_paiban_modify_name_tv).getText().toString());
        date(modify, R.id.paibantime_start_tv, LocalDate.now().plusDays(3));
        date(modify, R.id.paibantime_end_tv, LocalDate.now());
        modify.findViewById(R.id.submit).performClick();
        assertEquals("开始日期不能大于结束日期！", lastToast());

        generateWeek();
    }

    @Test
    public void myScheduleListsMyDaysAndOpensADay() {
        login();
        generateWeek();
        loginAs("doctor");
        ScreenLauncher.openTitledScreenO(app(), "我的排班");
        FragmentHostActivity mine = opened();
        waitUntil(() -> rows(mine).getChildCount() > 0);
        assertEquals(7, rows(mine).getChildCount());
        String today = LocalDate.now().toString();
        assertTrue(shown(rows(mine)), shown(rows(mine)).contains(today));
        row(mine, today).performClick();
        FragmentHostActivity day = next(mine);
        waitUntil(() -> rows(day).getChildCount() > 0);
        assertTrue(shown(rows(day)), shown(rows(day)).contains("08:00"));
    }

    @Test
    public void aSlotOfADayIsClosedAndOpenedAgain() {
        login();
        generateWeek();
        loginAs("doctor");
        ScreenLauncher.openTitledScreenO(app(), "我的排班");
        FragmentHostActivity mine = opened();
        waitUntil(() -> rows(mine).getChildCount() > 0);
        rows(mine).getChildAt(0).performClick();
        FragmentHostActivity day = next(mine);
        waitUntil(() -> rows(day).getChildCount() > 0);
        CheckBox hide = rows(day).getChildAt(0).findViewById(R.id.yincang_check);
        assertTrue(!hide.isChecked());
        hide.performClick();
        waitUntil(() -> "已隐藏该时段".equals(lastToast()));
        waitUntil(() -> ((CheckBox) rows(day).getChildAt(0).findViewById(R.id.yincang_check)).isChecked());
        ((CheckBox) rows(day).getChildAt(0).findViewById(R.id.yincang_check)).performClick();
        waitUntil(() -> "已开放该时段".equals(lastToast()));
        waitUntil(() -> !((CheckBox) rows(day).getChildAt(0).findViewById(R.id.yincang_check)).isChecked());
    }

    @Test
    public void aStaffMembersShiftsTakeAndCancelLeave() {
        login();
        generateWeek();
        ScreenLauncher.openTitledScreenP2(app(), "排班管理");
        FragmentHostActivity staff = opened();
        waitUntil(() -> texts(rows(staff)).contains("张医生"));
        search(staff, 0, "");
        assertEquals("输入汉字检索！", lastToast());
        row(staff, "张医生").performClick();
        FragmentHostActivity shifts = next(staff);
        waitUntil(() -> rows(shifts).getChildCount() > 0);
        assertEquals("张医生的排班信息", text(shifts, R.id.title_bar_title).getText().toString());
        String today = LocalDate.now().toString();
        row(shifts, today).findViewById(R.id.qingjia_bt).performClick();
        waitUntil(() -> "请假成功".equals(lastToast()));
        waitUntil(() -> shown(rows(shifts)).contains("是否请假：是"));
        assertEquals("取消请假", ((TextView) row(shifts, today).findViewById(R.id.qingjia_bt)).getText().toString());
        row(shifts, today).findViewById(R.id.qingjia_bt).performClick();
        waitUntil(() -> "已取消请假".equals(lastToast()));
        waitUntil(() -> !shown(rows(shifts)).contains("是否请假：是"));
    }

    @Test
    public void staffListDisablesALoginThatTheServerThenRefusesAndEnablesItAgain() {
        login();
        ScreenLauncher.openTitledScreenRb(app(), "人员管理");
        FragmentHostActivity staff = opened();
        waitUntil(() -> texts(rows(staff)).contains("张医生"));
        search(staff, 0, "");
        assertEquals("输入汉字检索！", lastToast());
        row(staff, "张医生").findViewById(R.id.jinyong_bt).performClick();
        assertEquals("账户已被禁用！", lastToast());
        waitUntil(() -> texts(row(staff, "张医生")).contains("已被禁用"));

        ScreenLauncher.openBlankScreenH(app());
        FragmentHostActivity loginScreen = opened();
        ((EditText) loginScreen.findViewById(R.id.user_name_et)).setText("doctor");
        ((EditText) loginScreen.findViewById(R.id.user_password_et)).setText("123456");
        ((CheckBox) loginScreen.findViewById(R.id.check_xieyi)).setChecked(true);
        loginScreen.findViewById(R.id.login_btn).performClick();
        waitUntil(() -> "该账号已被停用".equals(lastToast()));

        ScreenLauncher.openTitledScreenRb(app(), "人员管理");
        FragmentHostActivity again = opened();
        waitUntil(() -> texts(rows(again)).contains("已被禁用"));
        assertEquals("启用", ((TextView) row(again, "张医生").findViewById(R.id.jinyong_bt)).getText().toString());
        row(again, "张医生").findViewById(R.id.jinyong_bt).performClick();
        assertEquals("账户启用成功！", lastToast());
        loginAs("doctor");
    }

    @Test
    public void dictionariesListTheKindsAndSearchOneByKeyword() {
        login();
        ScreenLauncher.openTitledScreenHc(app(), "字典管理");
        FragmentHostActivity hub = opened();
        waitUntil(() -> rows(hub).getChildCount() > 0);
        assertEquals(20, rows(hub).getAdapter().getItemCount());
        row(hub, "1.5.13、煎法").performClick();
        FragmentHostActivity jianfa = next(hub);
        waitUntil(() -> shown(rows(jianfa)).contains("包煎"));
        assertEquals(3, rows(jianfa).getChildCount());
        search(jianfa, 0, "");
        assertEquals("请输入关键字查询", lastToast());
        search(jianfa, 0, "后");
        waitUntil(() -> rows(jianfa).getChildCount() == 1);
        assertTrue(shown(rows(jianfa)).contains("后下"));
    }

    @Test
    public void aDictionaryRowSwipesOpenItsDeleteMenuWhichClosesOnTap() {
        login();
        ScreenLauncher.openTitledScreenHc(app(), "字典管理");
        FragmentHostActivity hub = opened();
        waitUntil(() -> rows(hub).getChildCount() > 0);
        row(hub, "1.5.60、单位").performClick();
        FragmentHostActivity units = next(hub);
        waitUntil(() -> rows(units).getChildCount() > 0);
        View swipe = rows(units).getChildAt(0).findViewById(R.id.SwipeMenuLayout);
        long t = android.os.SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 900, 20, 0));
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 500, 20, 0));
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 100, 20, 0));
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, 100, 20, 0));
        assertTrue(swipe.getScrollX() > 0);
        swipe.findViewById(R.id.btnDelete).performClick();
        assertEquals(0, swipe.getScrollX());
        assertEquals("功能开发中!", lastToast());
    }

    @Test
    public void systemParametersAreEditedAndReadBack() {
        login();
        ScreenLauncher.openTitledScreenN(app(), "参数管理");
        FragmentHostActivity params = opened();
        waitUntil(() -> texts(rows(params)).contains("guahao_zhenjin"));
        row(params, "guahao_zhenjin").findViewById(R.id.modify_btn).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.dialog_config_value)).setText("");
        edit.findViewById(R.id.dialog_config_sure).performClick();
        assertEquals("请输入内容！", lastToast());
        ((EditText) edit.findViewById(R.id.dialog_config_value)).setText("15");
        edit.findViewById(R.id.dialog_config_sure).performClick();
        waitUntil(() -> "修改成功！".equals(lastToast()));
        waitUntil(() -> texts(row(params, "guahao_zhenjin")).contains("值: 15"));

        ScreenLauncher.openTitledScreenN(app(), "参数管理");
        FragmentHostActivity again = opened();
        waitUntil(() -> texts(rows(again)).contains("guahao_zhenjin"));
        assertTrue(texts(row(again, "guahao_zhenjin")).contains("值: 15"));
    }

    @Test
    public void operationLogShowsTheLoginsAndMenuTaps() {
        login();
        loginAs("doctor");
        ScreenLauncher.openMenu(app(), new com.google.gson.Gson().fromJson("{\"menu_name\":\"系统管理\",\"menu_name_identi\":\"xitongguanli\"}", app.clinic.model.SettlementSummary.class), 5);
        FragmentHostActivity menu = opened();
        waitUntil(() -> texts(rows(menu)).contains("日志查询"));
        waitUntil(() -> actionLog().contains("张医生请求系统管理"));
        row(menu, "日志查询").performClick();
        FragmentHostActivity log = next(menu);
        waitUntil(() -> rows(log).getChildCount() > 0);
        assertEquals(View.VISIBLE, rows(log).getVisibility());
        List<String> done = new ArrayList<>();
        for (int i = 0; i < rows(log).getChildCount(); i++) {
            done.add(texts(rows(log).getChildAt(i)).get(0));
        }
        done.remove("张医生请求日志查询"); // this tap's own record, when it landed before the list was read
        assertEquals(3, done.size());
        assertEquals("张医生请求系统管理", done.get(0));
        assertTrue(done.get(1).startsWith("张医生登录到"));
        assertTrue(done.get(2).startsWith("管理员登录到"));
        assertTrue(shown(rows(log)).contains("登录IP：127.0.0.1"));
    }

    /** Picks the named row of the bottom-sheet list the view opens. */
    private static void choose(FragmentHostActivity screen, int id, int position) {
        screen.findViewById(id).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.data_lv)).getCount() > position);
        android.widget.ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.data_lv);
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
    }

    @Test
    public void aNewStaffMemberIsSavedAndCanLogIn() {
        login();
        ScreenLauncher.openTitledScreenRb(app(), "人员管理");
        FragmentHostActivity staff = opened();
        waitUntil(() -> texts(rows(staff)).contains("张医生"));
        staff.findViewById(R.id.title_bar_right).performClick(); // 新增
        FragmentHostActivity add = next(staff);
        ((EditText) add.findViewById(R.id.fragment_staff_modify_name_et)).setText("李护士");
        ((EditText) add.findViewById(R.id.fragment_staff_modify_account_et)).setText("nurse");
        add.findViewById(R.id.fragment_staff_modify_submit_btn).performClick();
        assertEquals("请输入手机号！", lastToast());

        ((EditText) add.findViewById(R.id.fragment_staff_modify_tel_et)).setText("13900000009");
        ((android.widget.RadioGroup) add.findViewById(R.id.fragment_staff_modify_sex_rg)).check(R.id.sex_women_rb);
        ((EditText) add.findViewById(R.id.fragment_staff_modify_minute_et)).setText("20");
        choose(add, R.id.fragment_staff_modify_role_tv, 1);
        choose(add, R.id.fragment_staff_modify_department_tv, 1);
        choose(add, R.id.fragment_staff_modify_zhicheng_tv, 3);
        assertEquals("医生", text(add, R.id.fragment_staff_modify_role_tv).getText().toString());
        assertEquals("内科", text(add, R.id.fragment_staff_modify_department_tv).getText().toString());
        assertEquals("医师", text(add, R.id.fragment_staff_modify_zhicheng_tv).getText().toString());
        // the avatar, picked in the image picker (its result as the picker screen returns it)
        add.findViewById(R.id.fragment_staff_modify_icon_iv).performClick();
        android.content.Intent picker = shadowOf(add).getNextStartedActivity();
        java.io.File png = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "nurse.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getPath());
        shadowOf(add).receiveResult(picker, android.app.Activity.RESULT_OK, new android.content.Intent().putStringArrayListExtra("result", picked));
        // Glide decodes the picked file into the avatar view
        android.widget.ImageView avatar = add.findViewById(R.id.fragment_staff_modify_icon_iv);
        waitUntil(() -> avatar.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        add.findViewById(R.id.fragment_staff_modify_submit_btn).performClick();
        waitUntil(() -> "新增员工成功，初始密码123456".equals(lastToast()));
        waitUntil(() -> texts(rows(staff)).contains("李护士"));
        assertTrue(shown(rows(staff)).contains("部门：内科"));

        loginAs("nurse");
        assertEquals("李护士", app.manager.UserManager.getInstance().getUser().getName());
        assertTrue(app.manager.UserManager.getInstance().getUserAvatar(), app.manager.UserManager.getInstance().getUserAvatar().endsWith(".png"));
    }

    @Test
    public void clinicInformationIsSavedAndABadEmailIsRefused() {
        login();
        ScreenLauncher.openUser(app(), (app.clinic.model.StaffProfile) null);
        FragmentHostActivity info = opened();
        ((EditText) info.findViewById(R.id.name_et)).setText("新华门诊部");
        ((EditText) info.findViewById(R.id.account_et)).setText("admin");
        ((EditText) info.findViewById(R.id.phone_et)).setText("13900000000");
        ((EditText) info.findViewById(R.id.outpatient_address_et)).setText("北京市朝阳区示例路9号");
        ((EditText) info.findViewById(R.id.email_et)).setText("admin@");
        info.findViewById(R.id.register_btn).performClick();
        assertEquals("请输入正确的邮箱地址！", lastToast());

        ((EditText) info.findViewById(R.id.email_et)).setText("admin@xinhua.example");
        info.findViewById(R.id.register_btn).performClick();
        waitUntil(() -> "门诊部信息已保存".equals(lastToast()));
        assertTrue(info.isFinishing());
        loginAs("admin"); // read back: the session carries the clinic's address
        assertEquals("北京市朝阳区示例路9号", app.manager.UserManager.getInstance().getUserName());
    }
}
