/*
 * Shows one category of a worker's service orders as a paged list with pull-to-refresh and
 * load-more, and lets the worker call a client, abandon an order, reschedule it or open its detail
 * panel. Every reload path sets mPageIndex to 1 and calls requestData, which asks mApiService for
 * that page of 10 items. The shared apiListener then replaces itemBeans on page 1 or appends to it
 * on later pages, sets hasMore and the footer, and ends the refresh or load-more state.
 * Rescheduling needs two leave checks: the first, with showPicker true, opens the time picker, and
 * the second, with the picked date, sends updateServiceInfo using the reason and time the picker
 * stored. Successful order actions reload page 1, and an empty result posts a ListViewEmptyEvent
 * that onPostEventBus uses to pick the empty-view text.
 */
package com.dorvavia.worker.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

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

public class ServiceTypeFragment extends BaseFragment {
    RecyclerView recyclerView;
    CusCommonPtrFrameLayout mPtrFrame;
    TextView textEmpty;
    ImageView imgEmpty;

    /**
     * Read from the "type" argument in onActivityCreated and sent with every list request, so it
     * must be set before the first requestData.
     */
    private String serviceType;
    private ServiceAdapter mAdapter;
    /**
     * Page 1 replaces this with a new list and hands it to the adapter through setNewData; later
     * pages append to it and only notify, which relies on the adapter still holding this same
     * list.
     */
    private List<ServiceBean> itemBeans = new ArrayList<ServiceBean>();
    private LinearLayoutManager layoutManager;
    private View rootView;
    private View footView;
    /**
     * Incremented by load-more, decremented again by dataError when a later page fails.
     */
    public int mPageIndex = 1;  //列表的第一页从1开始
    private LayoutInflater inflater;
    /**
     * reason and time are written by the picker callback and read later by the leave-check
     * callback when it sends updateServiceInfo, so they hold the most recent selection.
     */
    private String reason;
    private String time;
    /**
     * Set from the server count after each successful page; load-more only requests the next page
     * while it is true.
     */
    boolean hasMore = true;     //是否还有更多
    private MyPickerView pvTime;
    private Context mContext;

    public static ServiceTypeFragment newInstance(String type) {
        ServiceTypeFragment fragment = new ServiceTypeFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is cached, so a recreated view returns the same views; onDestroyView
        // detaches it so it can be added to a new container.
        if (rootView == null) {
            // Kept for addFooterView, which inflates the footer later.
            this.inflater = inflater;
            rootView = inflater.inflate(R.layout.fragment_servide_type, container, false);
            mPtrFrame = rootView.findViewById(R.id.service_PtrFrameLayout);
            recyclerView = rootView.findViewById(R.id.recycler_service_list);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if (getArguments()!=null){
            // Must be read before initView and requestData, because requestData sends serviceType.
            serviceType =  getArguments().getString("type");
        }
        initView();
        mPageIndex = 1;
        requestData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view can have only one parent, so the cached rootView must be removed from the old
        // container before onCreateView returns it again.
        if (rootView != null){
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any of the visibility callbacks that reach this fragment start over at page 1, so
        // several of them around one show each request page 1, and every reply replaces the list.
        if(isVisibleToUser){
            mPageIndex = 1;
            requestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPageIndex = 1;
        requestData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPageIndex = 1;
            requestData();
        }
    }

    private void initView()  {
        mPtrFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取到高度，则移除监听
                mPtrFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //获取到控件高度
                int measuredHeight = mPtrFrame.getMeasuredHeight();
                //设置出内容控件的真实高度，完全填充
                ViewGroup.LayoutParams layoutParams = mPtrFrame.getLayoutParams();
                layoutParams.height = measuredHeight;
                mPtrFrame.setLayoutParams(layoutParams);
            }
        });
        mPtrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                if(mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }
                // A pull always reloads from page 1, and the reply to that page ends the refresh.
                mPageIndex = 1;
                requestData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //识别用户手势
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.disableWhenHorizontalMove(true);
        // With pull-to-refresh off, the refresh starts on release, after the pull passes 1.2 times
        // the header height as set above.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);//常驻掉有刷新的提示

        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new ServiceAdapter(getContext(), itemBeans);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Inflated with no parent; imgEmpty and textEmpty are kept so onPostEventBus can change
        // them later.
        View emptyview = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_view, null);
        imgEmpty = emptyview.findViewById(R.id.img_empty);
        textEmpty = emptyview.findViewById(R.id.text_empty);
        mAdapter.setEmptyView(emptyview);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setServiceItemListener(new ServiceItemListener() {
            @Override
            public void onItemPhoto(ServiceBean bean) {
                // Each of the call, abandon and reschedule actions does nothing unless
                // Tools.OrderOverTime returns true for the reservation time.
                boolean isDue = Tools.OrderOverTime(context, bean.getReservation_time());
                if(isDue){
                    if (bean != null && !TextUtils.isEmpty(bean.getClient_tel())) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getClient_tel()));
                        // Without the CALL_PHONE permission the tap does nothing.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent);
                    }else {
                        ShowMessage.showToast(context, "客户电话不存在");
                    }
                }
            }

            @Override
            public void onItemAbandon(ServiceBean bean) {
                boolean isDue = Tools.OrderOverTime(context, bean.getReservation_time());
                if(isDue){
                    showAbandonReasonDialog(bean);
                }
            }

            @Override
            public void onMakeTime(ServiceBean bean) {
                boolean isDue = Tools.OrderOverTime(context, bean.getReservation_time());
                if(isDue){
                    // Converts the reservation text to a dash-separated date; an empty result
                    // makes isLeave send nothing.
                    String orderTime = getReservation_time(bean);
                    isLeave(bean, orderTime, true);
                }
            }

            @Override
            public void onItemDetail(ServiceBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", bean.getOrder_id());
                // The detail panel receives only the order id and loads the rest itself.
                PanelManage.getInstance().PushView(PanelInfo.ID_Order_Detail, bundle);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With no more pages, the "end" footer is shown only when the list is scrolled
                // past its first item, so a short list that fits on screen gets no footer.
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                        addFooterView();
                    } else if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    // The page is raised before the request; dataError lowers it again if that
                    // page fails.
                    mPageIndex++;
                    requestData();
                }
            }
        }, recyclerView);
    }

    /**
     * Replaces the year and month characters with dashes, drops the day character, and keeps the
     * text before the first space, so the time of day is cut off. A null or empty value, or any
     * exception, gives an empty string.
     */
    private String getReservation_time(ServiceBean bean) {
        try {
            String time = bean.getReservation_time();
            if(TextUtils.isEmpty(time)){
                return "";
            }
            time = time.replace("年", "-");
            time = time.replace("月", "-");
            time = time.replace("日", "");
            time = time.split(" ")[0];
            return time;
        } catch (Exception e) {

        }
        return "";
    }

    //判断是否请假
    private void isLeave(final ServiceBean bean, String orderTime, boolean showPicker) {
        if(!TextUtils.isEmpty(orderTime)) {
            mApiService.isLeave(Constants.userBean.getUser_id(), Constants.userBean.getToken(), orderTime, showPicker, bean, apiListener);
        }
    }

    /**
     * Shown by the leave-check callback for any status other than "0"; it cannot be dismissed by
     * back or an outside tap.
     */
    private void showLeaveDialog() {
        final LeaveOrderDialog dialog = new LeaveOrderDialog(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showTimePicker(final ServiceBean bean) {
        // A status of "3" marks a booked service; such orders skip the count limit and pass the
        // flag to the picker.
        final boolean isSubscribe = "3".equals(bean.getOrder_status());//是否预约服务
        //当不是超预约服务标记4次时弹窗提示
        if(!isSubscribe && Tools.checkReservationCount(bean.getOrder_id()) > 3){
            final MakeTimeDialog dialog = new MakeTimeDialog(context);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
        }
        Calendar c = Calendar.getInstance();
        pvTime = new MyPickerView.Builder(context, new MyPickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String date, String reason, View v) {
                // Stored on the fragment because the second leave check answers asynchronously and
                // its callback sends these values.
                ServiceTypeFragment.this.reason = reason;
                ServiceTypeFragment.this.time = date;
                try {
                    // The picked date is parsed and formatted again as yyyy-MM-dd before the leave
                    // check; if parsing fails, the exception is ignored, no check is sent, and the
                    // picker still closes.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date nowDate = sdf.parse(date);
                    String nowTime = sdf.format(nowDate);
                    isLeave(bean, nowTime, false);
                } catch (Exception e) {
                }
                pvTime.dismiss();
            }
        }).setIsSubscribe(isSubscribe).setRangDate(c).setDate(bean.getReservation_time()).build();

        pvTime.show();
    }

    private void addFooterView() {
        // Only one footer exists at a time; clicking it scrolls the list back to the top.
        if (footView == null) {
            footView = inflater.inflate(R.layout.item_recyclerview_foot, recyclerView, false);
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
        // Nothing is requested while mApiService is null. Constants.userBean must already be set,
        // since its user id and token are read here; 10 is the page size that mPageIndex counts
        // in.
        if (mApiService != null) {
            mApiService.getServiceList(Constants.userBean.getUser_id(), Constants.userBean.getToken(), "", serviceType, 0, mPageIndex, 10, apiListener);
        }
    }

    /**
     * Shared by every request from this fragment, so each reply comes back here whichever action
     * started it. Status "3" in any reply sends the user to login.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getServiceList(ServiceListResp resp) {
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {//账号在其他设备登录
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0" .equals(resp.getStatus())) {
                    // Only page 1 starts a new list; later pages append, so itemBeans holds every
                    // page loaded so far.
                    if (mPageIndex == 1) {
                        itemBeans = new ArrayList<ServiceBean>();
                    }
                    itemBeans.addAll(resp.getServiceList());
                    // For example, with a count of 25, page 1 leaves 10 items and hasMore stays
                    // true; page 3 brings the total to 25, so hasMore turns false and load-more
                    // ends. hasMore is also false when the fragment has no activity.
                    if (resp.getCount() > itemBeans.size() && getActivity() != null) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                        mAdapter.loadMoreEnd(true);
                    }
                    // The footer is always removed first so it never stays under stale data. Only
                    // a later page that ends the list puts it back.
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    // Only page 1 hands the list to the adapter with setNewData. Later pages
                    // notify the adapter of the appended items, and the last one re-adds the
                    // footer, since it was removed just above.
                    if (mPageIndex == 1) {
                        mAdapter.setNewData(itemBeans);
                    } else {
                        mAdapter.notifyDataSetChanged();
                        if (!hasMore) {
                            addFooterView();
                        }
                    }
                    // The same reply may answer a pull or a load-more, so both states are ended
                    // here.
                    if (mPtrFrame.isRefreshing()) {
                        mPtrFrame.refreshComplete();
                    }
                    mAdapter.loadMoreComplete();
                } else if ("1" .equals(resp.getStatus())) {
                    // Status "1" clears the list and ends any refresh without touching the page
                    // index.
                    itemBeans = new ArrayList<ServiceBean>();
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
            } else {
                dataError();
            }
            // Runs after every reply, including failures, so an empty list always posts the event
            // that updates the empty view.
            if(itemBeans == null || itemBeans.isEmpty()){
                EventBus.getDefault().post(new ListViewEmptyEvent());
            }
        }

        @Override
        public void updateServiceInfo(BaseResp resp) {
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {//账号在其他设备登录
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0" .equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "操作成功");
                    // A successful update reloads page 1 so the list shows the new time.
                    mPageIndex = 1;
                    requestData();
                } else {
                    ShowMessage.showToast(context, "更新失败");
                }
            } else {
                ShowMessage.showToast(context, "操作失败");
            }
        }

        @Override
        public void receiveOrder(BaseResp resp, String order_id) {
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {//账号在其他设备登录
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0" .equals(resp.getStatus())) {
                    // Receive and give-up replies both reload page 1 on success before the toast.
                    mPageIndex = 1;
                    requestData();
                    ShowMessage.showToast(context, "操作成功");
                } else {
                    ShowMessage.showToast(context, "更新失败");
                }
            } else {
                ShowMessage.showToast(context, "操作失败");
            }
        }

        @Override
        public void giveupOrder(BaseResp resp, String reason) {
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {//账号在其他设备登录
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0" .equals(resp.getStatus())) {
                    mPageIndex = 1;
                    requestData();
                    ShowMessage.showToast(context, "操作成功");
                } else {
                    ShowMessage.showToast(context, "操作失败");
                }
            } else {
                ShowMessage.showToast(context, "操作失败");
            }
        }

        @Override
        public void isLeave(BaseResp resp, boolean showPicker, Object ext) {
            if (resp != null) {
                try {
                    // Status "0" lets the action go on; ext is the bean passed to the request. Any
                    // exception here, such as a failed cast, is ignored.
                    if ("0".equals(resp.getStatus())) {
                        if (ext != null) {
                            ServiceBean bean = (ServiceBean) ext;
                            if (showPicker) {
                                // The first check opens the picker; the picker's own check comes
                                // back with showPicker false and sends the update.
                                showTimePicker(bean);
                            } else {
                                mApiService.updateServiceInfo(Constants.userBean.getUser_id(), bean.getOrder_id(), reason, time, Constants.userBean.getToken(), apiListener);
                                // The count is raised when the update is sent, before its reply,
                                // and showTimePicker reads it to limit later reschedules.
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

    };


    private void showAbandonReasonDialog(final ServiceBean bean) {
        final AbandonReasonDialog dialog = new AbandonReasonDialog(context);
        dialog.setClicklistener(new AbandonReasonDialog.ClickListenerInterface() {

            @Override
            public void doConfirm(String reason) {
                // Sends the typed reason with the order id; a successful reply reloads page 1.
                mApiService.giveupOrder(Constants.userBean.getUser_id(), bean.getOrder_id(), reason, Constants.userBean.getToken(), apiListener);
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Handled on the main thread because it changes views; nothing changes while the empty view
     * has not been inflated.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(ListViewEmptyEvent event) {
        if(imgEmpty != null && textEmpty != null) {
            if (!Tools.isNetworkConnected()) {
                imgEmpty.setImageResource(R.drawable.ico_empty_net);
                textEmpty.setText("无网络，请稍后刷新~");
            } else {
                imgEmpty.setImageResource(R.drawable.ico_empty_service);
                textEmpty.setText("还没有订单哦~");
            }
        }
    }


    private void dataError() {
        // Keeps itemBeans non-null so the empty check after a failed reply still works.
        if (itemBeans == null) {
            itemBeans = new ArrayList<ServiceBean>();
        }
        if (mPtrFrame != null) {
            mPtrFrame.refreshComplete();
        }
        // A failed later page lowers the index so the next load-more asks for the same page again:
        // if page 3 fails, it goes back to 2 and the next load-more raises it to 3. A failed page
        // 1 keeps the index and the current list.
        if (mPageIndex > 1) {
            mPageIndex--;
            mAdapter.loadMoreFail();
        }
    }
}
