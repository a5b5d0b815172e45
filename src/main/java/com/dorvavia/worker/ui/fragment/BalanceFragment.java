/*
 * Shows a paged list of orders under review for one chosen year and month, with pull-to-refresh,
 * load-more, a dismissible tip banner and an empty-list view. onActivityCreated, a pull-to-refresh
 * and a confirmed month in the date picker all reset mPageIndex to 1 and call initData. Load-more
 * raises it by one instead. initData sends one request of 20 rows for curCalendar's month, and
 * apiListener merges the reply into itemBeans, which is the list the adapter also holds. The reply
 * sets hasMore, the end-of-list footer and the refresh state, then posts ListViewEmptyEvent so
 * onPostEventBus can pick the empty-view image and text.
 */
package com.dorvavia.worker.ui.fragment;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.BalanceAdapter;
import com.dorvavia.worker.events.ListViewEmptyEvent;
import com.dorvavia.worker.interfaces.AccountItemListener;
import com.dorvavia.worker.model.resp.SettlementOrderBean;
import com.dorvavia.worker.model.resp.SettlementOrderResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.CusCommonPtrFrameLayout;
import com.dorvavia.worker.ui.components.MyLoadMoreView;
import com.dorvavia.worker.ui.components.datePicker.DatePickerView;
import com.dorvavia.worker.utils.ShowMessage;
import com.dorvavia.worker.utils.Tools;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 结算中订单
 */
public class BalanceFragment extends BaseFragment {

    private View footView;
    /**
     * No arguments are passed, so every instance starts on the current month taken from
     * curCalendar.
     */
    public static BalanceFragment newInstance() {
        BalanceFragment fragment = new BalanceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept from onCreateView because addFooterView inflates the footer later, outside any inflate
     * callback.
     */
    private LayoutInflater inflater;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.rl_desc)
    RelativeLayout rl_desc;
    @BindView(R.id.tvdata)
    TextView tvdata;
    @BindView(R.id.balance_PtrFrameLayout)
    CusCommonPtrFrameLayout mPtrFrame;

    @BindView(R.id.recycler_balance_list)
    RecyclerView recyclerView;
    /**
     * These come from the empty view inflated in initRecyclerView, not from ButterKnife, and stay
     * null until it runs; onPostEventBus checks them for that reason.
     */
    ImageView imgEmpty;
    TextView textEmpty;
    private LinearLayoutManager  layoutManager;
    private BalanceAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so replies change it in place and then
     * notify; page 1 clears it first.
     */
    private List<com.dorvavia.worker.model.resp.SettlementOrderBean> itemBeans = new ArrayList<>();
    /**
     * One-based page number sent to the server. Load-more raises it before a request, and
     * dataError lowers it again if that request fails.
     */
    private int mPageIndex = 1;
    boolean hasMore = true;
    /**
     * Only YEAR and MONTH are read for the query and the label. The picker's OK button moves the
     * day to 1 before changing the month.
     */
    private Calendar curCalendar = Calendar.getInstance();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_balance, container, false);
        // Binding has to come before initView, which reads the bound mPtrFrame, tv_desc and
        // tvdata.
        ButterKnife.bind(this, rootView);
        this.inflater = inflater;
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resets to the first page so the first reply replaces the list rather than appending to
        // it.
        mPageIndex = 1;
        initData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(View view) {
        // Runs once after the first layout, then removes itself, and pins the frame's height to
        // the measured pixel value.
        final ViewTreeObserver observer = mPtrFrame.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mPtrFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = mPtrFrame.getMeasuredHeight();
                ViewGroup.LayoutParams params = mPtrFrame.getLayoutParams();
                params.height = height;
                mPtrFrame.setLayoutParams(params);
            }
        });
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (null != mAdapter) {
                    mAdapter.notifyDataSetChanged();
                }
                // A refresh always reloads from page 1; the reply clears the old rows.
                mPageIndex = 1;
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Pulling meets resistance 1.7, and a refresh starts only past 1.2 times the header height
        // and only on release, since pull-to-refresh is off. The header stays visible until
        // refreshComplete is called.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        initRecyclerView();
        tv_desc.setText("温馨提示:订单审核中，请耐心等待。");
        int year = curCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the label adds 1: a MONTH of 0 shows as 1月.
        int month = curCalendar.get(Calendar.MONTH) + 1;
        tvdata.setText(year+"年"+month+"月");
    }

    @OnClick({R.id.img_close, R.id.lldate})
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            case R.id.lldate: {
                pickDate();
            }
            break;
            case R.id.img_close: {
                rl_desc.setVisibility(View.GONE);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Opens a bottom dialog with the picker preset to curCalendar. Scrolling changes only the
     * local birthdayArray; curCalendar, the label and the data change only when OK is pressed.
     */
    private void pickDate(){
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_change_date);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setGravity(Gravity.BOTTOM);
        int year = curCalendar.get(Calendar.YEAR);
        int month = curCalendar.get(Calendar.MONTH) + 1;
        int day = curCalendar.get(Calendar.DAY_OF_MONTH);
        final DatePickerView datePickerView = window.findViewById(R.id.datePickerView);
        datePickerView.setDate(year, month, day);
        datePickerView.setCyclic(false);
        // Holds year, one-based month and day. It is a final array so the anonymous listeners
        // below can write into it.
        final int birthdayArray[] = new int[]{year, month, day };
        datePickerView.addOnSelectedChangingListener(new DatePickerView.OnSelectedChangedListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void OnSelectedChanged(int[] oldValues, int[] newValues) {
                birthdayArray[0] = newValues[0];
                birthdayArray[1] = newValues[1];
                birthdayArray[2] = newValues[2];
                // This local Calendar holds today's date and hides the field of the same name.
                Calendar curCalendar = Calendar.getInstance();
                // Snaps a future month in the current year back to the current month. For example,
                // with MONTH 2 today and month 5 picked, 5 - 1 = 4 > 2, so the picker is reset to
                // month 3.
                if (birthdayArray[0] == curCalendar.get(Calendar.YEAR) && birthdayArray[1] - 1 > curCalendar.get(Calendar.MONTH)) {
                    datePickerView.setDate(curCalendar.get(Calendar.YEAR), curCalendar.get(Calendar.MONTH) + 1, day);
                }
            }
        });
        window.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // avoid rolling over into the next month when the current day does not exist in the chosen month
                curCalendar.set(Calendar.DAY_OF_MONTH, 1);
                curCalendar.set(Calendar.YEAR,birthdayArray[0]);
                curCalendar.set(Calendar.MONTH, birthdayArray[1]-1);
                // The label is built from the picked values, in the same year-and-month format as
                // initView.
                tvdata.setText(birthdayArray[0]+"年"+birthdayArray[1]+"月");
                // A new month starts again from page 1, so the reply replaces the old month's
                // rows.
                mPageIndex = 1;
                initData();
            }
        });
    }

    private void initRecyclerView() {
        // The adapter shares itemBeans, so every later change to that list must be followed by a
        // notify call.
        mAdapter = new BalanceAdapter(getContext(), itemBeans);
        mAdapter.setItemClickListener(new AccountItemListener() {
            @Override
            public void onItemClick(View view, Object object) {
                // Opens the order detail panel with the order id. A blank id does nothing, and any
                // exception, for example from the cast, is swallowed so the click is ignored.
                try {
                    com.dorvavia.worker.model.resp.SettlementOrderBean info = (com.dorvavia.worker.model.resp.SettlementOrderBean) object;
                    String id = info.getOrder_id();
                    if (TextUtils.isEmpty(id)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", id);
                    PanelManage.getInstance().PushView(PanelInfo.ID_Order_Detail, bundle);

                } catch (Exception e) {
                }
            }

            @Override
            public void onBtnClick(View view, Object object) {

            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shows this view while the list is empty; its image and text are filled in by
        // onPostEventBus.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_view, null);
        imgEmpty = emptyView.findViewById(R.id.img_empty);
        textEmpty = emptyView.findViewById(R.id.text_empty);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With nothing left, load-more is ended. The footer is shown only when the list
                // has been scrolled, that is when the first fully visible item is past position 0;
                // otherwise any footer is removed.
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    if(layoutManager.findFirstCompletelyVisibleItemPosition() > 0){
                        addFooterView();
                    }else {
                        if(footView != null){
                            mAdapter.removeFooterView(footView);
                            footView = null;
                        }
                    }
                } else {
                    mPageIndex +=1;
                    initData();
                }
            }
        }, recyclerView);
    }

    /**
     * Adds the footer only once, while footView is null. Tapping it scrolls the list back to the
     * top.
     */
    private void addFooterView(){
        if(footView == null){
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


    protected void initData() {
        int year = curCalendar.get(Calendar.YEAR);
        int month = curCalendar.get(Calendar.MONTH) + 1;
        String date = year+"";
        // Pads the month to two digits, so month 7 appends "07" and month 11 appends "11". The
        // string is always the year followed by two month digits.
        if(month >= 10){
            date += month;
        }else{
            date += "0" + month;
        }
        // Asks for page mPageIndex with 20 rows for the logged-in user from Constants.userBean.
        // The reply arrives in apiListener.getAuditOrderList.
        mApiService.getAuditOrderList(Constants.userBean.getUser_id(), Constants.userBean.getToken(), date, mPageIndex, 20, apiListener);
    }

    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getAuditOrderList(SettlementOrderResp resp) {
            if(resp == null){
                dataError();
            }else{
                // Status "3" sends the user to login and leaves the list as it is; the empty event
                // is still posted below.
                if("3".equals(resp.getStatus())){
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                }else{
                    try {
                        // 清楚并更新整个列表
                        if (mPageIndex == 1) {
                            itemBeans.clear();
                        }
                        itemBeans.addAll(resp.getOrderList());
                        mAdapter.notifyDataSetChanged();
                        // More pages exist while the server's total is above the loaded count. For
                        // example, with a total of 45, page 2 brings 40 rows, so there is more;
                        // page 3 adds 5, making 45, which is not greater, so loading ends. A
                        // detached fragment, where getActivity is null, also ends loading.
                        if ((resp.getCount()) > itemBeans.size() && getActivity() != null) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                            mAdapter.loadMoreEnd(true);
                        }
                        // The footer is removed on every response and re-added only after a later
                        // page that ends the list, so it stays after the newly added items.
                        if(footView != null){
                            mAdapter.removeFooterView(footView);
                            footView = null;
                        }
                        // Page 1 hands the refilled list back to the adapter. A later page that
                        // ends the list gets the end footer.
                        if (mPageIndex == 1) {
                            mAdapter.setNewData(itemBeans);
                        } else if (!hasMore) {
                            addFooterView();
                        }

                        if (mPtrFrame.isRefreshing()) {
                            mPtrFrame.refreshComplete();
                        }
                        mAdapter.loadMoreComplete();
                    } catch (Exception e) {
                        dataError();
                    }
                }
            }
            // Posted after every reply, including a null one or status "3", so the empty view
            // always matches the current list.
            EventBus.getDefault().post(new ListViewEmptyEvent());
        }
    };

    /**
     * Runs on the main thread; the subscription comes from BaseFragment.onViewCreated. It only
     * changes the empty view when the list is empty, choosing a no-network or a no-data message.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(ListViewEmptyEvent event) {
        if((itemBeans == null || itemBeans.isEmpty()) && imgEmpty != null && textEmpty != null){
            if(!Tools.isNetworkConnected()){
                imgEmpty.setImageResource(R.drawable.ico_empty_net);
                textEmpty.setText("无网络，请稍后刷新~");
            }else{
                imgEmpty.setImageResource(R.drawable.ico_empty_settle);
                textEmpty.setText("暂无数据");
            }
        }
    }

    /**
     * A failed later page steps the page index back and fails load-more, keeping the loaded rows; a
     * failed first page clears the list. Then the refresh animation stops. mPtrFrame is null once
     * the view binding has been unbound.
     */
    private void dataError(){
        if(mPageIndex > 1){
            mPageIndex--;
            // For example, if page 3 fails the index goes back to 2, so the next load-more asks
            // for page 3 again.
            mAdapter.loadMoreFail();
        }else{
            itemBeans.clear();
            mAdapter.notifyDataSetChanged();
        }
        if(mPtrFrame != null){
            mPtrFrame.refreshComplete();
        }
    }
}
