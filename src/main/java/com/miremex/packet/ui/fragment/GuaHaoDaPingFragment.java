/*
 * Full-screen landscape activity, built on FragmentActivity, that loads today's screen list once
 * through a RequestHandler and shows the result in two list views. onCreate registers this class
 * as the listener, looks up the views and then requests the data. The reply arrives through
 * onValueReplaced, which binds the same list to both adapters when matchesChargeAmount accepts the
 * key. Nothing here schedules a second load.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import app.notify.handlers.RequestHandler;
import app.clinic.model.GenericResponse;
import app.ui.adapter.PatientListAdapter;
import app.ui.adapter.ZhenshiListAdapter;
import app.event.DataListener;

import com.miremex.packet.R;
import com.miremex.packet.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.List;

@SuppressLint("Registered")
public class GuaHaoDaPingFragment extends FragmentActivity implements DataListener {
    private RequestHandler presenter;

    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private ListView patList;
    private ListView zhenshiList;

    @Override
    public boolean onValueChanged(String key, Object value) {
        return false;
    }

    @Override
    public boolean onKeyRemoved(String key) {
        presenter.matchesChargeAmount(key);
        return true;
    }

    @Override
    public boolean onKeyValue(String key, Object value) {
        return false;
    }

    @Override
    public boolean onKeyQueried(String key) {
        presenter.matchesChargeAmount(key);
        return true;
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        // Only a matching key binds data; the value must be a GenericResponse whose result is a
        // List, and both lists get the same data.
        if (presenter.matchesChargeAmount(key)) {
            List list = (List) ((GenericResponse) value).getResult();
            System.out.println("---------------->OnSuccess()");
            //第一个对应的列表
            ZhenshiListAdapter adapter = new ZhenshiListAdapter(list, this);
            zhenshiList.setAdapter(adapter);
            //第二个对应的列表
            PatientListAdapter adapter2 = new PatientListAdapter(list, this);
            patList.setAdapter(adapter2);
        }
        return true;
    }

    @SuppressLint("HardwareIds")
    public void initData() {
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

    }

    protected void initView() {
        zhenshiList = this.findViewById(R.id.zhenshi_list);
        patList = findViewById(R.id.pat_list);
    }

    protected void loadData() {
        // Requests the range from DateUtils' start of today to its end of today, with 0 as the
        // first argument.
        presenter.loadScreenList(0, DateUtils.getTodayStartTime(), DateUtils.getTodayEndTime());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //加载布局文件
        setContentView(R.layout.guahaodaping_layout);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        presenter = new RequestHandler();
        presenter.addListener(this);
        //加载数据
        initData();
        // The views are looked up before the request, so the list fields are already set when a
        // result is bound.
        initView();
        loadData();
    }
}
