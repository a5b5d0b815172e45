/*
 * Shows the worker's list of assigned orders in a pull-to-refresh list that loads pages of 10, and
 * lets the worker accept or give up each order. Every server call goes through mApiService with
 * the shared apiListener. Its callbacks refill itemBeans, adjust mPageIndex and hasMore, and drive
 * the adapter's load-more state and end-of-list footer. Accepting first checks leave through
 * isLeave and then asks for confirmation. A successful accept or give-up posts an EventBus event
 * that this fragment's own subscribers handle, reloading page 1 or dropping the order from the
 * list.
 */
package com.dorvavia.worker.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.AssignmentAdapter;
import com.dorvavia.worker.events.GiveupOrderEvent;
import com.dorvavia.worker.events.ListViewEmptyEvent;
import com.dorvavia.worker.events.OrderMessageEvent;
import com.dorvavia.worker.events.ReceiveOrderEvent;
import com.dorvavia.worker.interfaces.AssignmentItemListener;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.OrderBean;
import com.dorvavia.worker.model.resp.OrderListResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.AbandonReasonDialog;
import com.dorvavia.worker.ui.components.CusCommonPtrFrameLayout;
import com.dorvavia.worker.ui.components.Grad3Dialog;
import com.dorvavia.worker.ui.components.MyLoadMoreView;
import com.dorvavia.worker.utils.ExtraDialog;
import com.dorvavia.worker.utils.ShowMessage;
import com.dorvavia.worker.utils.Tools;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssignmentFragment extends BaseFragment {

    private LinearLayoutManager layoutManager;
    private AssignmentAdapter mAdapter;
    private LayoutInflater inflater;

    @BindView(R.id.assignment_PtrFrameLayout)
    CusCommonPtrFrameLayout mPtrFrame;
    @BindView(R.id.recycler_assignment_list)
    RecyclerView recyclerView;
    ImageView imgEmpty;
    TextView textEmpty;
    private View footView;

    /**
     * Orders shown by the adapter; page 1 replaces it with a new list, and later pages append to
     * it.
     */
    private List<OrderBean> itemBeans = new ArrayList<>();
    /**
     * 1-based page number sent to getOrderList; load-more raises it and dataError lowers it after
     * a failed page.
     */
    private int mPageIndex = 1;
    /**
     * Set after each successful page by comparing the server's total count with the number of
     * loaded items; load-more stops once it is false.
     */
    boolean hasMore = true;

    public static AssignmentFragment newInstance() {
        AssignmentFragment fragment = new AssignmentFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assignment, container, false);
        // Must run before initView, which uses the bound mPtrFrame and recyclerView.
        ButterKnife.bind(this, view);
        this.inflater = inflater;
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load of page 1, run once the view and adapter already exist.
        initData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's timers so they don't keep running after the fragment is destroyed.
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }

    private void initView(View view) {
        // Pins the refresh frame's height to its first measured height; the listener removes
        // itself first so this runs only once.
        mPtrFrame.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mPtrFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int parentHeight = mPtrFrame.getMeasuredHeight();
                        ViewGroup.LayoutParams params = mPtrFrame.getLayoutParams();
                        params.height = parentHeight;
                        mPtrFrame.setLayoutParams(params);
                    }
                }
        );
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // initData also resets the page to 1, so a pull always reloads from the first
                // page.
                mPageIndex = 1;
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, final View content, final View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

        });
        // Pulling moves the header 1/1.7 of the finger's distance, and a release past 1.2 header
        // heights starts a refresh.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.disableWhenHorizontalMove(true);
        // With pull-to-refresh off, the refresh starts on release rather than as soon as the
        // threshold is reached.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new AssignmentAdapter(getContext(), itemBeans);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The empty view's image and text are kept in fields so the ListViewEmptyEvent handler can
        // switch them between the no-network and no-orders cases.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_view, null);
        imgEmpty = view.findViewById(R.id.img_empty);
        textEmpty = view.findViewById(R.id.text_empty);
        mAdapter.setEmptyView(view);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        recyclerView.setAdapter(mAdapter);

        mAdapter.setAssignmentItemListener(new AssignmentItemListener() {
            @Override
            public void onImageClick(String resource) {
                Bundle bundle = new Bundle();
                bundle.putString("path", resource);
                PanelManage.getInstance().PushView(PanelInfo.ID_GlideNoThum, bundle);
            }

            @Override
            public void onItemTask(OrderBean bean) {
                // Taking an order needs an authorised user whose active flag is "1"; otherwise a
                // toast says the account is not activated. It then checks leave before any confirm
                // dialog.
                if (Constants.checkUserAuth(context)){
                    if ("1".equals(Constants.userBean.getIs_active())) {
                        isLeave(bean, true);
                    } else {
                        ShowMessage.showToast(context, "该账号尚未激活");
                    }
                }
            }

            @Override
            public void onItemAbandon(OrderBean bean) {
                if (Constants.checkUserAuth(context)){
                    if ("1".equals(Constants.userBean.getIs_active())) {
                        showAbandonReasonDialog(bean);
                    } else {
                        ShowMessage.showToast(context, "该账号尚未激活");
                    }
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With no more pages, load-more is closed, and the footer is shown only if the
                // list is scrolled.
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    // A first fully visible position above 0 means the top row is off screen, so
                    // the back-to-top footer is useful; at the top it is removed.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                        addFooterView();
                    } else {
                        if (footView != null) {
                            mAdapter.removeFooterView(footView);
                            footView = null;
                        }
                    }
                } else {
                    // Asks for the next page; if that request fails, dataError steps the index
                    // back so a retry asks for the same page.
                    mPageIndex++;
                    loadPage();
                }
            }
        }, recyclerView);
    }

    /**
     * Adds the footer only once; tapping it scrolls smoothly back to the first item.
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
     * Sends only the date part of the reservation time to the leave check and passes the bean
     * along, so the listener can open the accept dialog. An empty time stops here with a toast.
     */
    private void isLeave(OrderBean bean, boolean examine) {
        try {
            String reservation_time = bean.getReservation_time();
            if (TextUtils.isEmpty(reservation_time)) {
                ShowMessage.showToast(getContext(), "订单时间不存在，暂时无法接此单");
                return;
            }
            // A value shaped like "Y年M月D日 HH:MM" becomes "Y-M-D HH:MM", and times[0] is then
            // "Y-M-D".
            reservation_time = reservation_time.replace("年", "-").replace("月", "-").replace("日", "");
            String[] times = reservation_time.split(" ");
            mApiService.isLeave(Constants.userBean.getUser_id(), Constants.userBean.getToken(), times[0], examine, bean, apiListener);
        } catch (Exception e) {
        }
    }

    private void showLeaveDialog() {
        Grad3Dialog dialog = new Grad3Dialog(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showExtraDialog(OrderBean bean) {
        ExtraDialog dialog = new ExtraDialog.Builder(getActivity(), R.layout.extra_assigment_dialog)
                .setMessage("是否接单？")
                .setPositiveButton("确认接单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm the order is accepted with the fixed arguments shown, and the
                        // dialog is dismissed whatever the result; receiveOrder in apiListener
                        // reports the outcome.
                        mApiService.receiveOrder(Constants.userBean.getUser_id(), bean.getOrder_id(), "3", "", Constants.userBean.getToken(), "", "", apiListener);
                        dialog.dismiss();
                    }
                }).setNegativeButton("点错了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showAbandonReasonDialog(OrderBean bean) {
        AbandonReasonDialog extraDialog = new AbandonReasonDialog(context, true);
        extraDialog.setClicklistener(new AbandonReasonDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String reason) {
                // The reason typed in the dialog goes to the server; the list changes only when
                // giveupOrder gets status "0" and posts GiveupOrderEvent.
                mApiService.giveupOrder(Constants.userBean.getUser_id(), bean.getOrder_id(), reason, Constants.userBean.getToken(), apiListener);
                extraDialog.dismiss();
            }

            @Override
            public void doCancel() {
                extraDialog.dismiss();
            }
        });

        extraDialog.setCancelable(false);
        extraDialog.setCanceledOnTouchOutside(false);
        extraDialog.show();
    }

    /**********************************  接单 ***************************************/
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(ReceiveOrderEvent event) {
        initData();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(ListViewEmptyEvent event) {
        // The fields are null until initRecyclerView has run; the image and text depend on whether
        // the device is online at the time of the event.
        if (imgEmpty != null && textEmpty != null) {
            if (!Tools.isNetworkConnected()) {
                imgEmpty.setImageResource(R.drawable.ico_empty_net);
                textEmpty.setText("无网络，请稍后刷新~");
            } else {
                imgEmpty.setImageResource(R.drawable.ico_empty_order1);
                textEmpty.setText("还没有推送单哦~");
            }
        }
    }

    /**********************************  放弃 ***************************************/
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(GiveupOrderEvent event) {
        // Removes the first order whose id matches and stops, so at most one row goes.
        for (int i = 0; i < itemBeans.size(); i++) {
            OrderBean item = itemBeans.get(i);
            if (item.getOrder_id().equals(event.order_id)) {
                itemBeans.remove(i);
                break;
            }
        }
        // If the list becomes empty, page 1 is reloaded, and an empty result then posts
        // ListViewEmptyEvent; otherwise only the adapter is refreshed.
        if (itemBeans.isEmpty()) {
            initData();
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void initData() {
        // A reload starts again from page 1; load-more asks for the next page through loadPage.
        mPageIndex = 1;
        loadPage();
    }

    private void loadPage() {
        // Requests page mPageIndex with a page size of 10; the result arrives in
        // apiListener.getOrderList.
        mApiService.getOrderList(Constants.userBean.getUser_id(), Constants.userBean.getToken(), "0", mPageIndex, 10, apiListener);
    }

    /**
     * One callback object serves every request this fragment makes; each response arrives in the
     * method for its request.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void isLeave(BaseResp baseResp, boolean needShowDialog, Object object) {
            if (baseResp != null) {
                try {
                    // Status "0" with a bean opens the accept dialog; any other status shows the
                    // Grad3Dialog instead.
                    if ("0".equals(baseResp.getStatus())) {
                        if (object != null) {
                            OrderBean bean = (OrderBean) object;
                            showExtraDialog(bean);
                        }
                    } else {
                        showLeaveDialog();
                    }
                }catch (Exception e){
                }
            }
        }

        @Override
        public void getOrderList(OrderListResp resp) {
            if (resp == null) {
                dataError();
            } else if ("3".equals(resp.getStatus())) {
                PanelManage.getInstance().staryLogin();
                ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
            } else if ("0".equals(resp.getStatus())) {
                // The server's total count is posted as OrderMessageEvent for other listeners.
                EventBus.getDefault().post(new OrderMessageEvent(resp.getCount()));
                if (mPageIndex == 1) {
                    itemBeans = new ArrayList<>();
                }
                itemBeans.addAll(resp.getOrderList());
                // For example, with a count of 25, pages 1 and 2 bring 10 and 20 loaded items, so
                // hasMore stays true; page 3 brings 25, which is not below the count, so hasMore
                // becomes false and load-more ends.
                if (resp.getCount() > itemBeans.size() && getActivity() != null) {
                    hasMore = true;
                } else {
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                }
                // Any old footer is dropped here; a later page that ends the list adds it back at
                // the bottom.
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                // Page 1 gives the adapter the new list; later pages only notify it, and on the
                // last page the footer goes back below the final row.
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
                // Ends the load-more spinner so the next scroll to the bottom can ask again.
                mAdapter.loadMoreComplete();
            } else if ("1".equals(resp.getStatus())) {
                // Status "1" clears the list, and the check at the end then reports it as empty.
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
            // Runs after every branch; an empty list sets the empty view's text and reports an
            // order count of 0.
            if (itemBeans == null || itemBeans.isEmpty()) {
                EventBus.getDefault().post(new ListViewEmptyEvent());
                EventBus.getDefault().post(new OrderMessageEvent(0));
            }
        }

        @Override
        public void receiveOrder(BaseResp resp, String order_id) {
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "操作成功");
                    // This fragment's ReceiveOrderEvent subscriber reloads page 1 after a
                    // successful accept.
                    EventBus.getDefault().post(new ReceiveOrderEvent(order_id));
                } else if ("4".equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "操作失败：接单时间已过！");
                } else {
                    ShowMessage.showToast(context, "操作失败");
                }
            } else {
                ShowMessage.showToast(context, "操作失败");
            }
        }

        @Override
        public void giveupOrder(BaseResp resp, String order_id) {
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    // The GiveupOrderEvent subscriber removes this order from the list locally,
                    // without reloading.
                    EventBus.getDefault().post(new GiveupOrderEvent(order_id));
                    ShowMessage.showToast(context, "操作成功");
                } else if ("4".equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "操作失败：订单时间已过！");
                } else {
                    ShowMessage.showToast(context, "操作失败");
                }
            } else {
                ShowMessage.showToast(context, "操作失败");
            }
        }

        @Override
        public void robOrder(BaseResp resp, String order_id) {
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "抢单成功");
                    EventBus.getDefault().post(new ReceiveOrderEvent(order_id));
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
    };

    /**
     * Leaves the loaded items as they are, stops the refresh header and fails a pending
     * load-more, stepping the page index back. The list is guaranteed to be non-null afterwards.
     */
    private void dataError() {
        if (itemBeans == null) {
            itemBeans = new ArrayList<>();
        }
        if (mPtrFrame != null) {
            mPtrFrame.refreshComplete();
        }
        // For example, if page 3 fails, the index drops back to 2, and the next load-more raises
        // it to 3 again.
        if (mPageIndex > 1) {
            mPageIndex--;
            if (mAdapter != null) {
                mAdapter.loadMoreFail();
            }
        }
    }
}
