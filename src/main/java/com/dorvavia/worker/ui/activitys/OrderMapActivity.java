/*
 * Shows a map with one marker per unfinished order for today or tomorrow; the worker can switch
 * days and open an order's detail by tapping its marker. onCreate binds the views, forwards the
 * map lifecycle and then selects today. Each onResume and each day tap calls requestData, and its
 * reply replaces all markers through apiListener. curData ties this together: it names the
 * selected day, and replies for any other day are dropped. Each marker carries its order bean, so
 * onMarkerClick can push the detail panel with that order_id.
 */
package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.GradOrderBean;
import com.dorvavia.worker.model.resp.GradOrderListResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.TimeTools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 列表地图
 */

public class OrderMapActivity extends BaseActivity implements
        AMap.OnMarkerClickListener {

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.ll_today)
    LinearLayout ll_today;
    @BindView(R.id.ll_tomorrow)
    LinearLayout ll_tomorrow;
    @BindView(R.id.tv_title_today)
    TextView tv_title_today;
    @BindView(R.id.tv_today)
    TextView tv_today;
    @BindView(R.id.tv_title_tomorrow)
    TextView tv_title_tomorrow;
    @BindView(R.id.tv_tomorrow)
    TextView tv_tomorrow;

    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * Markers currently on the map, kept so that the next reply can remove them before drawing new
     * ones.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    private List<GradOrderBean> itemBeans = new ArrayList<>();
    /**
     * Selected day as yyyy-MM-dd; it is empty only until initView sets it to today during
     * onCreate.
     */
    private String curData = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_map);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since mMapView is null until then, and must come before
        // initAMap, which reads the map from it.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        initAMap();
        initView();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        // Refetches on every resume, so returning from an order's detail redraws the current day's
        // markers. The first resume uses the today value set in initView.
        requestData(curData);
        try {
            mMapView.onResume();
        } catch (Exception ec) {

        }
        super.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        try {
            mMapView.onPause();
        }catch (Exception ex){

        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.img_back,R.id.ll_today,R.id.ll_tomorrow})
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.ll_today:
                setBtnSelect(true);
                // curData is updated before the request so that the reply's date check matches
                // this day rather than the previous one.
                curData = getToday();
                requestData(curData);
                break;
            case R.id.ll_tomorrow:
                setBtnSelect(false);
                curData = getTomorrow();
                requestData(curData);
                break;
            default:
                break;
        }
    }


    /**
     * Each request remembers its own date. If the user taps tomorrow and then today before a reply
     * arrives, the late tomorrow reply fails the check against curData and is ignored.
     */
    private void requestData(final String date){
        mApiService.getNoCompleteList(Constants.userBean.getUser_id(), Constants.userBean.getToken(), date, new IHttpApiListener() {
            @Override
            public void getNoCompleteList(GradOrderListResp resp) {
                // Only the reply for the currently selected day may replace the markers.
                if (date.equals(curData)) {
                    apiListener.getNoCompleteList(resp);
                }
            }
        });
    }

    IHttpApiListener apiListener =new IHttpApiListener() {
        @Override
        public void getNoCompleteList(GradOrderListResp resp) {
            //首先删除所有的标记
            for (Marker marker : mMarkers) {
                marker.remove();
            }
            mMarkers.clear();
            // itemBeans is replaced on each reply, and a null reply leaves both it and the map
            // empty.
            itemBeans = new ArrayList<>();
            if (resp != null) {
                itemBeans.addAll(resp.getGradOrderList());
                setMapMarkers();
            }
        }
    };

    /**
     * 初始化AMap对象
     */
    private void initAMap() {
        // Guarded so the map object and its click listener are set up only once, even if this is
        // called again.
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setScaleControlsEnabled(true);//比例尺控件
            aMap.setOnMarkerClickListener(this);//点击事件
        }
    }
    private void initView(){
        // Today becomes the initial selection, so the first onResume loads today's orders.
        curData = getToday();
        tv_today.setText(curData);
        tv_tomorrow.setText(getTomorrow());
        setBtnSelect(true);
    }
    /**
     * true makes the today button white with the rounded background and greys tomorrow; false does
     * the reverse.
     */
    private void setBtnSelect(boolean today){
        if(today){
            tv_title_today.setTextColor(getResources().getColor(R.color.white));
            tv_today.setTextColor(getResources().getColor(R.color.white));
            ll_today.setBackground(getResources().getDrawable(R.drawable.shape_corner48));
            tv_title_tomorrow.setTextColor(getResources().getColor(R.color.text_999999));
            tv_tomorrow.setTextColor(getResources().getColor(R.color.text_999999));
            ll_tomorrow.setBackground(null);
        }else {
            tv_title_today.setTextColor(getResources().getColor(R.color.text_999999));
            tv_today.setTextColor(getResources().getColor(R.color.text_999999));
            ll_today.setBackground(null);
            tv_title_tomorrow.setTextColor(getResources().getColor(R.color.white));
            tv_tomorrow.setTextColor(getResources().getColor(R.color.white));
            ll_tomorrow.setBackground(getResources().getDrawable(R.drawable.shape_corner48));
        }
    }
    private String getToday(){
        return TimeTools.getCurDate("yyyy-MM-dd");
    }
    private String getTomorrow(){
        // Adding one to DAY_OF_MONTH lets Calendar roll over month and year ends, so the last day
        // of a month yields the first day of the next.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH,1);
        return TimeTools.dateToString(calendar.getTime(),"yyyy-MM-dd");
    }
    /**
     * 标记地点
     */
    private void setMapMarkers() {
        // The outer catch swallows any failure inside the loop, leaving the markers added so far
        // on the map and skipping the rest.
        try {
            // The camera jumps only to the first order with usable coordinates, at zoom level 12;
            // later markers do not move it.
            boolean isMovingCarema = false;
            for (GradOrderBean bean : itemBeans) {
                double latitude = 0;
                double longitude = 0;
                try {
                    latitude = Double.valueOf(bean.getLat());
                    longitude = Double.valueOf(bean.getLng());
                    // A coordinate of exactly 0, or one that fails to parse (including null),
                    // skips the order, so it gets no marker and cannot become the camera target.
                    if (latitude == 0 || longitude == 0) {
                        continue;
                    }
                } catch (Exception ex) {
                    continue;
                }
                LatLng latlng = new LatLng(latitude, longitude);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latlng);
                markerOptions.draggable(false);
                // Each marker icon is rendered through BitmapDescriptorFactory.fromView from an
                // inflated layout showing the client name and a category image.
                View view = LayoutInflater.from(context).inflate(R.layout.item_map_marker1, null);
                ImageView img_marker = view.findViewById(R.id.img_marker);
                TextView tv_name = view.findViewById(R.id.tv_name);
                tv_name.setText(bean.getClient_name());
                setMarkerImg(img_marker,bean);
                markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                Marker marker = aMap.addMarker(markerOptions);
                marker.showInfoWindow();
                mMarkers.add(marker);
                // onMarkerClick reads this stored bean back to find the order.
                marker.setObject(bean);
                if (!isMovingCarema) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory
                            .newLatLngZoom(latlng, 12);
                    isMovingCarema = true;
                    aMap.moveCamera(cameraUpdate);
                }
            }
        } catch (Exception ex) {
        }
    }

    private void setMarkerImg(ImageView img_marker,GradOrderBean bean) {
        // Categories are tested by substring in a fixed order and the first match wins. No match,
        // or a null category throwing inside the try, gives ico_grad_map_6.
        try {
            // 板式家具,办公家具,灯具,窗帘晾衣杆,卫浴,智能锁
            if (bean.getOne_class().contains("灯具")) {
                img_marker.setImageResource(R.drawable.ico_grad_map_3);
            } else if (bean.getOne_class().contains("板式家具")) {
                img_marker.setImageResource(R.drawable.ico_grad_map_1);
            } else if (bean.getOne_class().contains("办公家具")) {
                img_marker.setImageResource(R.drawable.ico_grad_map_2);
            } else if (bean.getOne_class().contains("窗帘晾衣杆")) {
                img_marker.setImageResource(R.drawable.ico_grad_map_4);
            } else if (bean.getOne_class().contains("卫浴")) {
                img_marker.setImageResource(R.drawable.ico_grad_map_5);
            } else if (bean.getOne_class().contains("智能锁")) {
                img_marker.setImageResource(R.drawable.ico_grad_map_6);
            } else {
                img_marker.setImageResource(R.drawable.ico_grad_map_6);
            }
        } catch (Exception e) {
            img_marker.setImageResource(R.drawable.ico_grad_map_6);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers without an attached bean are ignored.
        if (marker.getObject() != null) {
            GradOrderBean bean = (GradOrderBean) marker.getObject();
            Bundle b = new Bundle();
            b.putString("order_id", bean.getOrder_id());
            PanelManage.getInstance().PushView(PanelInfo.ID_Order_Detail, b);
        }
        // Returning false leaves the map's default marker click handling in place after the panel
        // push.
        return false;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Handles no keys itself and returns false for every key code.
        return false;
    }

    @Override
    public int getPanelID() {
        // Identifies this screen to the panel system as ID_ORDERMAP.
        return PanelInfo.ID_ORDERMAP;
    }
}
