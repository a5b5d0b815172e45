/*
 * Lets a worker search their service orders by keyword and act on each result from the list. The
 * search button stores the keyword and calls requestData, which asks mApiService for pages of 10
 * matches. Every reply arrives at the shared apiListener, which rebuilds itemBeans and the adapter
 * and settles the pull-to-refresh header and the end-of-list footer. Search, pull-to-refresh and
 * load-more all share mPageIndex, hasMore and keyword, resetting or advancing the page before
 * calling requestData. Item actions (call, abandon, reschedule, detail) open dialogs or send
 * further API calls whose replies return to the same listener, so a successful change reloads page
 * 1.
 */
package com.dorvavia.worker.ui.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.ServiceAdapter;
import com.dorvavia.worker.events.ListViewEmptyEvent;
import com.dorvavia.worker.interfaces.ServiceItemListener;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.ServiceBean;
import com.dorvavia.worker.model.resp.ServiceListResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.AbandonReasonDialog;
import com.dorvavia.worker.ui.components.CusCommonPtrFrameLayout;
import com.dorvavia.worker.ui.components.LeaveOrderDialog;
import com.dorvavia.worker.ui.components.MakeTimeDialog;
import com.dorvavia.worker.ui.components.MyLoadMoreView;
import com.dorvavia.worker.ui.components.pickerView.MyPickerView;
import com.dorvavia.worker.utils.ShowMessage;
import com.dorvavia.worker.utils.Tools;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Search screen shown as a panel; getPanelID ties it to PanelInfo.ID_SearchOrder so PanelManage
 * can push and pop it.
 */
public class SearchOrderActivity extends BaseActivity {
    @BindView(R.id.img_search)
    TextView img_search;

    @BindView(R.id.et_service)
    EditText et_service;

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.img_dele)
    ImageView img_dele;

    @BindView(R.id.search_PtrFrameLayout)
    CusCommonPtrFrameLayout mPtrFrame;
    @BindView(R.id.recycler_search_list)
    RecyclerView recyclerView;
    private ServiceAdapter mAdapter;
    /**
     * List the adapter displays. Page 1 replaces it with a new list, and later pages append to the
     * same list.
     */
    private List<ServiceBean> itemBeans = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    ImageView imgEmpty;
    TextView textEmpty;
    private View footView;
    /**
     * One-based page number sent with each request. A new search, a refresh and a successful order
     * change reset it to 1, load-more increments it, and dataError steps it back when a later page
     * fails.
     */
    public int mPageIndex = 1;
    /**
     * Set from each successful reply by comparing the server's total count with the rows already
     * held.
     */
    boolean hasMore = true;
    /**
     * The last submitted keyword, not the live field text. While it is empty, refresh only closes
     * the header and load-more requests nothing.
     */
    private String keyword = "";

    /**
     * reason and time hold the moment and date picked in the time picker until the leave check
     * replies and updateServiceInfo sends them.
     */
    private String reason;
    private String time;
    private MyPickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard while the window still exists, before the base class tears the
        // activity down.
        hideInput();
        super.onDestroy();
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_SearchOrder;
    }

    @OnClick({R.id.img_search, R.id.img_back, R.id.img_dele})
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.img_search:
                // The keyword is read only on tap. An empty field still overwrites keyword with an
                // empty string, which stops later refresh and load-more from requesting anything.
                keyword = et_service.getText().toString();
                if(!TextUtils.isEmpty(keyword)) {
                    mPageIndex = 1;
                    requestData();
                }
                hideInput();
                break;
            case R.id.img_back:
                // Leaves the screen through the panel stack rather than by finishing the activity
                // directly.
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.img_dele:
                et_service.setText("");
                break;
        }
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private void initView() {
        et_service.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the field has text. INVISIBLE keeps its layout
                // space, so the field does not shift.
                if(editable.toString().length() == 0) {
                    img_dele.setVisibility(View.INVISIBLE);
                } else {
                    img_dele.setVisibility(View.VISIBLE);
                }
            }
        });

        // 首次布局后固定下拉刷新控件的高度
        mPtrFrame.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes this run once, on the first layout
                        // pass only.
                        mPtrFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int measuredHeight = mPtrFrame.getMeasuredHeight();

                        ViewGroup.LayoutParams layoutParams = mPtrFrame.getLayoutParams();

                        layoutParams.height = measuredHeight ;

                        mPtrFrame.setLayoutParams(layoutParams);
                    }

                }
        );
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refreshes the rows at once, before the request, so the list updates even when no
                // keyword has been entered yet.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // With no keyword there is nothing to reload, so the header is closed immediately
                // instead of waiting for a reply.
                if(!TextUtils.isEmpty(keyword)) {
                    mPageIndex = 1;
                    requestData();
                } else {
                    mPtrFrame.refreshComplete();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        // Pulling is damped by 1.7, and a release counts as a refresh once the header is pulled
        // 1.2 times its height. setPullToRefresh(false) means the refresh fires on release rather
        // than during the pull.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);

        mAdapter = new ServiceAdapter(this, itemBeans);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The empty view is inflated without a parent because the adapter attaches it. Its image
        // and text are kept as fields so onPostEventBus can switch them later.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_list_view, null);
        imgEmpty = emptyView.findViewById(R.id.img_empty);
        textEmpty = emptyView.findViewById(R.id.text_empty);
        // The network state is checked once here. Later changes reach the empty view only through
        // ListViewEmptyEvent.
        if (!Tools.isNetworkConnected()) {
            imgEmpty.setImageResource(R.drawable.ico_empty_net);
            textEmpty.setText("无网络，请稍后刷新~");
        } else {
            imgEmpty.setImageResource(R.drawable.ico_empty_service);
            textEmpty.setText("还没有订单哦~");
        }
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setServiceItemListener(new ServiceItemListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onItemPhoto(ServiceBean bean) {
                // Tools.OrderOverTime gates the call, abandon and reschedule actions. When it
                // returns false the tap does nothing more here.
                if(!Tools.OrderOverTime(context, bean.getReservation_time())) {
                    return;
                }
                if (bean != null && !TextUtils.isEmpty(bean.getClient_tel())) {
                    // ACTION_CALL dials straight away instead of opening the dialer, which is why
                    // the permission check follows.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getClient_tel()));
                    // Without the CALL_PHONE permission the tap does nothing.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                } else {
                    ShowMessage.showToast(context, "客户电话不存在");
                }
            }

            @Override
            public void onItemAbandon(ServiceBean bean) {
                if(!Tools.OrderOverTime(context, bean.getReservation_time())) {
                    return;
                }
                showAbandonReasonDialog(bean);
            }

            @Override
            public void onMakeTime(ServiceBean bean) {
                if(!Tools.OrderOverTime(context, bean.getReservation_time())) {
                    return;
                }
                // Converts the order's reservation date and sends the leave check with
                // showTimePicker true. A reply with status "0" then opens the time picker.
                isLeave(bean, getReservation_time(bean), true);
            }

            @Override
            public void onItemDetail(ServiceBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", bean.getOrder_id());
                PanelManage.getInstance().PushView(PanelInfo.ID_Order_Detail, bundle);
            }
        });
        // The second argument binds load-more to this RecyclerView's scrolling.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With no more pages, the footer is shown only if the list has been scrolled past
                // its first row. Example: when the first fully visible position is 0, any existing
                // footer is removed instead.
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    int firstCompleteVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (firstCompleteVisible > 0) {
                        addFooterView();
                    } else {
                        if (footView != null) {
                            mAdapter.removeFooterView(footView);
                            footView = null;
                        }
                    }
                } else {
                    if(!TextUtils.isEmpty(keyword)) {
                        // The page is advanced before the request, and dataError undoes the step
                        // if the reply fails.
                        mPageIndex++;
                        requestData();
                    }
                }
            }
        }, recyclerView);
    }

    private void addFooterView() {
        // The null check keeps at most one footer attached. Tapping the footer smooth-scrolls back
        // to the first row.
        if (footView == null) {
            footView = getLayoutInflater().inflate(R.layout.item_recyclerview_foot, recyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }


    public void requestData() {
        // Sends the user id and token from Constants.userBean, the stored keyword and a page size
        // of 10. Replies go to apiListener.getServiceList.
        mApiService.getServiceList(Constants.userBean.getUser_id(), Constants.userBean.getToken(),keyword, "", 0, mPageIndex, 10, apiListener);
    }

    /**
     * Turns a reservation time written with the 年, 月 and 日 markers followed by a space and a clock
     * time into just the date part, "Y-M-D". A null or empty time, or any exception, gives "".
     */
    private String getReservation_time(ServiceBean bean) {
        try {
            String reservation_time = bean.getReservation_time();
            if(TextUtils.isEmpty(reservation_time)) {
                return "";
            }
            reservation_time = reservation_time.replace("年", "-");
            reservation_time = reservation_time.replace("月", "-");
            reservation_time = reservation_time.replace("日", "");
            return reservation_time.split(" ")[0];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * An empty date sends nothing, so neither the picker nor an update follows. The bean travels
     * with the request and comes back as the extra argument in apiListener.isLeave.
     */
    private void isLeave(ServiceBean bean, String time, boolean showTimePicker) {
        if (!TextUtils.isEmpty(time)) {
            mApiService.isLeave(Constants.userBean.getUser_id(), Constants.userBean.getToken(), time, showTimePicker, bean, apiListener);
        }
    }

    private void showLeaveDialog() {
        LeaveOrderDialog leaveDialog = new LeaveOrderDialog(context);
        leaveDialog.setCancelable(false);
        leaveDialog.setCanceledOnTouchOutside(false);
        leaveDialog.show();
    }

    private void showTimePicker(ServiceBean bean) {
        // Status "3" marks the order as subscribed. Other orders are blocked once
        // Tools.checkReservationCount exceeds 3: a count of 3 still opens the picker, while 4
        // shows MakeTimeDialog instead.
        boolean isSubscribe = "3".equals(bean.getOrder_status());

        if(!isSubscribe && Tools.checkReservationCount(bean.getOrder_id()) > 3) {
            MakeTimeDialog dialog = new MakeTimeDialog(context);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
        }

        // The current time is passed as the start of the picker's selectable range.
        Calendar startCal = Calendar.getInstance();

        pvTime = new MyPickerView.Builder(context, new MyPickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String reservation_time, String reservation_moment, View v) {
                // The picked values are stored in fields because updateServiceInfo is sent later,
                // from the apiListener.isLeave callback.
                reason = reservation_moment;
                time = reservation_time;
                try {
                    // Parsing and reformatting normalises the date to yyyy-MM-dd, so a one-digit
                    // month or day comes back with two digits. If parsing throws, no leave check
                    // is sent, but the picker is still dismissed.
                    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date startDate = mSimpleDateFormat.parse(reservation_time);
                    String stringDate = mSimpleDateFormat.format(startDate);
                    isLeave(bean, stringDate, false);
                } catch (Exception e) {
                }
                pvTime.dismiss();
            }
        })
                .setIsSubscribe(isSubscribe)
                .setRangDate(startCal)
                .setDate(bean.getReservation_time())
                .build();

        pvTime.show();
    }

    private void showAbandonReasonDialog(ServiceBean bean) {
        final AbandonReasonDialog extraDialog = new AbandonReasonDialog(context);
        extraDialog.setClicklistener(new AbandonReasonDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(final String reason) {
                // Sends the abandon request with the typed reason and closes the dialog without
                // waiting for the reply, which arrives in apiListener.giveupOrder.
                mApiService.giveupOrder(Constants.userBean.getUser_id(), bean.getOrder_id(), reason, Constants.userBean.getToken(), apiListener);
                extraDialog.dismiss();
            }

            @Override
            public void doCancel() {
                extraDialog.dismiss();
            }
        });

        //dialog参数设置
        extraDialog.setCancelable(false);//不可用“返回键”取消
        extraDialog.setCanceledOnTouchOutside(false);//点击外部不可取消
        extraDialog.show();
    }

    /**
     * Runs on the main thread whenever a ListViewEmptyEvent is delivered, such as the one
     * getServiceList posts when the list is empty. It redraws the empty view for the current
     * network state.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(ListViewEmptyEvent event) {
        // The fields are set in initView, so this guard only skips events delivered before that.
        if (imgEmpty != null && textEmpty != null) {
            if (!Tools.isNetworkConnected()) {
                imgEmpty.setImageResource(R.drawable.ico_empty_net);
                textEmpty.setText("无网络，请稍后刷新~");
            } else {
                imgEmpty.setImageResource(R.drawable.ico_empty_service);
                textEmpty.setText("还没有订单哦~");
            }
        }
    }

    /**
     * Closes any running refresh after a failed list request. For pages after the first it steps
     * mPageIndex back and marks load-more failed, so the next load-more retries the same page.
     */
    private void dataError() {
        if (itemBeans == null) {
            itemBeans = new ArrayList<>();
        }
        if (mPtrFrame != null) {
            mPtrFrame.refreshComplete();
        }
        if (mPageIndex > 1 && mAdapter != null) {
            mPageIndex--;
            mAdapter.loadMoreFail();
        }
    }

    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void isLeave(BaseResp response, boolean showTimePicker, Object extra) {
            if (response != null) {
                try {
                    if ("0".equals(response.getStatus())) {
                        if (extra != null) {
                            ServiceBean bean = (ServiceBean) extra;
                            if (showTimePicker) {
                                showTimePicker(bean);
                            } else {
                                mApiService.updateServiceInfo(Constants.userBean.getUser_id(), bean.getOrder_id(), reason, time, Constants.userBean.getToken(), apiListener);
                                Tools.addReservationCount(bean.getOrder_id());
                            }
                        }
                    } else {
                        showLeaveDialog();
                    }
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void giveupOrder(BaseResp response, String msg) {
            // Status "3" sends the user to login through staryLogin. Status "0" reloads page 1 so
            // the abandoned order's new state shows, and any other status or a null response shows
            // a failure toast.
            if (response != null) {
                if ("3".equals(response.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else {
                    if ("0".equals(response.getStatus())) {
                        mPageIndex = 1;
                        requestData();
                        ShowMessage.showToast(context, "操作成功");
                    } else {
                        ShowMessage.showToast(context, "操作失败");
                    }
                }
            } else {
                ShowMessage.showToast(context, "操作失败");
            }
        }

        @Override
        public void receiveOrder(BaseResp response, String msg) {
            // Follows the same status handling as giveupOrder, reloading page 1 on success.
            if (response != null) {
                if ("3".equals(response.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else {
                    if ("0".equals(response.getStatus())) {
                        mPageIndex = 1;
                        requestData();
                        ShowMessage.showToast(context, "操作成功");
                    } else {
                        ShowMessage.showToast(context, "更新失败");
                    }
                }
            } else {
                ShowMessage.showToast(context, "操作失败");
            }
        }

        @Override
        public void updateServiceInfo(BaseResp response) {
            // A successful update reloads page 1 so the rescheduled order shows its new time.
            if (response != null) {
                if ("3".equals(response.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else {
                    if ("0".equals(response.getStatus())) {
                        ShowMessage.showToast(context, "操作成功");
                        mPageIndex = 1;
                        requestData();
                    } else {
                        ShowMessage.showToast(context, "更新失败");
                    }
                }
            } else {
                ShowMessage.showToast(context, "操作失败");
            }
        }

        @Override
        public void getServiceList(ServiceListResp response) {
            if (response == null) {
                dataError();
            } else {
                if ("3".equals(response.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else {
                    if ("0".equals(response.getStatus())) {
                        // Page 1 starts from a fresh list, so stale rows from an earlier keyword
                        // do not remain.
                        if (mPageIndex == 1) {
                            itemBeans = new ArrayList<>();
                        }
                        itemBeans.addAll(response.getServiceList());
                        // Example: with count 25, page 2 leaves 20 rows held, so more remain. Page
                        // 3 adds 5, and since 25 is not greater than 25 the list ends. A null
                        // getActivity() also ends paging.
                        if (response.getCount() > itemBeans.size() && getActivity() != null) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                            mAdapter.loadMoreEnd(true);
                        }
                        // The footer is dropped before each merge so that a later page that ends
                        // the list re-adds it below the new last row rather than in the middle.
                        if (footView != null) {
                            mAdapter.removeFooterView(footView);
                            footView = null;
                        }
                        // Page 1 must hand the new list object to the adapter through setNewData.
                        // Later pages changed the list the adapter already holds, so notifying it
                        // is enough.
                        if (mPageIndex == 1) {
                            mAdapter.setNewData(itemBeans);
                        } else {
                            mAdapter.notifyDataSetChanged();
                            if (!hasMore) {
                                addFooterView();
                            }
                        }
                        if (mPtrFrame.isRefreshing()) {
                            mPtrFrame.refreshComplete();
                        }
                        mAdapter.loadMoreComplete();
                    } else if ("1".equals(response.getStatus())) {
                        itemBeans = new ArrayList<>();
                        if (mAdapter != null) {
                            mAdapter.setNewData(itemBeans);
                        }
                        if (mPtrFrame.isRefreshing()) {
                            mPtrFrame.refreshComplete();
                        }
                        if (mPtrFrame != null) {
                            mPtrFrame.refreshComplete();
                        }
                    } else {
                        dataError();
                    }
                }
            }
            // Checked after every reply, including failures, so an empty list always refreshes the
            // empty view's image and text.
            if (itemBeans == null || itemBeans.isEmpty()) {
                EventBus.getDefault().post(new ListViewEmptyEvent());
            }
        }
    };
    private void hideInput() {
        // Uses the decor view's window token so the keyboard is hidden whichever view holds focus.
        InputMethodManager inputMethodManager =(InputMethodManager)context.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }
}
