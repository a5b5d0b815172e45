/*
 * Shows the signed-in user's account records as a paged list with pull-to-refresh and load-more.
 * Each request goes through mApiService.getAccountInfoList with the user id and token from
 * Constants.userBean, page mPageIndex and a page size of 20, and every reply lands in apiListener.
 * The listener and dataError share mPageIndex, hasMore, itemBeans and footView: page 1 replaces
 * the rows, later pages append, and a failed later page rolls the page number back. When the list
 * ends up empty, a ListViewEmptyEvent is posted, and onPostEventBus turns it into the empty view's
 * picture and text.
 */
package com.dorvavia.worker.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dorvavia.worker.adapter.AccountInfoListAdapter;
import com.dorvavia.worker.events.ListViewEmptyEvent;
import com.dorvavia.worker.model.resp.AccountInfoBean;
import com.dorvavia.worker.model.resp.AccountInfoListResp;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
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

public class AccountInfoListFragment extends BaseFragment {

    /**
     * Kept from onCreateView so that addFooterView can inflate the footer later; it is null until
     * then.
     */
    private LayoutInflater inflater;
    /**
     * Both this and textEmpty come from the empty view built in initRecyclerView; onPostEventBus
     * does nothing while either is null.
     */
    ImageView imgEmpty;
    TextView textEmpty;
    @BindView(R.id.account_PtrFrameLayout)
    CusCommonPtrFrameLayout mPtrFrame;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;
    private AccountInfoListAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private View footView;
    /**
     * Backing list handed to the adapter; it is cleared for page 1 and appended to for later
     * pages.
     */
    private List<AccountInfoBean> itemBeans = new ArrayList<>();
    /**
     * One-based page number sent with each request; it is raised before a load-more and lowered
     * again by dataError when that request fails.
     */
    private int mPageIndex=1;
    boolean hasMore = true;// 还有下一页数据吗


    public AccountInfoListFragment() {
    }

    /**
     * The arguments bundle is empty and nothing here reads it.
     */
    public static AccountInfoListFragment newInstance() {
        AccountInfoListFragment fragment = new AccountInfoListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_list, container, false);
        // Binding must happen before initView, which uses mPtrFrame and recyclerView.
        ButterKnife.bind(this, view);
        this.inflater=inflater;
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first request runs only after onCreateView has built the adapter that the reply
        // writes into.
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
        // After the first layout pass, the frame's measured height is written back as a fixed
        // height; the listener removes itself so this happens only once.
        mPtrFrame.getViewTreeObserver().addOnGlobalLayoutListener(new	ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mPtrFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = mPtrFrame.getMeasuredHeight();
                ViewGroup.LayoutParams lp = mPtrFrame.getLayoutParams();
                lp.height = height;
                mPtrFrame.setLayoutParams(lp);
            }
        });
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }
                // A refresh always restarts at page 1, so its reply clears itemBeans and replaces
                // the adapter data.
                mPageIndex=1;
                mApiService.getAccountInfoList(Constants.userBean.getUser_id(),Constants.userBean.getToken(), mPageIndex, 20,apiListener);
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down can start only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.disableWhenHorizontalMove(true);
        // With false, the refresh begins when the finger is released rather than as soon as the
        // pull passes the threshold.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        initRecyclerView();
    }

    private void initRecyclerView() {
        //数据为空时表情的处理
        mAdapter = new AccountInfoListAdapter(getContext(), itemBeans);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_view, null);
        imgEmpty = emptyView.findViewById(R.id.img_empty);
        textEmpty = emptyView.findViewById(R.id.text_empty);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When nothing is left, the adapter is told loading has ended; the back-to-top
                // footer is shown only if the list is scrolled past its first row, e.g. first
                // fully visible position 5 adds it and 0 removes it.
                if (!hasMore){
                    //没有更多数据
                    mAdapter.loadMoreEnd(true);
                    if (layoutManager.findFirstCompletelyVisibleItemPosition()>0){
                        //显示回顶部按钮
                        addFooterView();
                    }else {
                        if (footView != null){
                            mAdapter.removeFooterView(footView);
                            footView = null;
                        }
                    }
                }else {
                    //请求数据
                    mPageIndex++;
                    // The page number was raised first, so a reply for page 3 appends; dataError
                    // lowers it again if this request fails.
                    mApiService.getAccountInfoList(Constants.userBean.getUser_id(),Constants.userBean.getToken(), mPageIndex, 20,apiListener);

                }
            }
        },recyclerView);
    }


    /**
     * 添加底部视图->返回顶部
     */
    private void addFooterView(){
        // This guard keeps at most one footer attached; footView is reset to null whenever the
        // footer is removed.
        if (footView == null){
            footView = inflater.inflate(R.layout.item_recyclerview_foot,recyclerView,false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }

    /**
     * 请求网络数据
     */
    protected void initData() {
        mApiService.getAccountInfoList(Constants.userBean.getUser_id(),Constants.userBean.getToken(), mPageIndex, 20,apiListener);
    }

    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getAccountInfoList(AccountInfoListResp resp) {
            // A null reply counts as a failure.
            if (resp == null){
                dataError();
            }else {
                // Status "3" opens the login panel and shows a toast asking the user to log in
                // again; the list is left as it was.
                if ("3".equals(resp.getStatus())){
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context,"当前账号已在其他设备上登录，请重新登录");
                }else {
                    try {
                        if (mPageIndex ==1){
                            itemBeans.clear();
                        }
                        itemBeans.addAll(resp.getAccountInfoList());
                        // More pages remain while the server's total count exceeds the rows held,
                        // e.g. count 45 after two pages of 20 gives 40 < 45, so hasMore is true;
                        // at 45 rows it turns false. A fragment with no activity is also treated
                        // as the end.
                        if (resp.getCount() > itemBeans.size() && getActivity() != null){
                            hasMore = true;
                        }else {
                            hasMore = false;
                            //没有更多数据
                            mAdapter.loadMoreEnd(true);
                        }
                        //是否还有回顶部按钮
                        if (footView != null){
                            // The footer is removed on every response and added again below for
                            // a later page that ends the list, so it always sits after the newest
                            // rows.
                            mAdapter.removeFooterView(footView);
                            footView = null;
                        }

                        if (mPageIndex ==1){
                            // Page 1 hands the list to the adapter again; later pages only notify
                            // the adapter about the appended rows.
                            mAdapter.setNewData(itemBeans);
                        }else {
                            mAdapter.notifyDataSetChanged();
                            if (!hasMore){
                                // The back-to-top footer is added only when a later page ends the
                                // list; a first page that holds everything gets none here.
                                addFooterView();
                            }
                        }
                        if (mPtrFrame.isRefreshing()) {
                            mPtrFrame.refreshComplete();
                        }
                        // Clears the loading-more state after each reply that is applied.
                        mAdapter.loadMoreComplete();

                    }catch (Exception e){
                        // Any failure while applying the response, such as a missing list, goes
                        // to dataError.
                        dataError();
                    }
                }
            }
            // Runs for every reply, failed ones included, so an empty list after an error also
            // updates the empty view.
            if (itemBeans == null || itemBeans.isEmpty()){
                EventBus.getDefault().post(new ListViewEmptyEvent());
            }
        }
    };

    /**
     * 获取数据时出现异常
     */
    private void dataError() {
        // A failed later page undoes the increment so the next load-more asks for the same page
        // again, e.g. page 3 failing sets mPageIndex back to 2 and the retry raises it to 3.
        if (mPageIndex > 1){
            mPageIndex--;
            if (mAdapter != null){
                mAdapter.loadMoreFail();
            }
        }else {
            // A failed first page empties the list so that the empty view appears.
            itemBeans.clear();
            if (mAdapter != null){
                mAdapter.notifyDataSetChanged();
            }
        }
        if (mPtrFrame != null){
            // Called without checking isRefreshing, unlike the success path.
            mPtrFrame.refreshComplete();
        }
    }

    /**
     * 列表空数据处理回调
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(ListViewEmptyEvent ev) {
        // There is nothing to update until initRecyclerView has built the empty view.
        if (imgEmpty != null && textEmpty != null) {
            // Picks the no-network picture and text when offline, otherwise the no-data ones.
            if (!Tools.isNetworkConnected()) {
                //无网络
                imgEmpty.setImageResource(R.drawable.ico_empty_net);
                textEmpty.setText("无网络，请稍后刷新~");
            } else {
                imgEmpty.setImageResource(R.drawable.ico_empty_settle);
                textEmpty.setText("暂无数据");
            }
        }
    }
}
