/*
 * Shows one service order, looked up by the order_id extra, and lets the worker act on it. Each
 * resume fetches the order again; the response replaces mData and initView rebuilds the texts,
 * price rows and product images, and shows the button group that matches the order status. For
 * orders still in progress, the map gets a client marker, placed by geocoding the client address,
 * and a worker marker at Constants.Latitude/Longitude, and the camera is fitted to both. Clicks
 * and dialogs send requests through mApiService to the one shared apiListener, whose success paths
 * fetch the order again so the screen redraws. An SMS receiver passes incoming message text to the
 * verification-code dialog.
 */
package com.dorvavia.worker.ui.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.events.CompleteOrderEvent;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.OrderBean;
import com.dorvavia.worker.model.resp.OrderPriceBean;
import com.dorvavia.worker.model.resp.ProductPriceBean;
import com.dorvavia.worker.model.resp.SendSMSResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.receivers.SMSReceiver;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.AbandonReasonDialog;
import com.dorvavia.worker.ui.components.HangReasonDialog;
import com.dorvavia.worker.ui.components.ModifyDialog;
import com.dorvavia.worker.ui.components.ProductPriceView;
import com.dorvavia.worker.ui.components.VerifyCodeDialog;
import com.dorvavia.worker.ui.components.VisitDoorDialog;
import com.dorvavia.worker.utils.AMapLocationUtils;
import com.dorvavia.worker.utils.ShowMessage;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As the Handler.Callback of its own handler, any message sent to that handler ends in
 * handleMessage on the main thread.
 */
public class ServiceDetailActivity extends BaseActivity implements Handler.Callback {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_reminder)
    TextView tv_reminder;
    @BindView(R.id.tv_assist)
    TextView tv_assist;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.layout_detail)
    RelativeLayout layout_detail;
    @BindView(R.id.layout_arrow)
    LinearLayout layout_arrow;
    @BindView(R.id.img_assist)
    ImageView img_assist;
    @BindView(R.id.tv_payment)
    TextView tv_payment;
    @BindView(R.id.img_arrow)
    ImageView img_arrow;
    @BindView(R.id.tv_time1)
    TextView tv_time1;
    @BindView(R.id.tv_time2)
    TextView tv_time2;
    @BindView(R.id.tv_client_name)
    TextView tv_client_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_make_time)
    TextView tv_make_time;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.btn_photo)
    TextView btn_photo;
    @BindView(R.id.btn_information)
    TextView btn_information;
    @BindView(R.id.layout_order_btns)
    LinearLayout layout_order_btns;
    @BindView(R.id.btn_hang)
    TextView btn_hang;
    @BindView(R.id.btn_call)
    TextView btn_call;
    @BindView(R.id.layout_call_btns)
    RelativeLayout layout_call_btns;
    @BindView(R.id.btn_hang_reason)
    TextView btn_hang_reason;
    @BindView(R.id.btn_cancel_reason)
    TextView btn_cancel_reason;
    @BindView(R.id.btn_hang_call)
    TextView btn_hang_call;
    @BindView(R.id.layout_hang_btns)
    RelativeLayout layout_hang_btns;
    @BindView(R.id.layout_cancel_btns)
    RelativeLayout layout_cancel_btns;
    @BindView(R.id.btn_complete)
    TextView btn_complete;
    @BindView(R.id.layout_complete_btns)
    RelativeLayout layout_complete_btns;
    @BindView(R.id.btn_abandon)
    TextView btn_abandon;
    @BindView(R.id.btn_abandon_reason)
    TextView btn_abandon_reason;
    @BindView(R.id.layout_abandon_btns)
    RelativeLayout layout_abandon_btns;
    @BindView(R.id.btn_evaluate_reason)
    TextView btn_evaluate_reason;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.tv_brand_type)
    TextView tv_brand_type;
    @BindView(R.id.tv_pirce)
    TextView tv_pirce;
    @BindView(R.id.layout_pirce)
    LinearLayout layout_pirce;
    @BindView(R.id.ll_time1)
    LinearLayout ll_time1;
    @BindView(R.id.ll_time2)
    LinearLayout ll_time2;
    @BindView(R.id.layout_brand_img)
    LinearLayout layout_brand_img;
    @BindView(R.id.ll_price_plan)
    LinearLayout ll_price_plan;
    @BindView(R.id.ll_product_price)
    LinearLayout ll_product_price;
    @BindView(R.id.ll_brand_img)
    LinearLayout ll_brand_img;
    @BindView(R.id.map)
    MapView mMapView;

    /**
     * Taken from mMapView once in onCreate; every marker and camera move goes through this map.
     */
    AMap aMap;
    /**
     * True while layout_arrow is expanded; the img_arrow click flips it and swaps the arrow icon.
     */
    private boolean isSpread = false;
    /**
     * Stays null when the starting intent has no "order_id" extra, and is passed to the detail
     * request as it is.
     */
    private String order_id;
    /**
     * The latest order returned by the server, null until the first detail response arrives; the
     * view code, click handlers and dialogs all read from it.
     */
    private OrderBean mData;
    /**
     * Started by initAMapLocation, and stopped when a location attempt fails or the activity is
     * destroyed.
     */
    private AMapLocationUtils aMapLocation = new AMapLocationUtils();
    /**
     * The most recently shown code dialog; the SMS receiver writes incoming message text into it.
     */
    VerifyCodeDialog verifyCodeDialog;
    /**
     * Dismissed together with the visit-door dialog when that dialog is confirmed.
     */
    HangReasonDialog mHangReasonDialog;
    SMSReceiver mSMSReceiver;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        ButterKnife.bind(this);
        // Created in onCreate, which runs on the main thread, so its messages are handled there by
        // handleMessage.
        handler = new Handler(this);
        // 须在此方法潜入子类中，此方法才调用
        mMapView.onCreate(savedInstanceState);
        // The map is read from the view only once, after mMapView.onCreate has run.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Only the order id is read here; the first detail request is sent from onResume, which
        // always follows onCreate.
        getBundle(getIntent());
        initSMSReceiver();
    }

    // 短信监听
    private void initSMSReceiver() {
        IntentFilter mFilter = new IntentFilter();
        // Listens for the platform broadcast of an incoming text message.
        mFilter.addAction(android.provider.Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // 1000 is the top of the priority range that apps are meant to use, so this receiver is
        // offered the ordered broadcast early.
        mFilter.setPriority(1000);

        mSMSReceiver = new SMSReceiver();
        // Registered here and unregistered in onDestroy; the two calls must stay paired over the
        // activity's life.
        registerReceiver(mSMSReceiver, mFilter);

        mSMSReceiver.setOnReceivedMessageListener(new SMSReceiver.MessageListener() {
            @Override
            public void OnReceived(String message) {
                // Before any code dialog has been shown, incoming messages are ignored. A
                // dismissed dialog still stays in the field and keeps receiving text.
                if (verifyCodeDialog != null) {
                    verifyCodeDialog.setCode(message);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view's own state is saved together with the activity state.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        // Fetching on every resume means that coming back from the reason, evaluation or
        // verification panels reloads the order, and the screen shows its new status.
        initData();
        // The map view has to receive the activity's resume and pause calls to keep drawing
        // properly.
        mMapView.onResume();
        super.onResume();
    }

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

        // 视图卸载去掉回调
        if (handler != null) {
            // Pending messages on the activity handler are dropped so handleMessage cannot redraw
            // the map after it is destroyed. The two-second geocode in GeocodeSearch is posted on
            // its own local Handler and thread, which this call does not touch.
            handler.removeCallbacksAndMessages(null);
        }
        // Balances the registerReceiver call made in initSMSReceiver.
        unregisterReceiver(mSMSReceiver);
        mSMSReceiver = null;
        super.onDestroy();
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Any other queued message with what 0 is dropped, so a burst of messages leads to a
        // single worker-marker redraw.
        handler.removeMessages(0);
        // Redraws only the worker marker and reframes the camera; the client marker is left as it
        // is.
        GeocodeSearchWorker();
        return true;
    }

    private void getBundle(Intent intent) {
        // Without the extra, order_id keeps its previous value, which is null on a first start.
        if (intent.hasExtra("order_id")) {
            order_id = intent.getStringExtra("order_id");
        }
    }

    private void initData() {
        // Needs Constants.userBean to be set, since the user id and token come from it. The result
        // arrives in apiListener.getOrderDetailById, which stores it and calls initView.
        mApiService.getOrderDetailById(order_id, Constants.userBean.getUser_id(),
                Constants.userBean.getToken(), apiListener);
    }

    private void initView() {
        // With no order loaded, the whole detail block is hidden and nothing else is drawn.
        if (mData == null) {
            layout_detail.setVisibility(View.GONE);
            return;
        }
        // Runs on every refresh, so each reload starts location updates and a client-address
        // geocode again.
        initAMapLocation();

        tv_number.setText(mData.getOrder_id());
        tv_make_time.setText(mData.getReservation_time());
        tv_address.setText(mData.getClient_addr());
        tv_client_name.setText(mData.getClient_name());
        // A null or empty additional value shows the "no auxiliary materials" text.
        tv_assist.setText(TextUtils.isEmpty(mData.getAdditional()) ? "无辅助材料" : mData.getAdditional());
        tv_payment.setText(mData.getOrder_detail());
        tv_status.setText(Constants.getStatusName(mData.getOrder_status()));

        tv_brand.setText(mData.getProduct_brands());
        tv_brand_type.setText(mData.getProduct_type());
        if (mData.getProduct_parameter_price() != null) {
            // Old rows are removed first so repeated refreshes do not stack copies. When the list
            // is null, the rows from an earlier refresh stay in place.
            ll_product_price.removeAllViews();
            for (ProductPriceBean item : mData.getProduct_parameter_price()) {
                ProductPriceView productPriceView = new ProductPriceView(context, item.getPrice(), -1, item.getDest(), -1);
                ll_product_price.addView(productPriceView);
            }
        }
        if (mData.getPrice_plan() != null) {
            // Rebuilt the same way as the product rows: cleared first, and left as before when the
            // plan list is null.
            ll_price_plan.removeAllViews();
            for (OrderPriceBean item : mData.getPrice_plan()) {
                ProductPriceView productPriceView = new ProductPriceView(context, item.getPrice(), -1, item.getPlan_name(), -1);
                ll_price_plan.addView(productPriceView);
            }
        }

        if (!TextUtils.isEmpty(mData.getOrder_pirce())) {
            // The yuan sign is appended to the server string, so "120" is shown as "120元". An
            // empty price hides the whole price row.
            tv_pirce.setText(mData.getOrder_pirce() + "元");
            layout_pirce.setVisibility(View.VISIBLE);
        } else {
            layout_pirce.setVisibility(View.GONE);
        }

        // Only the exact string "1" shows the assist icon; any other value, including null, hides
        // it.
        if ("1".equals(mData.getAssist())) {
            img_assist.setVisibility(View.VISIBLE);
        } else {
            img_assist.setVisibility(View.GONE);
        }

        // 显示产品图片集合
        layout_brand_img.removeAllViews();
        // Product pictures come as one comma-separated string. For example, "a.jpg,b.jpg" gives
        // two thumbnails, each tagged with its own URL.
        if (!TextUtils.isEmpty(mData.getProduct_pic())) {
            ll_brand_img.setVisibility(View.VISIBLE);
            try {
                String[] arrSplit = mData.getProduct_pic().split(",");
                for (int i = 0; i < arrSplit.length; i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.assignment_image, null);
                    SimpleDraweeView simpleDraweeView = view.findViewById(R.id.simpleDraweeView);
                    simpleDraweeView.setImageURI(arrSplit[i]);
                    // The tag carries the URL to the click listener, which reads the URL back from
                    // the clicked view.
                    simpleDraweeView.setTag(arrSplit[i]);
                    layout_brand_img.addView(view);
                    simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A view with no tag does nothing on click.
                            if (v.getTag() == null) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("path", v.getTag().toString());
                            // Opens the full-image panel with the URL under the "path" key.
                            PanelManage.getInstance().PushView(PanelInfo.ID_GlideNoThum, bundle);
                        }
                    });

                }
            } catch (Exception ex) {
            }
        } else {
            ll_brand_img.setVisibility(View.GONE);
        }

        // Every button group is hidden first, so after the switch at most one group is visible. A
        // status that matches no case leaves them all hidden.
        layout_order_btns.setVisibility(View.GONE);
        layout_cancel_btns.setVisibility(View.GONE);
        layout_call_btns.setVisibility(View.GONE);
        layout_complete_btns.setVisibility(View.GONE);
        layout_abandon_btns.setVisibility(View.GONE);
        layout_hang_btns.setVisibility(View.GONE);

        // An empty status stops here, after the buttons have been hidden and before any title is
        // set.
        if (TextUtils.isEmpty(mData.getOrder_status())) {
            return;
        }
        String status = mData.getOrder_status();
        // Statuses "3", "11" and "1" get the same accepted-order layout. "4" swaps the two time
        // rows: tv_time shows the reservation time and tv_make_time shows the sign-in time. "5",
        // "7" and "10" hide the second time row.
        switch (status) {
            case "3":           // 已接单
                tv_title.setText("已接单订单");
                layout_order_btns.setVisibility(View.VISIBLE);
                tv_reminder.setText("温馨提示：工人已接单，等待工人上门订单");
                tv_time1.setText("接单时间：");
                tv_time.setText(mData.getTime());
                tv_time2.setText("预约时间：");
                tv_make_time.setText(mData.getReservation_time());
                break;
            case "11":          // 已确定
                tv_title.setText("已确定订单");
                layout_order_btns.setVisibility(View.VISIBLE);
                tv_reminder.setText("温馨提示：工人已接单，等待工人上门订单");
                tv_time1.setText("接单时间：");
                tv_time.setText(mData.getTime());
                tv_time2.setText("预约时间：");
                tv_make_time.setText(mData.getReservation_time());
                break;
            case "1":
                tv_title.setText("已确定订单");
                layout_order_btns.setVisibility(View.VISIBLE);
                tv_reminder.setText("温馨提示：工人已接单，等待工人上门订单");
                tv_time1.setText("接单时间：");
                tv_time.setText(mData.getTime());
                tv_time2.setText("预约时间：");
                tv_make_time.setText(mData.getReservation_time());
                break;
            case "4":           // 上门签到
                tv_title.setText("已上门订单");
                layout_call_btns.setVisibility(View.VISIBLE);
                tv_reminder.setText("温馨提示：工人已上门订单");
                tv_time1.setText("预约时间：");
                tv_time.setText(mData.getReservation_time());
                tv_time2.setText("上门签到：");
                tv_make_time.setText(mData.getTime());
                break;
            case "5":           // 已完成
                tv_title.setText("已完成订单");
                layout_complete_btns.setVisibility(View.VISIBLE);
                tv_reminder.setText("温馨提示：工人已完成订单，具体查看业主评价");
                tv_time1.setText("完工时间：");
                tv_time.setText(mData.getTime());
                ll_time2.setVisibility(View.GONE);
                break;
            case "7":
                tv_title.setText("已取消订单");
                layout_cancel_btns.setVisibility(View.VISIBLE);
                tv_reminder.setText("温馨提示：商户已取消订单，具体查看取消原因");
                tv_time1.setText("取消时间：");
                tv_time.setText(mData.getTime());
                ll_time2.setVisibility(View.GONE);
                break;
            case "9":
                tv_title.setText("已待续订单");
                layout_hang_btns.setVisibility(View.VISIBLE);
                tv_reminder.setText("温馨提示：订单已待续，具体查看待续原因");
                tv_time1.setText("待续时间：");
                tv_time.setText(mData.getTime());
                tv_time2.setText("预约时间：");
                tv_make_time.setText(mData.getReservation_time());
                break;
            case "10":
                tv_title.setText("已放弃订单");
                layout_abandon_btns.setVisibility(View.VISIBLE);
                tv_reminder.setText("温馨提示：您已放弃订单");
                tv_time1.setText("放弃时间：");
                tv_time.setText(mData.getTime());
                ll_time2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * One listener is shared by all requests sent from this screen. Status "0" counts as success,
     * and most success paths call initData so the order is read again and redrawn.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void visitDoor(BaseResp resp) {
            if (resp != null) {
                // Status "0" reloads the order; status "4" reports a wrong SMS code. Any other
                // status, or a null response, shows a generic failure.
                if ("0".equals(resp.getStatus())) {
                    initData();
                    ShowMessage.showToast(context, "验证成功");
                } else if ("4".equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "验证失败:验证短信错误");
                } else {
                    ShowMessage.showToast(context, "验证失败");
                }
            } else {
                ShowMessage.showToast(context, "验证失败");
            }
        }

        @Override
        public void sendSMS(SendSMSResp resp) {
            // A successful send opens the code dialog with the verify_no from the response; a null
            // response or any other status only shows a toast.
            if (resp != null && "0".equals(resp.getStatus())) {
                showVerifyCodeDialog(resp.getVerify_no());
                ShowMessage.showToast(context, "验证签到验证码已发送");
            } else {
                ShowMessage.showToast(context, "验证签到验证码发送失败");
            }

        }

        @Override
        public void getOrderDetailById(OrderBean resp) {
            if (resp != null) {
                // Each detail response replaces the order and redraws everything; a null response
                // keeps the order that was shown before.
                mData = resp;
                initView();
            } else {
                ShowMessage.showToast(context, "订单详情数据获取失败");
            }
        }

        @Override
        public void giveupOrder(BaseResp resp, String reason) {
            if (resp != null) {
                // Status "3" sends the user to the login panel, with a toast saying the account
                // signed in on another device. The same check is repeated in the handlers below.
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "操作成功");
                    initData();
                } else {
                    ShowMessage.showToast(context, "操作失败");
                }
            } else {
                ShowMessage.showToast(context, "操作失败");
            }
        }

        @Override
        public void secondaryVisitDoor(BaseResp resp, String reason) {
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "操作成功");
                    initData();
                } else {
                    ShowMessage.showToast(context, "操作失败");
                }
            } else {
                ShowMessage.showToast(context, "操作失败");
            }
        }

        @Override
        public void hangupOrder(BaseResp resp, String reason, String detail, boolean secondary) {
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    // With secondary set, a successful hang-up is followed by a second visit
                    // request carrying the detail text. That request passes this same listener, so
                    // its result lands in secondaryVisitDoor, and the order is reloaded only
                    // there.
                    if (secondary) {
                        mApiService.secondaryVisitDoor(Constants.userBean.getUser_id(), mData.getOrder_id(),
                                detail, Constants.userBean.getToken(), this);
                    } else {
                        ShowMessage.showToast(context, "操作成功");
                        initData();
                    }

                } else {
                    ShowMessage.showToast(context, "操作失败");
                }
            } else {
                ShowMessage.showToast(context, "操作失败");
            }
        }

        @Override
        public void updateServiceInfo(BaseResp resp) {
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "操作成功");
                    initData();
                } else {
                    // A non-zero status here reports an update failure, while a null response gets
                    // the generic failure text.
                    ShowMessage.showToast(context, "更新失败");
                }
            } else {
                ShowMessage.showToast(context, "操作失败");
            }
        }
    };

    /**
     * hMarker is the client marker and wMarker is the worker marker. Both are null until they are
     * first placed, and each is replaced rather than duplicated on a redraw.
     */
    private Marker hMarker;
    private Marker wMarker;

    private void initAMapLocation() {
        // Statuses "10", "5" and "7" skip all map work. Every other status, including an empty
        // one, starts location updates with 60000 as the interval argument and geocodes the client
        // address.
        if (!"10".equals(mData.getOrder_status()) &&
                !"5".equals(mData.getOrder_status()) &&
                !"7".equals(mData.getOrder_status())) {
            aMapLocation.initAMapLocation(this, 60000, new AMapLocationUtils.AMapLocationSuccessListener() {
                @Override
                public void onSuccess() {
                    // Each successful location redraws the worker marker from the coordinates held
                    // in Constants.
                    GeocodeSearchWorker();
                }

                @Override
                public void onFail() {
                    // A failed location attempt stops the location helper; the client geocode
                    // still goes ahead on its own.
                    aMapLocation.onDestroy();
                }
            });
            // Runs alongside the location updates; the client marker shows up about two seconds
            // later, or never if the address cannot be resolved.
            GeocodeSearch(mData.getClient_addr());
        }
    }

    private void GeocodeSearch(final String address) {
        // The district filler text is removed before geocoding. For example "某市市辖区某路" becomes
        // "某市某路". A null address skips the lookup.
        final String tempAddress = address != null ? address.replace("市辖区", "") : null;
        // Created on the calling thread, which is the main thread here, so the delayed runnable
        // starts on the main thread before handing off to a worker thread.
        Handler handler = new Handler();
        // Geocoding starts 2000 ms after the request, on a thread of its own, as it may wait on the
        // network. The markers are placed back on the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 按客户地址解析坐标并添加客户标记
                        try {
                            if (tempAddress != null) {
                                // Lookups use the Chinese locale and ask for at most one match.
                                Geocoder coder = new Geocoder(ServiceDetailActivity.this, Locale.CHINA);
                                try {
                                    List<Address> addressList = coder.getFromLocationName(tempAddress, 1);
                                    // When there is no match, no client marker is placed. An
                                    // IOException, raised for example when the geocoding service
                                    // cannot be reached, is printed and also leaves the map
                                    // unchanged.
                                    if (!addressList.isEmpty()) {
                                        Address address = addressList.get(0);
                                        final double latitude = address.getLatitude();
                                        final double longitude = address.getLongitude();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The client marker of an earlier refresh is
                                                // replaced, not kept beside the new one.
                                                if (hMarker != null) {
                                                    hMarker.remove();
                                                }
                                                hMarker = setMapMarker(latitude, longitude, true);
                                                // The worker marker is redrawn after the client
                                                // marker, so both exist before the camera is fitted.
                                                GeocodeSearchWorker();
                                                setBoundsBuilder();
                                            }
                                        });
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }, 2000);
    }


    private void GeocodeSearchWorker() {
        // The worker marker of the last fix or refresh is replaced, not kept beside the new one.
        if (wMarker != null) {
            wMarker.remove();
        }
        // Takes whatever coordinates Constants holds at this moment; the map is not read for a
        // position.
        wMarker = setMapMarker(Constants.Latitude, Constants.Longitude, false);
        setBoundsBuilder();
    }

    private void setBoundsBuilder() {
        // Both callers place wMarker just before this call, so the bounds always hold at least one
        // point.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (hMarker != null) {
            builder.include(hMarker.getPosition());
        }
        if (wMarker != null) {
            builder.include(wMarker.getPosition());
        }
        if (hMarker != null) {
            // setMapMarker opens each marker's info window as it is added, so the client window is
            // opened again here after the worker marker has opened its own.
            hMarker.showInfoWindow();
        }
        // Animates to the smallest view that holds both markers, with a padding of 20 around the
        // bounds.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 20));
    }

    /**
     * isServicer true builds the client marker with the head_hirer image and the client name and
     * phone as its title and snippet. False builds the worker marker with fixed texts.
     */
    private Marker setMapMarker(double latitude, double longitude, boolean isServicer) {
        final LatLng mLatLng = new LatLng(latitude, longitude);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(mLatLng);
        markerOption.draggable(false);

        // The marker image comes from an inflated layout, which fromView turns into the bitmap
        // icon.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_map_marker, null);
        ImageView img_marker = inflate.findViewById(R.id.img_marker);
        if (isServicer) {
            // A null name or phone is joined into the text as the string "null".
            markerOption.title("客户名称：" + mData.getClient_name()).snippet("客户电话：" + mData.getClient_tel());
            img_marker.setImageResource(R.drawable.head_hirer);
        } else {
            markerOption.title("已接单").snippet("正在快马加鞭赶来");
            img_marker.setImageResource(R.drawable.head_worker);
        }
        markerOption.icon(BitmapDescriptorFactory.fromView(inflate));

        Marker marker = aMap.addMarker(markerOption);
        // The info window is opened as soon as the marker is added.
        marker.showInfoWindow();
        return marker;
    }

    @OnClick({R.id.btn_abandon_reason, R.id.img_back, R.id.tv_pirce,
            R.id.btn_information, R.id.btn_photo, R.id.img_arrow, R.id.btn_complete,
            R.id.btn_hang, R.id.btn_hang_reason, R.id.btn_cancel_reason, R.id.btn_abandon,
            R.id.btn_evaluate_reason, R.id.btn_call, R.id.btn_hang_call})
    public void onButterKnifeBtnClick(View v) {
        // A single ButterKnife handler serves all the bound buttons, told apart by view id.
        switch (v.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.img_arrow:
                // Flips between the expanded and collapsed detail block, using the state held in
                // isSpread.
                if (isSpread) {
                    layout_arrow.setVisibility(View.GONE);
                    img_arrow.setImageResource(R.drawable.ico_arrow1_down);
                } else {
                    layout_arrow.setVisibility(View.VISIBLE);
                    img_arrow.setImageResource(R.drawable.ico_arrow1_up);
                }
                isSpread = !isSpread;
                break;
            case R.id.btn_photo:
                if (mData != null && !TextUtils.isEmpty(mData.getClient_tel())) {
                    // Without the CALL_PHONE permission, the click simply returns; no permission
                    // request is made from here.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // ACTION_CALL places the call directly instead of opening the dialer.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mData.getClient_tel())));
                } else {
                    ShowMessage.showToast(context, "客户电话不存在");
                }
                break;
            case R.id.btn_information:
                showModifyDialog();
                break;
            case R.id.btn_abandon:// 放弃订单
                showAbandonReasonDialog();
                break;
            case R.id.btn_hang:// 待续订单
                showHangReasonDialog();
                break;
            case R.id.btn_abandon_reason:// 放弃原因
                // The abandon, hang and cancel reason buttons all open the same reason panel with
                // the current order.
                gotoActivity(PanelInfo.ID_RefundReason);
                break;
            case R.id.btn_hang_reason:// 待续原因
                gotoActivity(PanelInfo.ID_RefundReason);
                break;
            case R.id.btn_cancel_reason:// 取消原因
                gotoActivity(PanelInfo.ID_RefundReason);
                break;
            case R.id.btn_evaluate_reason:// 评价原因
                gotoActivity(PanelInfo.ID_Evaluation);
                break;
            case R.id.tv_pirce:// 报价消息
                gotoActivity(PanelInfo.ID_PirceDetail);
                break;
            case R.id.btn_complete: // 完成订单
                gotoActivity(PanelInfo.ID_ServiceVerification);
                break;
            case R.id.btn_call: // 上门签到
                // A Longitude of 0 is treated as no location yet, and the click does nothing. The
                // location is sent as "longitude,latitude", for example "116.4,39.9".
                if (Constants.Longitude != 0) {
                    mApiService.visitDoor(Constants.userBean.getUser_id(), mData.getOrder_id(),
                            mData.getClient_addr(), Constants.Longitude + "," + Constants.Latitude,
                            Constants.userBean.getToken(), apiListener);
                }
                break;
            case R.id.btn_hang_call: // 上门待续
                if (Constants.Longitude != 0) {
                    // The pending-visit button sends the same visit request as the sign-in button.
                    mApiService.visitDoor(Constants.userBean.getUser_id(), mData.getOrder_id(),
                            mData.getClient_addr(), Constants.Longitude + "," + Constants.Latitude,
                            Constants.userBean.getToken(), apiListener);
                }
                break;
        }

    }

    private void gotoActivity(int id) {
        Bundle bundle = new Bundle();
        // The whole order is passed under "data"; before the first detail response this is null.
        bundle.putSerializable("data", mData);
        PanelManage.getInstance().PushView(id, bundle);
    }

    private void sendVerifySMS() {
        // The SMS request needs the client's phone; an empty one only shows a toast.
        if (!TextUtils.isEmpty(mData.getClient_tel())) {
            mApiService.sendSMS(mData.getClient_tel(), "6", apiListener);
        } else {
            ShowMessage.showToast(context, "业主电话为空");
        }
    }

    private void showVerifyCodeDialog(String verify_no) {
        // A new dialog is made each time and replaces the field, so the SMS receiver always writes
        // into the newest one.
        verifyCodeDialog = new VerifyCodeDialog(context);
        verifyCodeDialog.setClicklistener(new VerifyCodeDialog.ClickListenerInterface() {
            public void doCancel() {
                verifyCodeDialog.dismiss();
                // The keyboard opened by the code field is hidden after the dialog closes.
                hideInput();
            }

            public void doConfirm(String code) {
            }
        });
        verifyCodeDialog.setCancelable(false);
        verifyCodeDialog.setCanceledOnTouchOutside(false);
        verifyCodeDialog.show();
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the activity's decor view to close the soft keyboard.
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showModifyDialog() {
        final ModifyDialog extraDialog = new ModifyDialog(context);
        extraDialog.setClicklistener(new ModifyDialog.ClickListenerInterface() {
            public void doConfirm(String type, String content) {
                // The dialog closes right after the request is sent, without waiting for the
                // answer; the result shows up as a toast, and a reload on success.
                mApiService.updateServiceInfo(Constants.userBean.getUser_id(), mData.getOrder_id(), type,
                        content, Constants.userBean.getToken(), apiListener);
                extraDialog.dismiss();
            }

            public void doCancel() {
                extraDialog.dismiss();
            }
        });
        extraDialog.setCancelable(false);
        extraDialog.setCanceledOnTouchOutside(false);
        extraDialog.show();
    }

    private void showAbandonReasonDialog() {
        final AbandonReasonDialog extraDialog = new AbandonReasonDialog(context);
        extraDialog.setClicklistener(new AbandonReasonDialog.ClickListenerInterface() {
            public void doConfirm(String content) {
                // The reason typed in the dialog is sent as the abandon reason; on success
                // apiListener reloads the order.
                mApiService.giveupOrder(Constants.userBean.getUser_id(), mData.getOrder_id(), content,
                        Constants.userBean.getToken(), apiListener);
                extraDialog.dismiss();
            }

            public void doCancel() {
                extraDialog.dismiss();
            }
        });
        extraDialog.setCancelable(false);
        extraDialog.setCanceledOnTouchOutside(false);
        extraDialog.show();
    }

    private void showHangReasonDialog() {
    }

    /**
     * Expects mHangReasonDialog to be set, because confirming also dismisses it. The reason given
     * here is sent together with the detail and the secondary flag.
     */
    private void showVisitDoorDialog(final String resaon) {
        final VisitDoorDialog extraDialog = new VisitDoorDialog(context);
        extraDialog.setClicklistener(new VisitDoorDialog.ClickListenerInterface() {
            public void doConfirm(boolean secondary, String detail) {
                // The secondary flag goes with the request and comes back to hangupOrder in
                // apiListener, where it decides whether a second visit request follows.
                mApiService.hangupOrder(Constants.userBean.getUser_id(), mData.getOrder_id(), resaon,
                        Constants.userBean.getToken(), detail, secondary, apiListener);
                extraDialog.dismiss();
                mHangReasonDialog.dismiss();
            }

            public void doCancel() {
                extraDialog.dismiss();
            }
        });
        extraDialog.setCancelable(false);
        extraDialog.setCanceledOnTouchOutside(false);
        extraDialog.show();
    }


    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves key presses to the default handling.
        return false;
    }

    @Override
    public int getPanelID() {
        // Names this screen to PanelManage, which pushes and pops panels by id.
        return PanelInfo.ID_Service_Detail;
    }

    /**
     * Runs on the main thread with priority 100 ahead of lower-priority subscribers; a
     * completed-order event reloads the order so the status and buttons update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onPostEventBus(CompleteOrderEvent event) {
        initData();
    }
}
