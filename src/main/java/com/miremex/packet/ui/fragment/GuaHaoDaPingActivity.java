/*
 * Landscape full-screen board that loads today's screen list through a RequestHandler and reloads
 * it every ten seconds. A java.util.Timer thread posts message 1 to a main-thread Handler, which
 * issues the request, so every load runs on the UI thread. Results come back through the
 * DataListener callbacks: onValueReplaced binds the same result list to both list views when
 * matchesChargeAmount accepts the key. onCreate registers the listener and finds the views before
 * the first load. onDestroy stops the timer and drops queued messages.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("Registered")
public class GuaHaoDaPingActivity extends FragmentActivity implements DataListener {
    private ListView patList;
    private ListView zhenshiList;
    private RequestHandler presenter;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                presenter.loadScreenList(0, DateUtils.getTodayStartTime(), DateUtils.getTodayEndTime());
            }
        }

    };

    Timer timer = new Timer();
    /**
     * Runs on the timer's own thread, so it only posts a message rather than calling the presenter
     * directly.
     */
    TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    /**
     * Cancelling discards the scheduled task, and nulling the field makes a second call do
     * nothing.
     */
    private void stopTimer() {
        // 关闭定时器
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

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
        // The value is cast to GenericResponse and its result to a raw List, so any other value
        // type throws; both adapters receive the same list.
        if (presenter.matchesChargeAmount(key)) {
            List list = (List) ((GenericResponse) value).getResult();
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
        initView();
        loadData();
        // The first reload comes 1 second after the immediate load above, then every 10 seconds,
        // for example at 1 s, 11 s and 21 s.
        timer.schedule(timerTask, 1000, 10000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        // Removes any reload message the timer has already queued, so none reaches the presenter
        // after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
