/*
 * Shows the details of one service order and lets the worker act on it according to its status.
 * The order id comes from the launching intent; every onResume sends getOrderDetailById, and the
 * shared apiListener stores the reply in mData and calls initView, which fills the fields and
 * chooses the visible sections by status. Buttons pass through onButterKnifeBtnClick and send
 * requests through mApiService with the same apiListener; successful replies call initData again
 * so the screen shows the new status. Rescheduling is a chain of requests: leave check, time
 * picker, leave check again, then updateServiceInfo. Map navigation geocodes the client address on
 * a worker thread before starting a map app.
 */
package com.dorvavia.worker.ui.activitys;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.EvalBean;
import com.dorvavia.worker.model.resp.OrderBean;
import com.dorvavia.worker.model.resp.OrderPriceBean;
import com.dorvavia.worker.model.resp.ProductPriceBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.AbandonReasonDialog;
import com.dorvavia.worker.ui.components.CommentView;
import com.dorvavia.worker.ui.components.LeaveOrderDialog;
import com.dorvavia.worker.ui.components.MakeTimeDialog;
import com.dorvavia.worker.ui.components.MapDialog;
import com.dorvavia.worker.ui.components.MyGridView;
import com.dorvavia.worker.ui.components.pickerView.MyPickerView;
import com.dorvavia.worker.utils.ShowMessage;
import com.dorvavia.worker.utils.TimeTools;
import com.dorvavia.worker.utils.Tools;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.hsv_pic)
    LinearLayout hsv_pic;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.ll_complete)
    LinearLayout ll_complete;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.img_state)
    ImageView img_state;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.ll_comment_empty)
    LinearLayout ll_comment_empty;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.ll_wancheng_bottom)
    LinearLayout ll_wancheng_bottom;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_complete_time)
    LinearLayout ll_complete_time;
    @BindView(R.id.tv_complete_time)
    TextView tv_complete_time;
    @BindView(R.id.gv_complete)
    MyGridView gv_complete;
    @BindView(R.id.ll_price_plan)
    LinearLayout ll_price_plan;
    @BindView(R.id.ll_product_parameter)
    LinearLayout ll_product_parameter;
    @BindView(R.id.ll_jiedan)
    LinearLayout ll_jiedan;
    @BindView(R.id.ll_mark)
    LinearLayout ll_mark;
    @BindView(R.id.ll_call)
    LinearLayout ll_call;
    @BindView(R.id.ll_product_pic)
    LinearLayout ll_product_pic;

    @BindView(R.id.tv_mark_time)
    TextView tv_mark_time;

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.ll_time)
    LinearLayout ll_time;

    /**
     * Latest order detail from the server; null until the first getOrderDetailById reply, which is
     * why the click handler returns early while it is null.
     */
    private OrderBean mData;
    /**
     * Read once in onCreate and sent with every detail request; if the intent had no "order_id"
     * extra it stays null and is sent as null.
     */
    private String order_id;

    /**
     * Reason and date picked in the time picker, kept here because they are only sent later, from
     * the isLeave callback with isShow false, as the updateServiceInfo arguments.
     */
    private String reason;
    private String time;

    //是否正在请求更新预约时间
    private boolean isUpdateServiceInfo = false;

    /**
     * Views are bound before the intent is read, and no request is sent here, because onResume
     * sends the first one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        getBundle(getIntent());
    }

    /**
     * Fetching in onResume rather than onCreate refreshes the order whenever this panel comes back
     * to the front, for example after the verification panel opened from tv_mark_complete.
     */
    @Override
    protected void onResume() {
        initData();
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Leaves order_id untouched when the extra is absent.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("order_id")) {
            order_id = intent.getStringExtra("order_id");
        }
    }

    /**
     * Reply arrives in apiListener.getOrderDetailById, which is the only place initView is called,
     * so mData is set before any view is filled.
     */
    private void initData() {
        mApiService.getOrderDetailById(order_id, Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
    }

    /**
     * Rebuilds the whole screen from mData; every dynamic container is emptied first, so repeated
     * refreshes do not pile up rows, images or comments.
     */
    private void initView() {
        tv_number.setText(mData.getOrder_id());
        tv_source.setText(mData.getOrder_user_type());
        tv_class.setText(mData.getWorktask());
        tv_name.setText(mData.getClient_name());

        // Masks the middle digits of the client phone: characters 0 to 2, then four stars, then
        // from index 7 on, so "12345678901" becomes "123****8901". A number shorter than 7
        // characters, or a null one, throws and the catch shows the raw value.
        String phone = mData.getClient_tel();
        try {
            phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            tv_photo.setText(phone);
        } catch (Exception e) {
            tv_photo.setText(mData.getClient_tel());
        }

        tv_address.setText(mData.getClient_addr());
        // An empty or null order price shows "¥0.00"; otherwise the server string is shown after
        // the yuan sign without formatting.
        String price = TextUtils.isEmpty(mData.getOrder_pirce()) ? "\u00A50.00" : "\u00A5" + mData.getOrder_pirce();
        tv_price.setText(price);
        // One inflated row per product price entry; a row that throws while being filled is
        // skipped and the rest are still added.
        ll_product_parameter.removeAllViews();
        for (ProductPriceBean jsonParameterBean : mData.getProduct_parameter_price()) {
            try {
                View inflate = LayoutInflater.from(this).inflate(R.layout.layout_product_parmeter, null);
                inflate.findViewById(R.id.view);
                TextView tv_price = inflate.findViewById(R.id.tv_price);
                TextView tv_product = inflate.findViewById(R.id.tv_product);
                TextView tv_product_number = inflate.findViewById(R.id.tv_product_number);
                TextView tv_product_brands = inflate.findViewById(R.id.tv_product_brands);
                TextView tv_property_value = inflate.findViewById(R.id.tv_property_value);

                tv_price.setText("\u00A5" + jsonParameterBean.getPrice());
                tv_product.setText(jsonParameterBean.getProduct());
                tv_product_number.setText(jsonParameterBean.getProduct_number());
                tv_product_brands.setText(jsonParameterBean.getProduct_brands());
                tv_property_value.setText(jsonParameterBean.getProperty_value());
                ll_product_parameter.addView(inflate);
            } catch (Exception e) {

            }
        }


        // The price plan is one inflated block holding one item row per plan entry, added only
        // when the list is non-empty; any exception drops the whole block.
        ll_price_plan.removeAllViews();
        List<OrderPriceBean> price_plan = mData.getPrice_plan();
        if (price_plan != null && !price_plan.isEmpty()) {
            try {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_price_plan, null);
                LinearLayout ll_other_price = view.findViewById(R.id.ll_other_price);
                ll_other_price.removeAllViews();
                for (OrderPriceBean bean : price_plan) {
                    View inflate = LayoutInflater.from(this).inflate(R.layout.layout_price_plan_item, null);
                    TextView tv_price = inflate.findViewById(R.id.tv_price);
                    TextView tv_name = inflate.findViewById(R.id.plan_name);
                    tv_price.setText("\u00A5" + bean.getPrice());
                    tv_name.setText(bean.getPlan_name());

                    ll_other_price.addView(inflate);
                }
                ll_price_plan.addView(view);
            } catch (Exception e) {

            }
        }

        // Hidden by default so an order without product pictures shows no picture row; the picture
        // list is comma separated and each entry is used both as image URI and as tag.
        ll_product_pic.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mData.getProduct_pic())) {
            ll_product_pic.setVisibility(View.VISIBLE);
            hsv_pic.removeAllViews();
            try {
                String[] split = mData.getProduct_pic().split(",");
                for (int i = 0; i < split.length; i++) {
                    SimpleDraweeView simpleDraweeView;
                    View _v = LayoutInflater.from(context).inflate(R.layout.product_image, null);
                    simpleDraweeView = _v.findViewById(R.id.img);
                    simpleDraweeView.setImageURI(split[i]);
                    simpleDraweeView.setTag(split[i]);
                    hsv_pic.addView(_v);
                    simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag holds the image URL; tapping pushes the image viewer panel
                            // with it under "path".
                            if (v.getTag() == null) return;
                            Bundle bundle = new Bundle();
                            bundle.putString("path", v.getTag().toString());
                            PanelManage.getInstance().PushView(PanelInfo.ID_GlideNoThum, bundle);
                        }
                    });
                }
            } catch (Exception e) {
            }
        }

        tv_remark.setText(mData.getOrder_detail());
        /**
         * 10 放弃
         * 5 完成工单
         * 4 上门
         * 12 预约
         * 其他 接单
         */
        if ("10".equals(mData.getOrder_status())) {
            tv_title.setText("已放弃订单");
            img_state.setImageResource(R.drawable.ico_order4);
            tv_state.setText("已放弃");
            ll_time.setVisibility(View.VISIBLE);
            ll_complete_time.setVisibility(View.GONE);
            tv_mark_time.setText(mData.getReservation_time());
            ll_complete.setVisibility(View.GONE);
            ll_comment.setVisibility(View.GONE);
            ll_wancheng_bottom.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.GONE);
        } else if ("5".equals(mData.getOrder_status())) {
            tv_title.setText("已完成订单");
            img_state.setImageResource(R.drawable.ico_order4);
            tv_state.setText("已完成");

            ll_time.setVisibility(View.VISIBLE);
            ll_complete_time.setVisibility(View.VISIBLE);
            tv_complete_time.setText(mData.getComplate_time());
            tv_mark_time.setText(mData.getReservation_time());

            ll_complete.setVisibility(View.VISIBLE);
            ll_comment.setVisibility(View.VISIBLE);
            // Completion photos come as one comma separated string; when it is empty the whole
            // completion section is hidden again.
            if (!TextUtils.isEmpty(mData.getComplete_pic())) {
                List<String> listUrl = Arrays.asList(mData.getComplete_pic().split(","));
                gv_complete.setAdapter(new GridViewAdapter(listUrl, this));
            } else {
                ll_complete.setVisibility(View.GONE);
            }
            // Walks backwards so removing a child does not shift the indices still to be visited;
            // only CommentView children are removed, keeping the static children of ll_comment.
            for (int i = ll_comment.getChildCount() - 1; i >= 0; i--) {
                if (ll_comment.getChildAt(i) instanceof CommentView) {
                    ll_comment.removeViewAt(i);
                }
            }
            // A null or empty evaluation list shows the empty placeholder instead of comment
            // views.
            if (mData.getEval() == null || mData.getEval().isEmpty()) {
                ll_comment_empty.setVisibility(View.VISIBLE);
            } else {
                for (EvalBean evalBean : mData.getEval()) {
                    ll_comment.addView(new CommentView(this, evalBean));
                }
                ll_comment_empty.setVisibility(View.GONE);
            }
            ll_wancheng_bottom.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.GONE);
        } else if ("4".equals(mData.getOrder_status())) {
            tv_title.setText("已上门订单");
            img_state.setImageResource(R.drawable.ico_order3);
            tv_state.setText("已上门");
            ll_time.setVisibility(View.VISIBLE);
            ll_complete_time.setVisibility(View.GONE);
            tv_mark_time.setText(mData.getReservation_time());

            ll_complete.setVisibility(View.GONE);
            ll_comment.setVisibility(View.GONE);
            ll_wancheng_bottom.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.VISIBLE);
            ll_jiedan.setVisibility(View.GONE);
            ll_mark.setVisibility(View.GONE);
            ll_call.setVisibility(View.VISIBLE);
        } else if ("12".equals(mData.getOrder_status())) {
            ll_complete.setVisibility(View.GONE);
            ll_comment.setVisibility(View.GONE);
            ll_wancheng_bottom.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.VISIBLE);

            tv_title.setText("已预约订单");
            img_state.setImageResource(R.drawable.ico_order2);
            tv_state.setText("已预约");
            ll_time.setVisibility(View.VISIBLE);
            ll_complete_time.setVisibility(View.GONE);
            tv_mark_time.setText(mData.getReservation_time());

            ll_jiedan.setVisibility(View.GONE);
            ll_mark.setVisibility(View.VISIBLE);
            ll_call.setVisibility(View.GONE);
        } else {
            // Any status other than 10, 5, 4 and 12 lands here, including "3" which showTimePicker
            // treats as a reservation order; the time row appears only if a reservation time
            // already exists.
            ll_complete.setVisibility(View.GONE);
            ll_comment.setVisibility(View.GONE);
            ll_wancheng_bottom.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.VISIBLE);

            tv_title.setText("未预约订单");
            img_state.setImageResource(R.drawable.ico_order1);
            tv_state.setText("已接单");
            if (TextUtils.isEmpty(mData.getReservation_time())) {
                ll_time.setVisibility(View.GONE);
            } else {
                ll_time.setVisibility(View.VISIBLE);
                tv_mark_time.setText(mData.getReservation_time());
            }


            ll_complete_time.setVisibility(View.GONE);
            ll_jiedan.setVisibility(View.VISIBLE);
            ll_mark.setVisibility(View.GONE);
            ll_call.setVisibility(View.GONE);
        }

    }

    /**
     * Modify, call and abandon buttons appear in more than one action group because each status
     * shows a different group, yet they lead to the same handlers.
     */
    @OnClick({R.id.img_back, R.id.tv_mark_modify, R.id.tv_call_modify, R.id.tv_mark_call,
            R.id.tv_address_copy, R.id.tv_mark_abandon, R.id.tv_call_abandon, R.id.tv_mark_complete,
            R.id.tv_abandon, R.id.tv_mark, R.id.tv_photo,R.id.ll_map})
    public void onButterKnifeBtnClick(View v) {
        // Until the order detail has arrived, every button but back reads a null mData.
        if (mData == null && v.getId() != R.id.img_back) return;
        switch (v.getId()) {
            case R.id.ll_map:
                showMapDialog();
                break;
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            // Rescheduling first asks the server whether the worker is on leave for the current
            // reservation date; the reply in apiListener.isLeave opens the picker or the leave
            // dialog.
            case R.id.tv_mark_modify:
                // 修改预约时间
                if (Tools.OrderOverTime(context, mData.getReservation_time())) {
                    isLeave(mData, getReservation_time(mData), true);
                }
                break;
            case R.id.tv_call_modify:
                // 修改预约时间
                if (Tools.OrderOverTime(context, mData.getReservation_time())) {
                    isLeave(mData, getReservation_time(mData), true);
                }
                break;
            // The visit is sent only when Tools.OrderOverTime allows it, no reschedule is in
            // flight, today matches the reservation date, and a longitude has been recorded; with
            // longitude 0 nothing is sent and no message is shown.
            case R.id.tv_mark_call:
                // 上门
                if (Tools.OrderOverTime(context, mData.getReservation_time())) {
                    if (!isUpdateServiceInfo) {//如果还有网络接口在请求则不做操作
                        if (cheakReservationTime()) {
                            if (Constants.Longitude != 0) {
                                // Position is sent as one "longitude,latitude" string.
                                mApiService.visitDoor(Constants.userBean.getUser_id(), mData.getOrder_id(), mData.getClient_addr(), Constants.Longitude + "," + Constants.Latitude, Constants.userBean.getToken(), apiListener);
                            }
                        } else {
                            ShowMessage.showToast(this, "当前操作时间和订单预约时间不一致");
                        }
                    }

                }

                break;
            // Completion happens on the verification panel, which receives mData as the "data"
            // extra through gotoActivity.
            case R.id.tv_mark_complete:
                // 完成订单
                if (Tools.OrderOverTime(context, mData.getReservation_time())) {
                    if (!isUpdateServiceInfo) {//如果还有网络接口在请求则不做操作
                        if (cheakReservationTime()) {
                            gotoActivity(PanelInfo.ID_ServiceVerification);
                        } else {
                            ShowMessage.showToast(this, "当前操作时间和订单预约时间不一致");
                        }
                    }
                }
                break;
            case R.id.tv_mark_abandon:
                // 放弃订单
                if (Tools.OrderOverTime(context, mData.getReservation_time())) {
                    showAbandonReasonDialog();
                }
                break;
            case R.id.tv_call_abandon:
                // 放弃订单
                if (Tools.OrderOverTime(context, mData.getReservation_time())) {
                    showAbandonReasonDialog();
                }
                break;
            case R.id.tv_abandon:
                // 放弃订单
                if (Tools.OrderOverTime(context, mData.getReservation_time())) {
                    showAbandonReasonDialog();
                }
                break;
            case R.id.tv_mark:
                // 修改预约时间
                if (Tools.OrderOverTime(context, mData.getReservation_time())) {
                    isLeave(mData, getReservation_time(mData), true);
                }
                break;
            // Copies the full client address in plain text, not the shortened form used for
            // geocoding.
            case R.id.tv_address_copy:
                // 复制
                if (Tools.OrderOverTime(context, mData.getReservation_time())) {
                    ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setPrimaryClip(ClipData.newPlainText("Label", mData.getClient_addr()));
                    ShowMessage.showToast(context, "地址已复制到系统剪贴板");
                }
                break;
            // Calls are not offered for status 5; without the CALL_PHONE permission the tap does
            // nothing, since no permission request is made here.
            case R.id.tv_photo:
                // 拨打电话
                if (!"5".equals(mData.getOrder_status())) {
                    if (Tools.OrderOverTime(context, mData.getReservation_time())) {
                        if (mData != null && !TextUtils.isEmpty(mData.getClient_tel())) {
                            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mData.getClient_tel())));
                            }
                        } else {
                            ShowMessage.showToast(context, "客户电话不存在");
                        }
                    }
                }

                break;
        }
    }


    /**
     * One listener serves every request from this screen, so each callback must work out its own
     * follow-up; all of them read mData, which is set by the first detail reply.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {

        // Status "0" means the worker is not on leave; object is the OrderBean passed to isLeave.
        // isShow true comes from a rescheduling button and opens the picker; false comes from the
        // picker and submits the new time. Any other status shows the leave dialog.
        @Override
        public void isLeave(BaseResp data, boolean isShow, Object object) {
            try {
                if (data != null) {
                    if ("0".equals(data.getStatus())) {
                        //不是请假状态
                        if (object != null) {
                            if (isShow) {
                                showTimePicker();
                            } else {
                                // Blocks the visit and complete buttons until updateServiceInfo
                                // answers, which clears the flag.
                                isUpdateServiceInfo = true;
                                mApiService.updateServiceInfo(Constants.userBean.getUser_id(), mData.getOrder_id(), reason, time, Constants.userBean.getToken(), apiListener);
                                // Counted when the request is sent, not when it succeeds;
                                // showTimePicker reads this count to limit further reschedules.
                                Tools.addReservationCount(mData.getOrder_id());
                            }
                        }
                    } else {
                        //请假状态弹窗提示
                        showLeaveDialog();

                    }
                }
            } catch (Exception e) {
            }

        }

        // On a null reply mData keeps its previous value, so the screen keeps showing the last
        // loaded order.
        @Override
        public void getOrderDetailById(OrderBean data) {
            if (data != null) {
                mData = data;
                initView();
            } else {
                ShowMessage.showToast(context, "订单详情数据获取失败");
            }
        }

        @Override
        public void giveupOrder(BaseResp data, String s) {
            if (data != null) {
                // Status "3" means the session was taken over on another device and sends the user
                // to login; "0" reloads the order so the abandoned state shows.
                if ("3".equals(data.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(data.getStatus())) {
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
        public void updateServiceInfo(BaseResp data) {
            // Cleared before the status is checked so a failed or null reply also unblocks the
            // visit and complete buttons.
            isUpdateServiceInfo = false;
            if (data != null) {
                if ("3".equals(data.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(data.getStatus())) {
                    ShowMessage.showToast(context, "操作成功");
                    initData();
                } else {
                    ShowMessage.showToast(context, "更新失败");
                }
            } else {
                ShowMessage.showToast(context, "操作失败");
            }
        }

        // Status "0" reloads the order so the visited state and its actions appear; "4" gets its
        // own verification message.
        @Override
        public void visitDoor(BaseResp data) {
            if (data != null) {
                if ("0".equals(data.getStatus())) {
                    initData();
                    ShowMessage.showToast(context, "验证成功");
                } else if ("4".equals(data.getStatus())) {
                    ShowMessage.showToast(context, "验证失败:验证短信错误");
                } else {
                    ShowMessage.showToast(context, "验证失败");
                }
            } else {
                ShowMessage.showToast(context, "验证失败");
            }
        }
    };

    /**
     * Turns the reservation time into the date string sent to the leave check: the year, month and
     * day characters become dashes or nothing, then everything after the first space is cut, so
     * "yyyy年M月d日 HH:mm" becomes "yyyy-M-d". Empty or null input gives "".
     */
    private String getReservation_time(OrderBean mData) {
        String reservation_time = "";
        try {
            reservation_time = mData.getReservation_time();
            if (TextUtils.isEmpty(reservation_time)) return "";
            reservation_time = reservation_time.replace("年", "-").replace("月", "-").replace("日", "");
            reservation_time = reservation_time.split(" ")[0];
        } catch (Exception e) {
            return "";
        }
        return reservation_time;
    }

    /**
     * An empty date means no request is sent, so rescheduling silently does nothing for an order
     * with no reservation time.
     */
    private void isLeave(OrderBean data, String time, boolean isShow) {
        if (!TextUtils.isEmpty(time)) {
            mApiService.isLeave(Constants.userBean.getUser_id(), Constants.userBean.getToken(), time, isShow, data, apiListener);
        }
    }

    /**
     * Not cancelable by back or outside tap, so it must be closed from its own controls.
     */
    private void showLeaveDialog() {
        LeaveOrderDialog dialog = new LeaveOrderDialog(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Compares today's "yyyy-MM-dd" date with the reservation date cut down the same way as
     * getReservation_time; the strings must match exactly.
     */
    private boolean cheakReservationTime() {
        try {
            String time = TimeTools.getCurDate("yyyy-MM-dd");
            String reservation_time = mData.getReservation_time();
            reservation_time = reservation_time.replace("年", "-").replace("月", "-").replace("日", "");
            reservation_time = reservation_time.split(" ")[0];
            return reservation_time.equals(time);
        } catch (Exception e) {

        }
        // Reached only when the parse throws, for example on a null reservation time, and then the
        // action is allowed.
        return true;
    }


    /**
     * The dialog reports the chosen map as an index; getLatitude treats 1 as the method goGaodeMap
     * and every other index as goBaiduMap.
     */
    private void showMapDialog() {
       MapDialog mapDialog = new MapDialog.Builder(context, new MapDialog.OnSelectListener() {
            @Override
            public void onItemClick(int postion) {
                getLatitude(postion);
            }
        }).build();
        mapDialog.show();
    }

    /**
     * Starts half a second after the map choice on the main thread, then geocodes on a new thread
     * because the lookup may wait on the network; results and failures are sent back to the main
     * thread.
     */
    private void getLatitude(final int type) {
        String addr = mData.getClient_addr();
        try{
           // Removes one fixed district label from the address before geocoding; a null address
           // throws, is ignored, and the worker thread then returns without any message.
           addr =  addr.replace("市辖区","");
        }catch (Exception e){}

        final String finalAddr = addr;
        // Half a second after the map choice the geocoding starts on a thread of its own, as it
        // may wait on the network. The toast and the map app are started on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (finalAddr == null) {
                                return;
                            }
                            // Only the first match is requested and used; a null or empty result
                            // shows the failure toast.
                            Geocoder localGeocoder = new Geocoder(OrderDetailActivity.this, Locale.CHINA);
                            List<Address> localList = null;

                            try {
                                localList = localGeocoder.getFromLocationName(finalAddr, 1);
                                if (localList == null || localList.isEmpty()) {
                                    showMapFailure();
                                    return;
                                }

                                Address localAddress = (Address) localList.get(0);
                                final double latitude = localAddress.getLatitude();
                                final double longitude = localAddress.getLongitude();

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Map apps are started from the main thread with the
                                        // geocoded latitude and longitude.
                                        if (type == 1) {
                                            //高德
                                            goGaodeMap(latitude, longitude);
                                        } else {
                                            //百度
                                            goBaiduMap(latitude, longitude);
                                        }
                                    }
                                });
                            } catch (IOException localIOException) {
                                localIOException.printStackTrace();
                                showMapFailure();
                                return;
                            }
                        } catch (Exception localException) {
                            localException.printStackTrace();
                            showMapFailure();
                            return;
                        }
                    }
                }).start();
            }
        }, 500);


    }


    /**
     * Can be called from the worker thread, so the toast is always posted to the main thread.
     */
    private void showMapFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShowMessage.showToast(OrderDetailActivity.this, "雇主位置信息获取失败");
            }
        });
    }

    /**
     * Origin is the device position held in Constants and destination the geocoded point; if no
     * app handles the URI, startActivity throws and the toast asks the user to install the map
     * app.
     */
    private void goBaiduMap(double latitude, double longitude) {
        try {
            LatLng start = new LatLng(Constants.Latitude, Constants.Longitude);
            LatLng end = new LatLng(latitude, longitude);
            // Coordinates go into the query string through %s, so they appear in full double
            // precision.
            String uriString = String.format("baidumap://map/direction?origin=%s,%s&destination=%s,%s&mode=driving&src=com.34xian.demo",
                    start.latitude, start.longitude, end.latitude, end.longitude);
            Intent intent = new Intent();
            intent.setData(Uri.parse(uriString));
            startActivity(intent);
        } catch (Exception e) {
            ShowMessage.showToast(this, "地图启动失败，请确认是否安装百度地图");
        }
    }

    /**
     * Only the destination is given in the URI, so the map app routes from its own current
     * position.
     */
    private void goGaodeMap(double latitude, double longitude) {
        try {
            String uriString = String.format("amapuri://route/plan/?dlat=%s&dlon=%s&dname=B&dev=0&t=0",
                    latitude, longitude);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse(uriString));
            // Restricting the intent to one package makes startActivity throw when that app is
            // missing, which the catch turns into the install message.
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        } catch (Exception e) {
            ShowMessage.showToast(this, "地图启动失败，请确认是否安装高德地图");
        }
    }


    /**
     * Passes the whole order as a Serializable under "data" to the panel with the given id.
     */
    private void gotoActivity(int viewId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mData);
        PanelManage.getInstance().PushView(viewId, bundle);
    }

    /**
     * Kept in a field so the selection callback can dismiss the picker it belongs to.
     */
    private MyPickerView pvTime;

    /**
     * Reached only from the isLeave callback after the leave check passed. Status "3" orders may
     * be rescheduled any number of times; others only while the stored count is at most 3, so a
     * count of 3 still opens the picker and 4 shows the blocking MakeTimeDialog.
     */
    private void showTimePicker() {

        //是预约订单 不受控制 随便选择时间
        boolean isSubscribe = "3".equals(mData.getOrder_status());

        if (isSubscribe || Tools.checkReservationCount(mData.getOrder_id()) <= 3) {//如果指定订单号修改预约时间次数没有超过三次.则继续  不限制预约订单修改次数
            Calendar defaultDate = Calendar.getInstance();
            pvTime = new MyPickerView.Builder(context, new MyPickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(String date, String reason, View v) {
                    // Saved for the second isLeave reply, which sends them with updateServiceInfo.
                    OrderDetailActivity.this.reason = reason;
                    OrderDetailActivity.this.time = date;
                    try {
                        // The picked date is parsed and formatted again as "yyyy-MM-dd" for the
                        // leave check; an unparsable date sends nothing, but the picker is still
                        // dismissed.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date parse = sdf.parse(time);
                        isLeave(mData, sdf.format(parse), false);
                    } catch (Exception e) {

                    }
                    pvTime.dismiss();
                }
            }).setIsSubscribe(isSubscribe).setRangDate(defaultDate).setDate(mData.getReservation_time()).build();
            pvTime.show();
        } else {
            MakeTimeDialog makeTimeDialog = new MakeTimeDialog(context);
            makeTimeDialog.setCancelable(false);
            makeTimeDialog.setCanceledOnTouchOutside(false);
            makeTimeDialog.show();
        }
    }

    /**
     * 显示放弃原因窗
     */
    private void showAbandonReasonDialog() {
        // Confirming sends giveupOrder with the typed reason and closes the dialog at once; the
        // result arrives in apiListener.giveupOrder, which reloads the order on success.
        final AbandonReasonDialog extraDialog = new AbandonReasonDialog(context);
        extraDialog.setClicklistener(new AbandonReasonDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String reason) {
                // 确认放弃
                mApiService.giveupOrder(Constants.userBean.getUser_id(), mData.getOrder_id(), reason, Constants.userBean.getToken(), apiListener);
                extraDialog.dismiss();
            }

            @Override
            public void doCancel() {
                // 取消
                extraDialog.dismiss();
            }
        });

        // Only the dialog's own buttons close it.
        extraDialog.setCancelable(false);
        extraDialog.setCanceledOnTouchOutside(false);
        extraDialog.show();
    }


    /**
     * Panel id under which PanelManage tracks this screen.
     */
    @Override
    public int getPanelID() {
        return PanelInfo.ID_Order_Detail;
    }

    /**
     * Returning false leaves key handling to the caller.
     */
    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


    /**
     * Grid adapter for completion photos: one cell per URL in the list, and each cell opens the
     * image viewer panel like the product pictures.
     */
    class GridViewAdapter extends BaseAdapter {

        List<String> mList;
        Context mContext;


        public GridViewAdapter(List<String> list, Context context) {
            mList = list;
            mContext = context;
        }


        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new cell is inflated for every position and convertView is not reused.
            View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.product_complete_image, null);
            SimpleDraweeView simpleDraweeView = view.findViewById(R.id.img);
            simpleDraweeView.setImageURI(mList.get(position));
            simpleDraweeView.setTag(mList.get(position));
            // Each cell carries its URL as the tag, which the click reads and pushes under "path".
            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() == null) return;
                    Bundle bundle = new Bundle();
                    bundle.putString("path", v.getTag().toString());
                    PanelManage.getInstance().PushView(PanelInfo.ID_GlideNoThum, bundle);
                }
            });
            return view;
        }
    }
}
