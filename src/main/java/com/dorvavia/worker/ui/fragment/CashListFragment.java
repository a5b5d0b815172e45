/*
 * Shows a paged list of cash-withdrawal account records with pull-to-refresh and load-more,
 * fetching 20 records per page through mApiService.getToCashList. The first display, a refresh and
 * a load-more all send their result to the shared apiListener. It replaces or appends itemBeans
 * depending on mPageIndex, sets hasMore from the server's total count, and ends the refresh and
 * load-more states. Failures step the page index back through dataError, and an empty list posts a
 * ListViewEmptyEvent whose handler here sets the empty view's icon and text.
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
import com.dorvavia.worker.adapter.CashListAdapter;
import com.dorvavia.worker.events.ListViewEmptyEvent;
import com.dorvavia.worker.interfaces.RecyclerItemClickListener;
import com.dorvavia.worker.model.resp.AccountInfoBean;
import com.dorvavia.worker.model.resp.AccountInfoListResp;
import com.dorvavia.worker.panel.PanelInfo;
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

public class CashListFragment extends BaseFragment {
    @BindView(R.id.account_PtrFrameLayout)
    CusCommonPtrFrameLayout  mPtrFrame;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;

    /**
     * Both belong to the adapter's empty view created in initRecyclerView; they stay null until
     * then, which onPostEventBus checks.
     */
    TextView  textEmpty;
    ImageView  imgEmpty;

    private LayoutInflater inflater;



    private LinearLayoutManager layoutManager;
    private CashListAdapter mAdapter;
    private List<AccountInfoBean> itemBeans = new ArrayList<>();

    /**
     * 1-based page of the latest request: reset to 1 on refresh, raised before each load-more
     * request and lowered again if that request fails.
     */
    private int mPageIndex = 1;
    /**
     * Starts true so the first load-more is allowed to send a request.
     */
    boolean hasMore = true;
    private View footView;


    public static CashListFragment newInstance() {
        CashListFragment fragment = new CashListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
          View view = inflater.inflate(R.layout.fragment_account_list, container, false);
          ButterKnife.bind(this, view);
          // Kept so addFooterView can inflate the footer later.
          this.inflater = inflater;
          initView(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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

    private void initView(View v){

        // After the first layout pass, the refresh frame's height is pinned to its measured value;
        // the listener removes itself so this runs once.
        mPtrFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mPtrFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int h = mPtrFrame.getMeasuredHeight();
                ViewGroup.LayoutParams viewLayoutParams = mPtrFrame.getLayoutParams();
                viewLayoutParams.height = h;
                mPtrFrame.setLayoutParams(viewLayoutParams);
            }
        });

        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // Page 1 makes the response handler clear itemBeans and call setNewData instead of
                // appending.
                mPageIndex=1;
                 mApiService.getToCashList(Constants.userBean.getUser_id(),Constants.userBean.getToken(),mPageIndex,20,apiListener);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.disableWhenHorizontalMove(true);

        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);

        initRecyclerView();

    }

    private void initRecyclerView() {
        mAdapter = new CashListAdapter(getContext(),itemBeans);
        mAdapter.setItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item) {
                AccountInfoBean bean = (AccountInfoBean) item;
                // Only records with one of the three withdrawal status texts and a type naming one
                // of the two payment channels open the detail panel, with the record id under
                // "data"; taps on other rows do nothing.
                if(("提现审核中".equals(bean.getStatus())||"提现成功".equals(bean.getStatus())||"提现失败".equals(bean.getStatus()))&&((bean.getType().contains("支付宝"))||(bean.getType().contains("微信")))) {
                    Bundle data = new Bundle();
                    data.putSerializable("data", bean.getId());
                    PanelManage.getInstance().PushView(PanelInfo.ID_BalanceDetail, data);
                }
            }
        });

        layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Inflated with no parent; its icon and text views are kept so the empty-event handler can
        // change them.
        View view= LayoutInflater.from(getContext()).inflate(R.layout.empty_list_view, null);
        imgEmpty=view.findViewById(R.id.img_empty);
        textEmpty=view.findViewById(R.id.text_empty);
        mAdapter.setEmptyView(view);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With nothing left to fetch, load-more is ended. The "back to top" footer is
                // added only if the first fully visible row is past position 0, meaning the list
                // has scrolled; otherwise any footer is removed.
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    int itemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if(itemPosition>0){
                        addFooterView();
                    }else{
                        if(footView != null){
                            mAdapter.removeFooterView(footView);
                            footView = null;
                        }
                    }
                } else {
                    // Raised before the request; dataError lowers it on failure so the same page
                    // is asked for again.
                    mPageIndex++;
                    mApiService.getToCashList(Constants.userBean.getUser_id(),Constants.userBean.getToken(),mPageIndex,20,apiListener);
                }
            }
        }, recyclerView);
    }




    private void addFooterView(){
        // A non-null footView means the footer is already attached, so it is never added twice;
        // tapping it scrolls back to the first row.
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

        // mPageIndex is still 1 here, so this first response replaces the list.
        mApiService.getToCashList(Constants.userBean.getUser_id(),Constants.userBean.getToken(),mPageIndex,20,apiListener);

    }


    /**
     * The no-network icon and a "try refreshing later" message are chosen when there is no
     * connection, otherwise the no-data icon and text.
     */
    @Subscribe(priority=100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(ListViewEmptyEvent info) {
        if (imgEmpty != null&&textEmpty!=null) {
            if (!Tools.isNetworkConnected()) {
                imgEmpty.setImageResource(R.drawable.ico_empty_net);
                textEmpty.setText("无网络，请稍后刷新~");
            } else {
                imgEmpty.setImageResource(R.drawable.ico_empty_settle);
                textEmpty.setText("暂无数据");
            }
        }
    }

    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getToCashList(AccountInfoListResp resp) {
            // A null response is handled like a failed request.
            if(resp==null){
                dataError();
            }else if("3".equals(resp.getStatus())) {
                // status "3": the account was signed in on another device
                PanelManage.getInstance().staryLogin();
                ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
            }
            else {
                try{

                if (mPageIndex == 1) {
                    itemBeans.clear();
                }
                itemBeans.addAll(resp.getAccountInfoList());
                // Example: count 45 with 40 rows held gives hasMore true; after the next page adds
                // 5, 45 > 45 fails and load-more is ended. hasMore is also false once the fragment
                // has no activity.
                if(resp.getCount()>itemBeans.size()&&getActivity() != null) {
                    hasMore = true;
                } else {
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                }
                // The footer is dropped on each successful page and re-added below only when a
                // later page ends the list, so it stays after the last row.
                if(footView != null){
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }

                if(mPageIndex==1) {
                    // Later pages were already appended to itemBeans in place, so they only notify
                    // the adapter.
                    mAdapter.setNewData(itemBeans);
                }else{
                    mAdapter.notifyDataSetChanged();
                    if(!hasMore) {
                        addFooterView();
                    }
                }

                if (mPtrFrame.isRefreshing()) {
                    mPtrFrame.refreshComplete();
                }

                mAdapter.loadMoreComplete();
            }catch(Exception ex){
                dataError();
            }
            }

            // This check runs after every response, error and re-login paths included.
            if(itemBeans==null||itemBeans.isEmpty()){
                EventBus.getDefault().post(new ListViewEmptyEvent() );
            }
        }


    };

    /**
     * A failed load-more steps the page back, for example from 3 to 2, so the next load-more asks
     * for page 3 again, and shows the adapter's load-failed state.
     */
    private void dataError(){
        // On a first-page failure, clearing the rows makes the empty-list check after it post the empty event.
        if(mPageIndex>1){
            mPageIndex--;
            mAdapter.loadMoreFail();
        }else{
            itemBeans.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Ends any running refresh in both cases.
        if(mPtrFrame!=null){
            mPtrFrame.refreshComplete();
        }
    }


}
