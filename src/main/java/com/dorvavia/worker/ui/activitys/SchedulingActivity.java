/*
 * Shows the orders from the list request sent with Constants.userBean's id in a pull-to-refresh
 * RecyclerView, and lets the user schedule or abandon one order or a selected batch. initView sets
 * up the refresh frame, whose refresh callback runs initData, and then builds the adapter. Every
 * request goes out through mApiService and every reply comes back through the shared apiListener,
 * which replaces or trims itemBeans and hands it to mAdapter. Row callbacks and the ll_ass and
 * ll_ban clicks all end in doScheduling or showAbandonReasonDialog, which send one request per
 * order. When a reply leaves the list null or empty, a ListViewEmptyEvent is posted, and its
 * handler picks the empty-view image and text by network state.
 */
package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.SchedulingAdapter;
import com.dorvavia.worker.events.ListViewEmptyEvent;
import com.dorvavia.worker.interfaces.SchedulingItemListener;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.ServiceBean;
import com.dorvavia.worker.model.resp.ServiceListResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.AbandonReasonDialog;
import com.dorvavia.worker.ui.components.CusCommonPtrFrameLayout;
import com.dorvavia.worker.ui.components.MyLoadMoreView;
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

public class SchedulingActivity extends BaseActivity
{


    /**
     * Returns this screen's PanelInfo id, the same kind of id PanelManage.PushView takes to open a
     * panel.
     */
    @Override
    public int getPanelID() {
        return PanelInfo.ID_Scheduling;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.ll_edit)
    RelativeLayout ll_edit;
    @BindView(R.id.ll_editing)
    LinearLayout ll_editing;
    @BindView(R.id.service_PtrFrameLayout)
    CusCommonPtrFrameLayout mPtrFrame;
    private LinearLayoutManager layoutManager;
    private List<ServiceBean> itemBeans;
    private SchedulingAdapter mAdapter;
    @BindView(R.id.recycler_service_list)
    RecyclerView recyclerView;
    /**
     * isEdit flips each time edit mode is entered or left. isAll tracks the select-all toggle and
     * is reset on cancel.
     */
    private boolean isEdit = false;
    private boolean isAll = false;
    /**
     * Stays true until the first list reply arrives, so onResume does not start a second load
     * while the initial auto refresh is still running.
     */
    private boolean isFirst = true;
    /**
     * These are handles into the adapter's empty view, kept so onPostEventBus can restyle it. They
     * are null until initRecyclerView runs.
     */
    ImageView imgEmpty;
    TextView textEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduling);
        // Binding must come before initView, which uses mPtrFrame and recyclerView right away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        // Only resumes after a reply has arrived reload the list, for example on returning from
        // the panel opened by ll_shall.
        if (!isFirst) {
            //重新显示页面的时候 加载数据
            initData();
        }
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
     * This one handler serves all seven clickable views, and the binding class forwards each of
     * their clicks here.
     */
    @OnClick({R.id.img_back, R.id.ll_shall, R.id.ll_edit, R.id.tv_cancel, R.id.ll_ban, R.id.ll_ass, R.id.ll_add})
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back: {
                PanelManage.getInstance().PopView(null);
                break;
            }
            case R.id.tv_cancel: {
                // Leaves edit mode and resets isAll, so the next select-all press selects
                // everything again instead of clearing.
                ll_edit.setVisibility(View.VISIBLE);
                ll_editing.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                img_back.setVisibility(View.VISIBLE);
                mAdapter.setEdit(false);
                isAll = false;
                isEdit = !isEdit;
                break;
            }
            case R.id.ll_edit: {
                // Edit mode is refused while there is nothing to select; itemBeans is null before
                // the first successful reply.
                if (itemBeans == null || itemBeans.isEmpty()) {
                    return;
                }
                img_back.setVisibility(View.GONE);
                ll_editing.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.VISIBLE);
                ll_edit.setVisibility(View.GONE);
                mAdapter.setEdit(true);
                isEdit = !isEdit;
                break;
            }
            case R.id.ll_add: {
                // Select-all toggle: the first press hands a copy of the whole list to the adapter
                // (unticking a row then leaves the list), the next passes null to clear the selection.
                if (!isAll) {
                    mAdapter.setSeleBean(new ArrayList<>(itemBeans));
                } else {
                    mAdapter.setSeleBean(null);
                }
                isAll = !isAll;
                break;
            }
            case R.id.ll_ass: {
                // Passing null makes doScheduling act on the adapter's current selection rather
                // than on a single row.
                doScheduling(null);
                break;
            }
            case R.id.ll_ban: {
                // Passing null makes the dialog apply the reason to every selected order.
                showAbandonReasonDialog(null);
                break;
            }
            case R.id.ll_shall: {
                Bundle bundle = new Bundle();
                bundle.putString("title", "排期说明");
                bundle.putString("type", "2");
                PanelManage.getInstance().PushView(PanelInfo.ID_SystemSet, bundle);
                break;
            }
        }
    }

    private void initView() {
        // This one-shot layout listener removes itself after the first layout and pins the frame
        // to its measured pixel height, so later content changes cannot resize it.
        mPtrFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {

            @Override
            public void onGlobalLayout() {
                mPtrFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = mPtrFrame.getMeasuredHeight();
                ViewGroup.LayoutParams param = mPtrFrame.getLayoutParams();
                param.height = height;
                mPtrFrame.setLayoutParams(param);
            }
        });
        mPtrFrame.setPtrHandler(new PtrHandler()
        {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may only start when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.disableWhenHorizontalMove(true);
        // With pull-to-refresh off, the refresh fires on release once the header has been pulled
        // past 1.2 times its height.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        // This starts the first load. onRefreshBegin checks mAdapter for null because this call
        // comes before initRecyclerView creates it.
        mPtrFrame.autoRefresh(true);
        initRecyclerView();

    }

    private void initRecyclerView() {
        // itemBeans is still null here, so the rows arrive later through setNewData in
        // getServiceList.
        mAdapter = new SchedulingAdapter(this, itemBeans);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        mAdapter.setSchedulingItemListener(new SchedulingItemListener()
        {
            @Override
            public void onItemAbandon(ServiceBean bean) {
                showAbandonReasonDialog(bean);
            }

            @Override
            public void onItemOK(ServiceBean bean) {
                //排期
                doScheduling(bean);
            }
        });
        // The view is inflated without a parent, and the adapter takes it as its empty view.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_list_view, null);
        imgEmpty = view.findViewById(R.id.img_empty);
        textEmpty = view.findViewById(R.id.text_empty);
        mAdapter.setEmptyView(view);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * This one callback object serves every request the screen sends. The order id that comes back
     * with each scheduling or abandon reply tells which row it belongs to, since a batch sends
     * several requests through this same listener.
     */
    IHttpApiListener apiListener = new IHttpApiListener()
    {
        //排期结果
        @Override
        public void scheduling(BaseResp resp, String orderId) {
            // On success, the row with the matching order_id is searched for. If a refresh has
            // already replaced the list and the row is gone, only the toast appears.
            if ("0".equals(resp.getStatus())) {
                ShowMessage.showToast(SchedulingActivity.this.context, "操作成功");
                ServiceBean bean = null;
                for (ServiceBean itemBean : itemBeans) {
                    if (itemBean.getOrder_id().equals(orderId)) {
                        bean = itemBean;
                        break;
                    }
                }
                // The row is removed after the loop rather than inside it, because removing while
                // iterating itemBeans would throw ConcurrentModificationException.
                if (bean != null) {
                    itemBeans.remove(bean);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                ShowMessage.showToast(SchedulingActivity.this.context, "操作失败");
            }
        }

        @Override
        public void giveupOrder(BaseResp resp, String orderId) {
            // Only status "0" counts as success; any other response leaves the row in place.
            if (resp != null && "0".equals(resp.getStatus())) {
                ServiceBean bean = null;
                for (ServiceBean itemBean : itemBeans) {
                    if (itemBean.getOrder_id().equals(orderId)) {
                        bean = itemBean;
                        break;
                    }
                }
                if (bean != null) {
                    itemBeans.remove(bean);
                    mAdapter.notifyDataSetChanged();
                }
                ShowMessage.showToast(SchedulingActivity.this.context, "操作成功");
            } else {
                ShowMessage.showToast(SchedulingActivity.this.context, "操作失败");
            }
        }

        @Override
        public void getServiceList(ServiceListResp resp) {
            // Any reply, even a failed one, clears isFirst, so later resumes reload.
            isFirst = false;
            if (resp == null) {
                dataError();
            } else if ("3".equals(resp.getStatus())) {
                PanelManage.getInstance().staryLogin();
                ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
            } else if ("0".equals(resp.getStatus())) {
                // Each successful reply builds a fresh list, so the rows always mirror the latest
                // reply instead of growing across refreshes.
                itemBeans = new ArrayList<>();
                itemBeans.addAll(resp.getServiceList());
                mAdapter.loadMoreEnd(true);
                mAdapter.setNewData(itemBeans);
                if (mPtrFrame.isRefreshing()) {
                    mPtrFrame.refreshComplete();
                }
                mAdapter.loadMoreComplete();
            } else if ("1".equals(resp.getStatus())) {
                // Status "1" is handled as an empty result: the adapter gets an empty list and the
                // refresh header closes.
                itemBeans = new ArrayList<>();
                if (mAdapter != null) {
                    mAdapter.setNewData(itemBeans);
                }
                if (mPtrFrame.isRefreshing()) {
                    mPtrFrame.refreshComplete();
                }
                if (mPtrFrame != null)
                    mPtrFrame.refreshComplete();
            } else {
                // Any other status is handled the same way as a null reply.
                dataError();
            }
            // This check runs after every branch, so both a failed first load (itemBeans null) and
            // an empty result restyle the empty view.
            if (itemBeans == null || itemBeans.isEmpty()) {
                EventBus.getDefault().post(new ListViewEmptyEvent());
            }
        }
    };

    /**
     * 排期
     *
     * @param bean
     */
    private void doScheduling(ServiceBean bean) {
        // A null bean means "act on the selection"; an empty selection only shows a toast.
        if (bean == null && mAdapter.getSeleBean().isEmpty()) {
            ShowMessage.showToast(this, "请选择服务");
            return;
        }
        if (bean != null) {
            mApiService.scheduling(Constants.userBean.getUser_id(), bean.getOrder_id(), Constants.userBean.getToken(), apiListener);
        } else {
            // Each selected order gets its own request, and scheduling() handles each reply on its
            // own. For example, three selected orders send three requests and show three toasts,
            // and some can succeed while others fail.
            List<ServiceBean> waitBeans = mAdapter.getSeleBean();
            if (!waitBeans.isEmpty()) {
                for (ServiceBean itemBean : waitBeans) {
                    mApiService.scheduling(Constants.userBean.getUser_id(), itemBean.getOrder_id(), Constants.userBean.getToken(), apiListener);
                }
            }
        }
    }

    /**
     * 显示放弃原因弹窗
     */
    private void showAbandonReasonDialog(ServiceBean bean) {
        // The same selection rule as in doScheduling applies before the dialog opens.
        if (bean == null && mAdapter.getSeleBean().isEmpty()) {
            ShowMessage.showToast(this, "请选择服务");
            return;
        }
        final AbandonReasonDialog extraDialog = new AbandonReasonDialog(context);
        extraDialog.setClicklistener(new AbandonReasonDialog.ClickListenerInterface()
        {
            @Override
            public void doConfirm(String reason) {
                // The typed reason is sent with every order. The dialog closes once the requests
                // are sent, without waiting for any reply.
                if (bean != null) {
                    mApiService.giveupOrder(Constants.userBean.getUser_id(), bean.getOrder_id(), reason,
                            Constants.userBean.getToken(), apiListener);
                } else {
                    List<ServiceBean> waitBeans = mAdapter.getSeleBean();
                    if (!waitBeans.isEmpty()) {
                        for (ServiceBean itemBean : waitBeans) {
                            mApiService.giveupOrder(Constants.userBean.getUser_id(), itemBean.getOrder_id(), reason,
                                    Constants.userBean.getToken(), apiListener);
                        }
                    }
                }
                extraDialog.dismiss();
            }

            @Override
            public void doCancel() {
                extraDialog.dismiss();
            }
        });
        // Only the dialog's own buttons close it; the back key and taps outside are ignored.
        extraDialog.setCancelable(false);
        extraDialog.setCanceledOnTouchOutside(false);
        extraDialog.show();
    }

    private void initData() {
        // Every call sends the same fixed arguments, and the reply replaces itemBeans rather than
        // appending to it.
        mApiService.getServiceList(Constants.userBean.getUser_id(), Constants.userBean.getToken(), "", "3", 3, 1, 10, apiListener);
    }

    /**
     * This handler runs on the main thread. The null check covers an event that arrives before
     * initRecyclerView has created the empty view.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(ListViewEmptyEvent event) {
        if (imgEmpty != null && textEmpty != null) {
            if (!Tools.isNetworkConnected()) {
                imgEmpty.setImageResource(R.drawable.ico_empty_net);
                textEmpty.setText("无网络，请稍后刷新~");
            } else {
                imgEmpty.setImageResource(R.drawable.ico_empty_scheduling);
                textEmpty.setText("没有可排期的订单~");
            }
        }
    }

    /**
     * Keeps any existing list, or creates an empty one so later code sees a non-null list, and
     * closes the refresh header.
     */
    private void dataError() {
        if (itemBeans == null) {
            itemBeans = new ArrayList<>();
        }
        if (mPtrFrame != null)
            mPtrFrame.refreshComplete();
    }

}
