/*
 * Lists clinic branch appointments and, for each bound row, starts a one-shot location request to
 * show the distance from the device to the branch. bindData fills the labelled appointment text,
 * stores the bound order in the holder, wires the register button to the OnOrderClickListener and
 * calls startLocation. startLocation stops and destroys any earlier client of this holder, then
 * builds a new one registered with locationListener. When a successful fix arrives, the listener
 * shuts the client down, measures the straight-line distance to the order's coordinates and writes
 * metres or kilometres into the distance view.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.ClinicBranchInfo;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.miremex.packet.R;
import com.miremex.packet.util.DateUtils;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 预约信息列表适配器
 */
public class OrderInfoAdapter extends ListAdapter<ClinicBranchInfo> {
    private OnOrderClickListener listener;
    /**
     * Passed to each holder as showRegisterButton, where a value of true hides the register
     * button.
     */
    private boolean showDistance;

    public OrderInfoAdapter(OnOrderClickListener listener, boolean showDistance) {
        this.listener = listener;
        this.showDistance = showDistance;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.fragment_order_view;
    }

    @Override
    public BaseViewHolder<ClinicBranchInfo> createViewHolder(View view, int viewType) {
        return new OrderInfoViewHolder(view, listener, showDistance);
    }

    public interface OnOrderClickListener {
        void onOrderClick(ClinicBranchInfo order);
    }

    private static class OrderInfoViewHolder extends BaseViewHolder<ClinicBranchInfo> {
        /**
         * Each holder replaces this client on every bind, and the listener stops and destroys it
         * after the first result, whether that result succeeds or fails.
         */
        public AMapLocationClient locationClient = null;
        public AMapLocationClientOption locationOption = null;
        private OnOrderClickListener listener;
        private boolean showRegisterButton;
        private TextView registrant;
        private TextView appointmentTime;
        private TextView storeDate;
        private TextView appointmentDate;
        private TextView doctor;
        private TextView registerTime;
        private TextView storeName;
        private TextView distance;
        private Button registerButton;
        /**
         * The location callback reads the branch coordinates from this field when it fires, not
         * when the request started.
         */
        private ClinicBranchInfo order;
        private String tag = "OrderInfoAdapter";
        //声明定位回调监听器
        @SuppressLint({"LongLogTag", "DefaultLocale"})
        public AMapLocationListener locationListener = amapLocation -> {
            // A null location is ignored. When getErrorCode() is 0 the distance is shown; any other value is
            // only logged together with getErrorInfo().
            if (amapLocation != null) {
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
                    // Stopping and destroying the client here ends the request after the first
                    // successful fix.
                    locationClient.stopLocation();
                    locationClient.onDestroy();
                    // The result is the distance in metres between the fix and the branch. The
                    // order's coordinates are parsed with Double.parseDouble, so a null or
                    // non-numeric value throws inside the callback.
                    float rev = CoordinateConverter.calculateLineDistance(
                            new DPoint(amapLocation.getLatitude(), amapLocation.getLongitude()), //定位点
                            new DPoint(Double.parseDouble(order.getLatitude()),
                                    Double.parseDouble(order.getLongitude())));
                    // Values above 1000 m are shown in kilometres with one decimal, so 2345 m
                    // becomes 2.3公里. A value of 1000 m or less stays in metres, so 850 becomes
                    // 850.0米. String.format here uses the default locale, so the decimal separator
                    // follows the device settings.
                    if (rev > 1000.0f) {
                        distance.setText(String.format("门店距离:  %.1f公里", rev / 1000.0f));
                    } else {
                        distance.setText(String.format("门店距离:  %.1f米", rev));
                    }
                    Log.i(tag, "距离: " + rev + "米   ");
                } else {
                    //定位失败
                    locationClient.stopLocation();
                    locationClient.onDestroy();
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        };

        public OrderInfoViewHolder(View itemView, OnOrderClickListener listener, boolean showRegisterButton) {
            super(itemView);
            this.listener = listener;
            this.showRegisterButton = showRegisterButton;

            registrant = findView(R.id.tv_rd);
            appointmentTime = findView(R.id.tv_st);
            storeDate = findView(R.id.tv_nd);
            appointmentDate = findView(R.id.tv_title);
            doctor = findView(R.id.yuyue_dor);
            registerTime = findView(R.id.dengji_time);
            storeName = findView(R.id.fendian_name);
            distance= findView(R.id.fendian_distance);
            registerButton = findView(R.id.register_bt);
        }

        /**
         * Builds a new client and option on every call and registers the listener above. The
         * option is set on the client before the later setHttpTimeOut and setLocationCacheEnable calls change it.
         */
        private void startLocation() {
            // The previous client of this holder is stopped and destroyed before the field is
            // pointed at a new one.
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
            // getContext() comes from the base view holder. The listener is registered before
            // startLocation so the result has a receiver.
            locationClient = new AMapLocationClient(getContext());
            locationClient.setLocationListener(locationListener);
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setNeedAddress(true);
            // setOnceLocation(true) asks for a single fix, and the listener reinforces this by
            // destroying the client after the first result.
            locationOption.setOnceLocation(true);
            locationOption.setMockEnable(false);
            locationOption.setInterval(10000L);

            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            locationOption.setHttpTimeOut(20000L);

            locationOption.setLocationCacheEnable(false);
            locationClient.startLocation();

        }


        @Override
        @SuppressLint("SetTextI18n")
        public void bindData(final ClinicBranchInfo order, final int position) {
            // The order is stored so locationListener can read the branch coordinates later.
            this.order = order;
            appointmentDate.setText("预约日期:" + order.getAppointmentDate());
            appointmentTime.setText("预约时间:" + order.getAppointmentTime());
            storeDate.setText(order.getPrescriptionCertificate());
            registrant.setText("登记人:" + order.getRegistrationName());
            doctor.setText("预约医生:" + order.getAppointmentDoctor());
            registerTime.setText("登记时间:" + order.getRegistrationTime());
            storeName.setText("预约门店:" + order.getBranchName());
            // The button is only ever hidden here and never made visible, so when the flag is
            // false its visibility depends on the layout.
            if (showRegisterButton) {
                registerButton.setVisibility(View.GONE);
            }
            DateUtils.parseToMillis(order.getAppointmentDate() + " " + order.getAppointmentTime(), "yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis();

            // Float.parseFloat runs on every bind, so null or non-numeric coordinates throw here
            // before the location request starts.
            float latitude = Float.parseFloat(order.getLatitude());
            float longitude = Float.parseFloat(order.getLongitude());
            registerButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onOrderClick(order);
                }
            });
            // Every bind, including a rebind while scrolling, starts a fresh location request for
            // this row.
            startLocation();
        }

    }
}
