/*
 * Shows the current user's welfare list in a pull-to-refresh RecyclerView. The list is fetched
 * when the activity is created and again on each refresh. Each response replaces the whole list in
 * the adapter. Tapping an item that has an activity URL opens it in the web panel. When the result
 * is null or empty, a ListViewEmptyEvent is posted, and the subscriber method fills the empty view
 * with a no-network or no-activity message.
 */
package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.WelfareAdapter;
import com.dorvavia.worker.events.ListViewEmptyEvent;
import com.dorvavia.worker.interfaces.RecyclerItemClickListener;
import com.dorvavia.worker.model.resp.WelfareBean;
import com.dorvavia.worker.model.resp.WelfareListResp;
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

public class WelfareActivity extends BaseActivity {
    @BindView(R.id.img_back) ImageView img_back;//返回
    @BindView(R.id.welfare_PtrFrameLayout) CusCommonPtrFrameLayout mPtrFrame;//下拉刷新
    @BindView(R.id.recycler_welfare_list) RecyclerView recyclerView;

    private LayoutInflater inflater;
    private LinearLayoutManager layoutManager;
    private WelfareAdapter mAdapter;
    ImageView imgEmpty;
    TextView textEmpty;

    /**
     * Backing list for the adapter. Each successful response replaces it, so it becomes null if
     * the response carries no list.
     */
    private List<WelfareBean> itemBeans = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare);
        ButterKnife.bind(this);
        initData();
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
        super.onDestroy();
    }


    /**
     * The back image pops this panel from the PanelManage stack.
     */
    @OnClick({R.id.img_back})
    public void onButterKnifeBtnClick(View v){
        switch (v.getId()){
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            default:
                break;
        }
    }

    /**
     * Requires Constants.userBean to be set, because the user id and token are read from it. The
     * result arrives in apiListener.getWelfare.
     */
    private void initData() {
        mApiService.getWelfare(Constants.userBean.getUser_id(),Constants.userBean.getToken(),apiListener);
    }
    private void initView() {
        // Runs once after the first layout: the listener removes itself and then fixes the frame
        // height to its measured pixel height.
        mPtrFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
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
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull can start a refresh only when the content is already at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Redraws the current list, then reloads it. The refresh indicator is closed in
                // getWelfare.
                if(mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }
                initData();
            }
        });
        // Pulling gives way at a resistance of 1.7, and a refresh needs 1.2 times the header
        // height. With pull-to-refresh off, the refresh starts on release rather than during the
        // pull, and the header stays visible while it runs.
        mPtrFrame.setResistance(1.7F);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2F);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);

        initRecyclerView();
    }
    private void initRecyclerView() {
        // The adapter starts on the shared itemBeans list. Its empty view is shown when there is
        // no data, and its image and text are filled later by onPostEventBus.
        mAdapter = new WelfareAdapter(this, R.layout.item_welfare,itemBeans);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        inflater = LayoutInflater.from(this);
        View emptyView = inflater.inflate(R.layout.empty_list_view,null);
        imgEmpty = emptyView.findViewById(R.id.img_empty);
        textEmpty = emptyView.findViewById(R.id.text_empty);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, Object Object) {
                // The cast expects the adapter to pass a WelfareBean. Items with an empty URL do
                // nothing; the rest open the web panel with a fixed title and the item URL.
                WelfareBean bean = (WelfareBean)Object;
                if(!TextUtils.isEmpty(bean.getActivity_url())){
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "活动福利");
                    bundle.putString("url", bean.getActivity_url());
                    PanelManage.getInstance().PushView(PanelInfo.ID_Web, bundle);
                }
            }
        });

    }
    IHttpApiListener apiListener = new IHttpApiListener() {

        @Override
        public void getWelfare(WelfareListResp welfareListResp) {
            // A null response only closes the refresh. itemBeans keeps its earlier value, so the
            // empty check below tests the old list.
            if(welfareListResp == null){
                if (mPtrFrame != null) {
                    mPtrFrame.refreshComplete();
                }
            }else{
                // Status "3" means the account has signed in on another device: the user goes to
                // login with a toast, and the list is left untouched.
                if("3".equals(welfareListResp.getStatus())){
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                }else{
                    // Any other status replaces the list as a whole rather than appending to it,
                    // then closes both the refresh and the load-more state.
                    itemBeans = welfareListResp.getWelfareList();
                    mAdapter.setNewData(itemBeans);
                    if (mPtrFrame.isRefreshing()) {
                        mPtrFrame.refreshComplete();
                    }
                    mAdapter.loadMoreComplete();
                }
            }
            // Reached on every branch, so a null or empty list posts the event whatever the
            // response was.
            if (itemBeans == null || itemBeans.isEmpty()) {
                EventBus.getDefault().post(new ListViewEmptyEvent());
            }

        }
    };

    /**
     * Delivered on the main thread with priority 100. The null checks matter because the empty
     * view only exists after initRecyclerView. The network state picks which message is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onPostEventBus(ListViewEmptyEvent event){
        if(imgEmpty != null && textEmpty != null){
            if(!Tools.isNetworkConnected()){
                imgEmpty.setImageResource(R.drawable.ico_empty_net);
                textEmpty.setText("无网络，请稍后刷新~");
            }else{
                imgEmpty.setImageResource(R.drawable.ico_empty_welfare);
                textEmpty.setText("平台暂时还没活动福利哦~");
            }
        }
    }

    //当前页面id
    @Override
    public int getPanelID() {
        return PanelInfo.ID_Welfare;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
