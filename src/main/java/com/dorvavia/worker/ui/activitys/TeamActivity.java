/*
 * Pages through the current user's teams. onResume and a CreateTeamEvent reset mPageIndex to 1 and
 * call initData, and the adapter's load-more callback raises it by one. apiListener.getMyTeam then
 * merges each answer into itemBeans and sets the adapter's load-more state. mPageIndex is shared
 * by the request and the response, so the handler learns from it which page it is answering. User
 * id and token come from Constants.userBean.
 */
package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.TeamAdapter;
import com.dorvavia.worker.events.CreateTeamEvent;
import com.dorvavia.worker.interfaces.RecyclerItemClickListener;
import com.dorvavia.worker.model.resp.TeamBean;
import com.dorvavia.worker.model.resp.TeamListResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.MyLoadMoreView;
import com.dorvavia.worker.utils.ShowMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述  : 我的团队
 * Lists the user's teams ten per page; a row opens the team detail, the title button creates a
 * team.
 */

public class TeamActivity extends BaseActivity {

    ImageView img_back;
    RecyclerView recyclerView;

    private TeamAdapter mAdapter;
    /**
     * 1-based number of the page last requested. The response handler reads it to decide between
     * replacing the list and appending to it.
     */
    private int mPageIndex = 1;
    /**
     * Replaced by a new list for page 1; each later page is appended to it.
     */
    private List<TeamBean> itemBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        img_back = findViewById(R.id.img_back);
        recyclerView = findViewById(R.id.recycler_team_list);
        img_back.setOnClickListener(clickListener);
        findViewById(R.id.tv_create).setOnClickListener(clickListener);
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        // Loaded on every show, so a team deleted meanwhile leaves the list.
        mPageIndex = 1;
        initData();
        super.onResume();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_TEAM;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBtnClick(view);
        }
    };

    private void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_create:
                PanelManage.getInstance().PushView(PanelInfo.ID_Create_TEAM, null);
                break;
        }
    }

    private void initData() {
        // The page size is fixed at 10. The response's count is compared with the rows held to
        // decide whether more pages remain.
        mApiService.getMyTeam(Constants.userBean.getUser_id(), Constants.userBean.getToken(), mPageIndex, 10, apiListener);
    }

    private void initRecyclerView() {
        // initRecyclerView runs in onCreate, before the first initData in onResume, so mAdapter
        // exists when the first answer arrives.
        mAdapter = new TeamAdapter(R.layout.item_team, itemBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemBean) {
                // Rows hold TeamBean items. The detail panel receives the id under the key
                // "team_id".
                TeamBean bean = (TeamBean) itemBean;
                Bundle bundle = new Bundle();
                bundle.putString("team_id", bean.getTeam_id());
                PanelManage.getInstance().PushView(PanelInfo.ID_TeamDetail, bundle);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request is sent; a null answer for a page above 1 lowers it
                // again, so the same page is asked for on the next try.
                mPageIndex++;
                initData();
            }
        }, recyclerView);
    }

    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getMyTeam(TeamListResp resp) {
            if (resp != null) {
                // Status "3" means the account is logged in on another device: staryLogin is
                // called and a toast asks the user to log in again.
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    if (mPageIndex == 1) {
                        // A fresh list, so rows from earlier loads are dropped rather than
                        // doubled.
                        itemBeans = new ArrayList<>();
                    }
                    if (resp.getTeamList() != null) {
                        itemBeans.addAll(resp.getTeamList());
                    }
                    if (mPageIndex == 1) {
                        // setNewData gives the adapter this same list, so later pages appended to
                        // itemBeans show after notifyDataSetChanged.
                        mAdapter.setNewData(itemBeans);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    // More pages exist while the server's total is above what is shown.
                    if (resp.getCount() > itemBeans.size()) {
                        // With a count of 23: page 1 holds 10 rows (23 > 10, more), page 2 holds
                        // 20, and page 3 holds 23. That is not above 23, so loading ends.
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd(true);
                    }
                } else {
                    // Any other status stops further loading and leaves mPageIndex as it is.
                    mAdapter.loadMoreEnd(true);
                }
            } else if (mPageIndex > 1) {
                // Only a load-more is undone; a null answer for page 1 changes nothing, and the
                // list keeps what it showed.
                mPageIndex--;
                mAdapter.loadMoreFail();
            }
        }
    };

    /**
     * A new team reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEventBus(CreateTeamEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the reload may touch the
        // adapter directly.
        mPageIndex = 1;
        initData();
    }
}
