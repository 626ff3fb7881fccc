/*
 * Lets the user pick a server configuration and returns it to the calling activity as its result.
 * The list first shows entries from SystemInfoManager. These are replaced by the
 * RequestStore.loadOrder reply, which is loaded with an empty filter and loaded again with the
 * city name when a location fix arrives. startLocation is called only from
 * onRequestPermissionsResult, when request code 1 comes back granted. The client stops after the
 * first successful fix and in onStop, and is destroyed in onDestroy. Request callbacks are matched
 * by hasOrder.
 */
package com.miremex.packet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import app.clinic.model.AppConfig;
import app.clinic.model.GenericResponse;
import app.manager.SystemInfoManager;
import app.notify.handlers.RequestStore;
import app.notify.handlers.SharedListHandler;
import app.ui.adapter.SystemInfoAdapter;
import app.event.PagedListController;
import app.util.ToastUtil2;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.miremex.packet.util.LocationUtils;
import com.mk.core.ui.widget.ListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ServerSelectFragment extends TitleBarListFragment<AppConfig> {
    private RequestStore requestStore;

    /**
     * Both stay null until startLocation runs, which is why onStop and onDestroy check for null.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    private String tag = ServerSelectFragment.class.getCanonicalName();
    /**
     * A null location is ignored.
     */
    public AMapLocationListener locationListener = amapLocation -> {
        if (amapLocation != null) {
            // Only the branch where getErrorCode() returns 0 sets the title and reloads the list. Any other
            // value only logs getErrorCode() and getErrorInfo().
            if (amapLocation.getErrorCode() == 0) {
                amapLocation.getLocationType();
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                amapLocation.getAddress();
                amapLocation.getCountry();
                amapLocation.getProvince();
                amapLocation.getDistrict();
                amapLocation.getStreet();
                amapLocation.getStreetNum();
                amapLocation.getCityCode();
                amapLocation.getAdCode();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                // setTitle puts the city into the right title slot, and an empty city hides that
                // slot.
                setTitle(amapLocation.getCity());
                // The list is reloaded filtered by getCity(). The initial load in loadData passes an
                // empty string instead.
                requestStore.loadOrder(amapLocation.getCity());
                System.out.println(amapLocation.getCity());
                amapLocation.getCity();
                amapLocation.getDistrict();
                // Stopping after the first successful fix ends the repeating updates, so the list
                // is reloaded by city only once.
                locationClient.stopLocation();
                // calculateLineDistance gives the straight-line distance in meters from the fix to
                // a fixed point. It is shown in a toast and logged.
                float distance = CoordinateConverter.calculateLineDistance(new DPoint(amapLocation.getLatitude(), amapLocation.getLongitude()), new DPoint(24.478546D, 118.1791));
                ToastUtil2.showInfo("距离  " + distance);
                Log.i(tag, "距离: " + distance + "米");
            } else {
                //显示错误信息，ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    };

    /**
     * Sets up continuous, high-accuracy updates with address lookup, mock locations disabled and a
     * 2000 ms interval, then starts the client with the shared listener.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(getContext());
        //设置定位监听
        locationClient.setLocationListener(locationListener);

        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);

        // Not a single-shot request, so fixes keep arriving every interval until stopLocation is
        // called.
        locationOption.setOnceLocation(false);

        locationOption.setMockEnable(false);

        locationOption.setInterval(2000L);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);

        locationOption.setHttpTimeOut(20000L);

        locationOption.setLocationCacheEnable(false);

        locationClient.startLocation();
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("选择服务器(私有云)");
        LocationUtils.getLastKnownLocation(getContext(), null);
        // An empty title hides both the right text and the right icon until a city is known.
        setTitle("");
        // Entries stored on the device are shown at once and stay until the network reply replaces
        // them.
        replaceData(SystemInfoManager.getInstance().loadSystemInfos());
        recyclerView.setVisibility(View.VISIBLE);
        SharedListHandler.getInstance().setSharedList("");
        // A tap returns the chosen AppConfig under EXTRA_NAME_RESULT with RESULT_OK. The context
        // must be an Activity, or the cast fails.
        setItemListener((v, pos, app) -> {
            Intent intent = new Intent();
            intent.putExtra("EXTRA_NAME_RESULT", (AppConfig) app);
            ((Activity) getContext()).setResult(Activity.RESULT_OK, intent);
            finishActivity();
        });

        // The store must exist before loadData calls loadOrder.
        requestStore = new RequestStore();
        requestStore.addListener(this);
        loadData();

    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (requestStore.hasOrder(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (requestStore.hasOrder(key)) {
            hideStateLayout();
            stopRefreshing();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (requestStore.hasOrder(key)) {

            // The reply replaces every row, including the stored entries shown at start.
            replaceData(((GenericResponse<List<AppConfig>>) value).getResult());
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            // Releases the client only if startLocation created it.
            locationClient.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(tag, "onRequestPermissionsResult: requestCode=" + requestCode);
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Location starts only when request code 1 is granted. A denial only shows a
                    // toast and logs.
                    startLocation();
                } else {
                    ToastUtil2.show("权限被拒绝");
                    Log.i(tag, "onRequestPermissionsResult: you denied the permission");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != locationClient) {
            // Updates stop here, and since startLocation is called only from the permission
            // result, returning to the screen does not start them again.
            locationClient.stopLocation();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The initial load uses an empty filter. A successful location fix reloads with getCity()
        // instead.
        requestStore.loadOrder("");
    }

    @Override
    protected ListAdapter<AppConfig> createAdapter() {
        return new SystemInfoAdapter();

    }


    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
