/*
 * Shows a paged list of the logged-in user's share records, with a total count, pull-to-refresh
 * and load-more. initData requests page mPageIndex, 10 rows at a time, and apiListener handles the
 * reply according to its status string. mPageIndex, hasMore, itemBeans and footView are shared by
 * the refresh handler, the load-more listener, the reply handler and dataError. A refresh resets
 * the page to 1 and load-more raises it before each request. A failed reply lowers it again so the
 * same page is asked for next time. Once the list has ended, a footer that scrolls back to the top
 * is shown.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.ShareAdapter;
import com.dorvavia.worker.model.resp.ShareBean;
import com.dorvavia.worker.model.resp.ShareListResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.CusCommonPtrFrameLayout;
import com.dorvavia.worker.ui.components.MyLoadMoreView;
import com.dorvavia.worker.utils.ShowMessage;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述  : 分享统计
 */

public class ShareStatisticActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.textview_count)
    TextView textview_count;

    @BindView(R.id.recycler_share_list)
    RecyclerView recyclerView;
    @BindView(R.id.share_PtrFrameLayout)
    CusCommonPtrFrameLayout mPtrFrame;

    private ShareAdapter mAdapter;
    private LayoutInflater inflater;
    private LinearLayoutManager layoutManager;
    /**
     * Pages count from 1, and page 1 replaces the list instead of adding to it.
     */
    private int mPageIndex = 1;
    /**
     * Set from the reply by comparing the server's total with the rows loaded so far.
     */
    boolean hasMore = true;

    /**
     * Null when no footer is shown; it is added only after the last page has loaded.
     */
    private View footView;
    /**
     * A page-1 reply replaces this with a new list object, so the adapter must be handed the new
     * list.
     */
    private List<ShareBean> itemBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_statistic);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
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
        super.onDestroy();
    }


    @Override
    public int getPanelID() {
        return PanelInfo.ID_ShareStatistics;
    }

    @OnClick({R.id.img_back})
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    private void initData() {
        // Asks for the current page with 10 rows per page and sends the reply to apiListener.
        mApiService.getShareList(Constants.userBean.getUser_id(), Constants.userBean.getToken(), mPageIndex, 10, apiListener);
    }

    private void initView() {
        // Runs once, after the first layout: it removes itself, then pins the frame's layout
        // height to the pixel height it measured.
        mPtrFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mPtrFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int measuredHeight = mPtrFrame.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = mPtrFrame.getLayoutParams();
                layoutParams.height = measuredHeight;
                mPtrFrame.setLayoutParams(layoutParams);
            }
        });
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // Resets the page so the reply is treated as page 1 and replaces the list.
                mPageIndex = 1;
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.disableWhenHorizontalMove(true);
        // With false, the refresh starts when the user lets go past the trigger height, not as
        // soon as the pull reaches it.
        mPtrFrame.setPullToRefresh(false);
        // Keeps the header visible until refreshComplete is called.
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new ShareAdapter(R.layout.item_share, itemBeans);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With no more pages, ends load-more. The footer is shown only if the list has
                // scrolled past its first item, so a list that fits the screen shows no footer.
                if (!hasMore) {
                    ShareStatisticActivity.this.mAdapter.loadMoreEnd(true);
                    if (ShareStatisticActivity.this.layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                        addFooterView();
                    } else {
                        if (footView != null) {
                            ShareStatisticActivity.this.mAdapter.removeFooterView(footView);
                            footView = null;
                        }
                    }
                } else {
                    // Raises the page before the request; dataError lowers it again if the request
                    // fails.
                    mPageIndex++;
                    initData();
                }
            }
        }, recyclerView);
    }

    private void addFooterView() {
        if (footView == null) {
            // Passing the RecyclerView with false gives the footer its layout parameters without
            // attaching it.
            footView = getLayoutInflater().inflate(R.layout.item_recyclerview_foot, recyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the footer scrolls back to the first row.
                    recyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }

    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getShareList(ShareListResp resp) {
            // A null reply is handled as a failure.
            if (resp == null) {
                dataError();
            } else {
                // Status "3" sends the user to login with a notice that the account signed in
                // elsewhere.
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    textview_count.setText("" + resp.getCount());
                    if (mPageIndex == 1) {
                        itemBeans = new ArrayList<>();
                    }
                    itemBeans.addAll(resp.getShareList());
                    // Example: with a total of 25, two pages give 20 rows and leave hasMore true,
                    // and a third page gives 25 and sets it false; if getActivity() is null,
                    // hasMore is also set false.
                    if (resp.getCount() > itemBeans.size() && getActivity() != null) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                        mAdapter.loadMoreEnd(true);
                    }
                    // The footer is dropped before new rows arrive so it isn't left mid-list. It
                    // is re-added below only for a later page that ends the list.
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    if (mPageIndex == 1) {
                        // Page 1 hands the adapter the new list object. Later pages add to that
                        // same list and only notify the adapter.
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
                    // Ends the loading state so scrolling to the bottom can request the next page.
                    mAdapter.loadMoreComplete();
                } else if ("1".equals(resp.getStatus())) {
                    // Status "1" on page 1 empties the list; on a later page it marks the end of
                    // the list.
                    if (mPageIndex == 1) {
                        itemBeans = new ArrayList<>();
                        if (mAdapter != null) {
                            mAdapter.setNewData(itemBeans);
                        }
                    } else {
                        hasMore = false;
                        mAdapter.loadMoreEnd(true);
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
    };

    /**
     * Ends any refresh. On a later page it also moves the page back, so page 3 failing returns to
     * 2 and the next load-more asks for 3 again. A page-1 failure leaves the current rows in
     * place.
     */
    private void dataError() {
        if (itemBeans == null) {
            itemBeans = new ArrayList<>();
        }
        if (mPtrFrame != null) {
            mPtrFrame.refreshComplete();
        }
        if (mPageIndex > 1) {
            mPageIndex--;
            if (mAdapter != null) {
                // Puts the adapter's load-more view into its failed state.
                mAdapter.loadMoreFail();
            }
        }
    }
}
