/*
 * Shows an order's client and the worker as two markers on an AMap 2D map, and fits the camera
 * around them. onCreate passes the saved state to the MapView and reads an OrderBean from the
 * "data" extra. Unless the order status is "10", "5" or "7", it starts the location helper and
 * geocodes the client address. The geocode result comes back on the UI thread, where it places the
 * client marker and then the worker marker from Constants.Latitude and Constants.Longitude. Every
 * later location success replaces only the worker marker and fits the camera again.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.OrderBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.AMapLocationUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * describe：上门服务地图界面
 */

public class ServiceMapActivity extends BaseActivity implements Handler.Callback {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.map)
    MapView mMapView;
    private AMap aMap;
    /**
     * Created with the activity, so onDestroy can shut it down even when initView returned early
     * and never started it.
     */
    private AMapLocationUtils aMapLocation = new AMapLocationUtils();
    private OrderBean mData;

    private Handler handler;
    /**
     * hMarker is the client marker and wMarker the worker marker. Each stays null until it is
     * placed, and setBoundsBuilder includes only the ones that are set.
     */
    private Marker hMarker;
    private Marker wMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_map);
        ButterKnife.bind(this);

        // No messages are posted to this handler in this class, and handleMessage returns false;
        // onDestroy only clears it.
        handler = new Handler(this);
        // The MapView gets the saved state before getMap is called, so the map can restore itself.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        getBundle(getIntent());
        initView();
    }

    private void getBundle(Intent intent) {
        // Without a "data" extra, mData stays null and initView returns at once, leaving a map
        // with no markers.
        if (intent.hasExtra("data")) {
            mData = (OrderBean) intent.getSerializableExtra("data");
        }
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state goes into the same bundle that onCreate later passes to mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (aMapLocation != null) {
            aMapLocation.onDestroy();
        }

        if (handler != null) {
            // A null token removes every pending callback and message posted to this handler.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void initView() {
        if (mData == null) {
            return;
        }
        initAMapLocation();
    }

    /**
     * 初始化定位
     */
    private void initAMapLocation() {
        // For statuses "10", "5" and "7" this branch is empty, so there is no location tracking
        // and no markers.
        if ("10".equals(mData.getOrder_status()) || "5".equals(mData.getOrder_status()) || "7".equals(mData.getOrder_status())) {
        } else {
            // The interval argument is 60 * 1000 = 60000 ms. On a failure, the helper is shut down
            // through onDestroy.
            aMapLocation.initAMapLocation(this, 60 * 1000, new AMapLocationUtils.AMapLocationSuccessListener() {
                @Override
                public void onSuccess() {
                    GeocodeSearchWorker();
                }

                @Override
                public void onFail() {
                    aMapLocation.onDestroy();
                }
            });
            // Both this lookup and each location success call GeocodeSearchWorker, so the worker
            // marker can be drawn more than once, each time replacing the last.
            GeocodeSearch(mData.getClient_addr());
        }
    }

    /**
     * 标记客户地址
     */
    private void GeocodeSearch(String address) {
        // "市辖区" is removed before the lookup, so "X市市辖区Y路" becomes "X市Y路". A null address skips
        // the lookup completely.
        String str = address != null ? address.replace("市辖区", "") : null;
        // The lookup is posted 2000 ms later through a new Handler, not the handler field. It runs
        // on a thread of its own, as it may wait on the network; the markers are placed on the
        // main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            if (str != null) {
                                Geocoder gc = new Geocoder(ServiceMapActivity.this, Locale.CHINA);
                                try {
                                    // At most one match is asked for. An empty list places no
                                    // marker, and the worker marker then appears only on a
                                    // location success.
                                    List<Address> locationList = gc.getFromLocationName(str, 1);
                                    if (!locationList.isEmpty()) {
                                        Address add = locationList.get(0);
                                        final double lat = add.getLatitude();//纬度
                                        final double lng = add.getLongitude();//经度
                                        // The markers and the camera belong to the map, so this
                                        // work goes back to the UI thread.
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                hMarker = setMapMarker(lat, lng, true);
                                                GeocodeSearchWorker();
                                                setBoundsBuilder();// 调整地图
                                            }
                                        });
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            // Catches any other exception from the Geocoder, so the background
                            // thread never ends by throwing.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }, 2000);
    }

    /**
     * 标记技工
     */
    private void GeocodeSearchWorker() {
        // The marker of the last fix is replaced, not kept beside the new one.
        if (wMarker != null) {
            wMarker.remove();
        }
        wMarker = setMapMarker(Constants.Latitude, Constants.Longitude, false);
        setBoundsBuilder();// 调整地图
    }

    private void setBoundsBuilder() {
        // Every caller places a marker just before this call, so at least one point is included.
        // With a single point, the bounds shrink to that point.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (hMarker != null) {
            builder.include(hMarker.getPosition());
        }
        if (wMarker != null) {
            builder.include(wMarker.getPosition());
        }
        if (hMarker != null) {
            // Shows the client's name and phone again after the worker marker's own showInfoWindow
            // call in setMapMarker.
            hMarker.showInfoWindow();// 显示信息窗口
        }
        // The camera fits the bounds with 20 pixels of padding on each side.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 20));
    }

    /**
     * 设置标注
     */
    private Marker setMapMarker(double lat, double lng, boolean bool) {
        LatLng latLng = new LatLng(lat, lng);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);// 设置位置
        markerOptions.draggable(false);// 设置marker不可拖动
        // 设置显示自定义样式
        View view = LayoutInflater.from(context).inflate(R.layout.item_map_marker, null);
        final ImageView markerImage = view.findViewById(R.id.img_marker);
        if (bool) {
            markerOptions.title("客户名称：" + mData.getClient_name()).snippet("客户电话：" + mData.getClient_tel());
            markerImage.setImageResource(R.drawable.head_hirer);
        } else {
            markerOptions.title("已接单").snippet("正在快马加鞭赶来");
            markerImage.setImageResource(R.drawable.head_worker);
        }
        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
        Marker marker = aMap.addMarker(markerOptions);
        marker.showInfoWindow();
        return marker;
    }

    @OnClick({R.id.img_back})
    public void onButterKnifeBtnClick(View view) {
        int i = view.getId();
        if (i == R.id.img_back) {
            // Back does not finish the activity; it pops the current panel through PanelManage.
            PanelManage.getInstance().PopView(null);
        }
    }


    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public int getPanelID() {
        // The panel id that PanelManage uses for this screen.
        return PanelInfo.ID_Service_Map;
    }
}
