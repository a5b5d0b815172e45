/*
 * Runs the order-grabbing screen, which shows the orders on offer either as map markers or as a
 * pull-to-refresh list; the ll_change_btn switch flips between the two. Each onResume requests the
 * order list through mApiService, and getGetOrderList then clears the old markers and rows,
 * computes distances, sorts the orders and redraws both views. A grab attempt from a list row or a
 * marker passes an auth check and an active check, then an isLeave request, then an
 * unfinished-order count, and ends in a Handler message that opens one of the dialogs. itemBeans,
 * mMarkers and footView are shared between the list and map code and are rebuilt on every list
 * response.
 */
package com.dorvavia.worker.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.GradAdapter;
import com.dorvavia.worker.events.ListViewEmptyEvent;
import com.dorvavia.worker.interfaces.GradItemListener;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.GradOrderBean;
import com.dorvavia.worker.model.resp.GradOrderListResp;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.model.resp.NoCompleteOrderBean;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.CusCommonPtrFrameLayout;
import com.dorvavia.worker.ui.components.Grad2Dialog;
import com.dorvavia.worker.ui.components.Grad3Dialog;
import com.dorvavia.worker.ui.components.GradDialog;
import com.dorvavia.worker.ui.components.MyLoadMoreView;
import com.dorvavia.worker.utils.AMapLocationUtils;
import com.dorvavia.worker.utils.ShowMessage;
import com.dorvavia.worker.utils.Tools;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p/>
 * 抢单页
 */
public class GradFragment extends BaseFragment implements AMap.OnMarkerClickListener, Handler.Callback {

    /**
     * Location helper that is only started when no stored user coordinates exist; it is destroyed
     * in the location callbacks and again in onDestroy.
     */
    private AMapLocationUtils aMapLocation = new AMapLocationUtils();
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.recycler_grad_list)
    RecyclerView recyclerView;
    @BindView(R.id.grad_PtrFrameLayout)
    CusCommonPtrFrameLayout mPtrFrame;
    @BindView(R.id.img_change_btn)
    ImageView img_change_btn;
    @BindView(R.id.tv_change_btn)
    TextView tv_change_btn;
    @BindView(R.id.rl_no_open)
    RelativeLayout rl_no_open;
    @BindView(R.id.rl_open)
    RelativeLayout rl_open;
    private LayoutInflater inflater;


    private AMap aMap;
    private UiSettings mUiSettings;

    //地图列表 切换
    private boolean isMap = true;

    /**
     * Built on the main thread in onCreateView with this fragment as its callback, so messages
     * reach handleMessage and posted runnables run on the UI thread.
     */
    private Handler handler;

    private GradAdapter mAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Shared by the adapter and the marker code; getGetOrderList replaces it with a new list on
     * every response, which is why it hands the list back to the adapter with setNewData each
     * time.
     */
    private List<GradOrderBean> itemBeans = new ArrayList<GradOrderBean>();

    public static GradFragment newInstance() {
        GradFragment fragment = new GradFragment();
        return fragment;
    }

    public GradFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grad, container, false);
        ButterKnife.bind(this, view);
        this.inflater = inflater;
        // The handler must exist before initAMap, because the worker thread started there posts
        // the map update through it.
        handler = new Handler(this);
        // The MapView lifecycle must start before initAMap calls getMap on it.
        mMapView.onCreate(savedInstanceState);
        initAMap();
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The reply to the grab-status request arrives in apiListener.getGrabOrderStatus, which
        // shows either the open or the not-open panel.
        super.onActivityCreated(savedInstanceState);
        //获取是否开启抢单
        mApiService.getGrabOrderStatus(Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so the list and the order markers are refreshed whenever the
        // screen returns.
        initData();
        // Errors from the map lifecycle calls are swallowed so that super.onResume still runs.
        try {
            mMapView.onResume();
        } catch (Exception e) {
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        try {
            mMapView.onPause();
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (aMapLocation != null) {
            aMapLocation.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 抢单弹框
     *
     * @param msg
     * @return
     */
    @Override
    public boolean handleMessage(Message msg) {
        // What 0 is sent when the user already has 15 or more unfinished orders; what 1 carries
        // the GradOrderBean to offer. Both come from getNoCompleteOrderCount, and routing them
        // through the handler means the dialogs are shown from handleMessage.
        switch (msg.what) {
            case 0:
                showGradDialog();
                break;
            case 1:
                GradOrderBean bean = (GradOrderBean) msg.obj;
                showGradDialog(bean);
                break;
        }
        return false;
    }

    @OnClick({R.id.ll_change_btn})
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_change_btn:
                // Flips the mode and lets changeMode update the visibility, the refresh state and
                // the button label.
                isMap = !isMap;
                changeMode();
                break;
        }
    }

    private void initView(View view) {
        // Applies the starting mode (isMap is true, so the map is shown) before any listeners are
        // set.
        changeMode();
        mPtrFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so that it runs only once, after the first layout,
                // and pins the frame's height to its measured value.
                mPtrFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = mPtrFrame.getMeasuredHeight();
                ViewGroup.LayoutParams params = mPtrFrame.getLayoutParams();
                params.height = height;
                mPtrFrame.setLayoutParams(params);
            }
        });

        // A pull-to-refresh only re-requests the list; getGetOrderList calls refreshComplete to
        // close the header when the reply arrives.
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                requestData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // the following are default settings
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        // default is false
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPullToRefresh(false);
        // default is true
        mPtrFrame.setKeepHeaderWhenRefresh(true);

        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter starts out on the current itemBeans reference, which later responses replace
        // through setNewData.
        mAdapter = new GradAdapter(getContext(), itemBeans);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The empty view's image and text are kept in fields so that onPostEventBus can switch
        // them between the no-network and the no-orders messages.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_view, null);
        imgEmpty = emptyView.findViewById(R.id.img_empty);
        textEmpty = emptyView.findViewById(R.id.text_empty);
        mAdapter.setEmptyView(emptyView);//设置空布局

        MyLoadMoreView loadMoreView = new MyLoadMoreView();
        mAdapter.setLoadMoreView(loadMoreView);

        recyclerView.setAdapter(mAdapter);
        // Grab path for list rows: it stops if checkUserAuth fails, shows a toast unless is_active
        // is "1", and otherwise begins the leave check with the tapped order.
        mAdapter.setGradItemListener(new GradItemListener() {
            @Override
            public void onItemGrad(GradOrderBean orderBean) {
                //判断权限
                if (!Constants.checkUserAuth(context)) {
                    return;
                }
                if ("1".equals(Constants.userBean.getIs_active())) {
                    isLeave(orderBean);
                } else {
                    ShowMessage.showToast(context, "该账号尚未激活");
                }
            }
        });
    }

    /**
     * Null means no footer is attached; getGetOrderList resets it to null after removing it, so
     * addFooterView can attach a new one.
     */
    private View footView;

    /**
     * Adds at most one footer per list load; tapping the footer scrolls the list back to the first
     * row.
     */
    private void addFooterView() {
        if (footView == null) {
            footView = inflater.inflate(R.layout.item_recyclerview_foot, recyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }

    /**
     * In map mode the list is hidden and pull-to-refresh is disabled; in list mode the map is
     * hidden. The button always shows the mode that a tap would switch to.
     */
    private void changeMode() {
        if (isMap) {
            mMapView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            mPtrFrame.setDisableRefresh(true);
            img_change_btn.setImageResource(R.drawable.ico_map_3);
            tv_change_btn.setText("列表抢单");
        } else {
            mMapView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            mPtrFrame.setDisableRefresh(false);
            img_change_btn.setImageResource(R.drawable.ico_map_4);
            tv_change_btn.setText("地图抢单");
        }
    }

    public void initData() {
        //接口
        requestData();
    }

    /**
     * 弹框
     */
    private void showLeaveDialog() {
        // Shown when the leave check returns any status other than "0"; it cannot be dismissed by
        // back or by an outside touch.
        Grad3Dialog dialog = new Grad3Dialog(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void requestData() {
        // Every list request is answered in apiListener.getGetOrderList, which rebuilds both the
        // list and the markers.
        mApiService.getGetOrderList(Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
    }

    /**
     * Turns a reservation time of the form "YYYY年MM月DD日 hh:mm" into "YYYY-MM-DD hh:mm" and sends
     * only the part before the first space, "YYYY-MM-DD", to the leave check. An empty time stops
     * with a toast, and any parsing error is swallowed.
     */
    private void isLeave(GradOrderBean orderBean) {
        try {
            String reservation_time = orderBean.getReservation_time();
            if (TextUtils.isEmpty(reservation_time)) {
                ShowMessage.showToast(getContext(), "订单时间不存在，暂时无法接此单");
                return;
            }
            reservation_time = reservation_time.replace("年", "-");
            reservation_time = reservation_time.replace("月", "-");
            reservation_time = reservation_time.replace("日", "");
            String[] split = reservation_time.split(" ");
            // The false flag and the order bean come back unchanged as next and obj in
            // apiListener.isLeave, which is how the order is carried to the next step.
            mApiService.isLeave(Constants.userBean.getUser_id(), Constants.userBean.getToken(), split[0], false, orderBean, apiListener);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the order dialog; confirming it sends robOrder with two empty strings, and the outcome
     * is handled in apiListener.robOrder.
     */
    private void showGradDialog(GradOrderBean bean) {
        GradDialog dialog = new GradDialog(context, bean);
        dialog.setGradItemListener(new GradItemListener() {
            @Override
            public void onItemGrad(GradOrderBean orderBean) {
                mApiService.robOrder(Constants.userBean.getUser_id(), orderBean.getOrder_id(), "", "", Constants.userBean.getToken(), apiListener);
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shown instead of the order dialog when the unfinished-order count is 15 or more.
     */
    private void showGradDialog() {
        Grad2Dialog dialog = new Grad2Dialog(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void initAMap() {
        // The map and its UI settings are fetched only once; the marker click listener routes taps
        // on order markers to onMarkerClick.
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
            mUiSettings.setScaleControlsEnabled(true);
            aMap.setOnMarkerClickListener(this);
        }
        //初始化地图位置
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The map is centred on the user of this screen, even if another has logged in since.
                final UserBean user = Constants.userBean;
                // A zero latitude or longitude counts as missing and triggers Tools.getUserGeocode
                // on this worker thread before the values are checked again.
                if (user.getLatitude() == 0 || user.getLongitude() == 0) {
                    //服务器没有数据来自己定位
                    Tools.getUserGeocode();
                }
                // Camera and marker work is posted back to the UI thread through the handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again after the possible geocode; if either value is still zero,
                        // the device location is requested instead.
                        if (user.getLatitude() != 0 && user.getLongitude() != 0) {
                            LatLng latLng = new LatLng(user.getLatitude(), user.getLongitude());
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
                            setMapMarker(user.getLatitude(), user.getLongitude());
                        } else {
                            GeocodeLocation();
                        }
                    }
                });

            }
        }).start();

    }

    private void GeocodeLocation() {
        // Starts a location request with the fixed value 5000. On success it reads the shared
        // Constants coordinates, and the location client is destroyed whether the request succeeds
        // or fails.
        aMapLocation.initAMapLocation(getContext(), 5000, new AMapLocationUtils.AMapLocationSuccessListener() {
            @Override
            public void onSuccess() {
                try {
                    aMapLocation.onDestroy();
                    // A zero in either shared coordinate means that no usable fix was stored, so
                    // the camera is left where it is.
                    if (Constants.Longitude != 0 && Constants.Latitude != 0) {
                        LatLng latLng = new LatLng(Constants.Latitude, Constants.Longitude);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
                        setMapMarker(Constants.Latitude, Constants.Longitude);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail() {
                aMapLocation.onDestroy();
            }
        });


    }

    private void GeocodeSearch() {
    }

    private Marker marker = null;

    /**
     * Places the user's own marker. It is kept in the marker field and not in mMarkers, so the
     * clearing in getGetOrderList does not remove it, and it carries no object, so onMarkerClick
     * ignores it.
     */
    private void setMapMarker(double lat, double lng) {
        try {
            LatLng latLng = new LatLng(lat, lng);
            MarkerOptions mOption = new MarkerOptions();
            mOption.position(latLng);
            mOption.draggable(false);
            View customView = LayoutInflater.from(context).inflate(R.layout.item_map_marker, null);
            ImageView mImgMarker = customView.findViewById(R.id.img_marker);
            mImgMarker.setImageResource(R.drawable.ico_grad_0);
            mOption.icon(BitmapDescriptorFactory.fromView(customView));
            marker = aMap.addMarker(mOption);
            marker.showInfoWindow();

        } catch (Exception e) {
        }
    }


    /**
     * Holds the order markers only; each list response removes them from the map and empties the
     * list.
     */
    private List<Marker> mMarkers = new ArrayList<>();

    /**
     * Adds one marker per order, skipping any order whose lat or lng fails to parse or equals
     * zero. For example, lat "0" is skipped and lat "abc" throws and is skipped.
     */
    private void setMapMarkers() {
        try {
            for (GradOrderBean itemBean : itemBeans) {
                double lat = 0;
                double lng = 0;
                try {
                    lat = Double.valueOf(itemBean.getLat());
                    lng = Double.valueOf(itemBean.getLng());
                    if (lat == 0 || lng == 0) {
                        continue;
                    }
                } catch (Exception e) {
                    continue;
                }
                LatLng latLng = new LatLng(lat, lng);
                MarkerOptions mOption = new MarkerOptions();
                mOption.position(latLng);
                mOption.draggable(false);

                View customView = LayoutInflater.from(context).inflate(R.layout.item_map_marker, null);
                ImageView mImgMarker = customView.findViewById(R.id.img_marker);

                setMarkerImg(mImgMarker, itemBean);

                mOption.icon(BitmapDescriptorFactory.fromView(customView));
                Marker marker = aMap.addMarker(mOption);
                marker.showInfoWindow();
                mMarkers.add(marker);
                // The bean is attached to the marker so that onMarkerClick can recover the tapped
                // order.
                marker.setObject(itemBean);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The first substring of getOne_class that matches decides the icon, checked in the order
     * shown. No match falls back to ico_grad_map_6, and so does an exception from a null
     * one_class.
     */
    private void setMarkerImg(ImageView mImgMarker, GradOrderBean itemBean) {
        try {
            if (itemBean.getOne_class().contains("灯具")) {
                mImgMarker.setImageResource(R.drawable.ico_grad_map_3);
            } else if (itemBean.getOne_class().contains("板式家具")) {
                mImgMarker.setImageResource(R.drawable.ico_grad_map_1);
            } else if (itemBean.getOne_class().contains("办公家具")) {
                mImgMarker.setImageResource(R.drawable.ico_grad_map_2);
            } else if (itemBean.getOne_class().contains("窗帘晾衣杆")) {
                mImgMarker.setImageResource(R.drawable.ico_grad_map_4);
            } else if (itemBean.getOne_class().contains("卫浴")) {
                mImgMarker.setImageResource(R.drawable.ico_grad_map_5);
            } else if (itemBean.getOne_class().contains("智能锁")) {
                mImgMarker.setImageResource(R.drawable.ico_grad_map_6);
            } else {
                mImgMarker.setImageResource(R.drawable.ico_grad_map_6);
            }
        } catch (Exception e) {
            mImgMarker.setImageResource(R.drawable.ico_grad_map_6);
        }
    }

    /**
     * One listener is shared by every request this fragment makes; each callback handles the reply
     * to one API call.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void robOrder(BaseResp resp, String order_id) {
            // Status "3" sends the user to log in again, "0" confirms the grab and reloads the
            // list, "4" means the order was already taken, and a null reply or any other status
            // shows the failure toast.
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "抢单成功");
                    initData();
                } else if ("2".equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "抢单失败");
                } else if ("4".equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "订单已被抢");
                } else {
                    ShowMessage.showToast(context, "抢单失败");
                }
            } else {
                ShowMessage.showToast(context, "抢单失败");
            }
        }

        @Override
        public void getNoCompleteOrderCount(NoCompleteOrderBean noCompleteOrderBean, Object obj) {
            // Status "0" with a count of 15 or more sends message 0 and blocks the grab; a count
            // of 14 sends message 1 with the order. Any status other than "0" or "3" also sends
            // message 1.
            if ("3".equals(noCompleteOrderBean.getStatus())) {
                PanelManage.getInstance().staryLogin();
                ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
            } else if ("0".equals(noCompleteOrderBean.getStatus())) {
                if (noCompleteOrderBean.getOrder_count() >= 15) {
                    handler.sendEmptyMessage(0);
                } else {
                    GradOrderBean itemBean = (GradOrderBean) obj;
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = itemBean;
                    handler.sendMessage(msg);
                }
            } else {
                GradOrderBean itemBean = (GradOrderBean) obj;
                Message msg = new Message();
                msg.what = 1;
                msg.obj = itemBean;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void getGetOrderList(GradOrderListResp gradOrderListResp) {
            //清楚地图上面所有的marker
            for (Marker mMarker : mMarkers) {
                // All old order markers are removed from the map before the list is emptied, so
                // the next setMapMarkers starts from a clean map.
                mMarker.remove();
            }
            mMarkers.clear();
            //清空数据
            itemBeans = new ArrayList<GradOrderBean>();
            // The adapter is shown an empty list before the status is read, so a failed or "1"
            // response leaves the screen empty instead of showing stale rows.
            mAdapter.setNewData(itemBeans);
            if (footView != null) {
                // The footer is removed and its reference cleared so that addFooterView can attach
                // it again if the new list is not empty.
                mAdapter.removeFooterView(footView);
                footView = null;
            }
            if (gradOrderListResp != null) {
                // Status "3" forces a new login, "0" fills the list, and "1" keeps it empty.
                if ("3".equals(gradOrderListResp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(gradOrderListResp.getStatus())) {
                    itemBeans.addAll(gradOrderListResp.getGradOrderList());
                    for (GradOrderBean itemBean : itemBeans) {
                        // Sets each order's distance in kilometres, rounded to two places, before
                        // sorting.
                        float dis = getDis(itemBean.getLat(), itemBean.getLng());
                        itemBean.setDis(dis);
                    }
                    // Sorts by GradOrderBean's own natural ordering, then hands the sorted list to
                    // the adapter.
                    Collections.sort(itemBeans);
                    mAdapter.setNewData(itemBeans);
                } else if ("1".equals(gradOrderListResp.getStatus())) {
                    mAdapter.setNewData(itemBeans);
                }
            }
            // An empty result posts ListViewEmptyEvent so that onPostEventBus can choose the empty
            // message; otherwise the markers and the footer are added.
            if (itemBeans == null || itemBeans.isEmpty()) {
                EventBus.getDefault().post(new ListViewEmptyEvent());
            } else {
                //地图上添加数据
                setMapMarkers();
                //添加底部视图
                addFooterView();
            }

            if (mPtrFrame != null) {
                // Closes the refresh header whether the load came from a pull or from onResume.
                mPtrFrame.refreshComplete();
            }
        }

        @Override
        public void isLeave(BaseResp result, boolean next, Object obj) {
            //判断是否在休假或者离职中
            if (result != null) {
                try {
                    if ("0".equals(result.getStatus())) {
                        if (obj != null) {
                            GradOrderBean itemBean = (GradOrderBean) obj;
                            mApiService.getNoCompleteOrderCount(Constants.userBean.getUser_id(), Constants.userBean.getToken(), itemBean, apiListener);
                        }
                    } else {
                        showLeaveDialog();
                    }
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void getGrabOrderStatus(boolean status) {
            // True shows the open panel and hides the not-open panel; false does the reverse.
            if (status) {//打开
                rl_no_open.setVisibility(View.GONE);
                rl_open.setVisibility(View.VISIBLE);
            } else {
                rl_no_open.setVisibility(View.VISIBLE);
                rl_open.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only order markers carry an object, so a tap on the user's own marker does nothing.
        // Order taps go through the same auth and active checks as list rows, and the method
        // returns false in every path.
        if (marker.getObject() != null) {
            //判断权限
            if (!Constants.checkUserAuth(context)) {
                return false;
            }
            if ("1".equals(Constants.userBean.getIs_active())) {
                isLeave((GradOrderBean) marker.getObject());
            } else {
                ShowMessage.showToast(context, "该账号尚未激活");
            }
        }
        return false;
    }

    /**
     * Takes y as the order's latitude and x as its longitude. The user's stored coordinates are
     * used when both are non-zero, otherwise the shared Constants location. For example, 12345.6 m
     * becomes 12.3456 km and then 12.35; a parse error returns 0.
     */
    private float getDis(String y, String x) {
        try {
            LatLng my = null;
            if (Constants.userBean.getLatitude() != 0 && Constants.userBean.getLongitude() != 0) {
                my = new LatLng(Constants.userBean.getLatitude(), Constants.userBean.getLongitude());
            } else {
                my = new LatLng(Constants.Latitude, Constants.Longitude);
            }
            LatLng yx = new LatLng(Double.valueOf(y), Double.valueOf(x));
            float distance = AMapUtils.calculateLineDistance(yx, my) / 1000.f;
            distance = round(distance, 2);
            return distance;
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * Going through Float.toString keeps the decimal digits that are shown, so 1.005f becomes
     * "1.005" and rounds half-up to 1.01 rather than being rounded from its binary expansion.
     * Dividing by 1 applies the scale, and a negative scale is rejected.
     */
    private float round(float value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Float.toString(value));
        BigDecimal b2 = new BigDecimal("1");
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Set in initRecyclerView and null before that, which is why onPostEventBus checks both
     * fields.
     */
    ImageView imgEmpty;
    TextView textEmpty;

    /**
     * Runs on the main thread with priority 100 and picks the no-network or the no-orders image
     * and text according to Tools.isNetworkConnected.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(ListViewEmptyEvent event) {
        if (imgEmpty != null && textEmpty != null) {
            if (!Tools.isNetworkConnected()) {
                imgEmpty.setImageResource(R.drawable.ico_empty_net);
                textEmpty.setText("无网络，请稍后刷新~");
            } else {
                imgEmpty.setImageResource(R.drawable.ico_empty_order2);
                textEmpty.setText("还没有订单抢哦~");
            }
        }
    }
}
