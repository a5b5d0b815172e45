/*
 * Lists the pending members of one team and sends a verdict on each. onCreate reads team_id,
 * builds the list and calls initData, which asks getTeamMember for status "0". Each row's
 * onItemPass or onItemAbandon calls auditingTeamMember with "1" or "2". apiListener handles both
 * answers; after a successful verdict it posts VerifyMemberEvent and fetches the list again.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.VerifyAdapter;
import com.dorvavia.worker.events.VerifyMemberEvent;
import com.dorvavia.worker.interfaces.VerifyItemListener;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.TeamMemberBean;
import com.dorvavia.worker.model.resp.TeamMemberListResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.ShowMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述  : 成员审核
 * Lists the members of the team named by the team_id extra that wait for approval, and approves
 * them.
 */

public class VerifyActivity extends BaseActivity {

    ImageView img_back;
    RecyclerView recyclerView;

    /**
     * Read once in onCreate and sent with every request. It stays null if the extra is absent.
     */
    private String team_id;
    private VerifyAdapter mAdapter;
    private List<TeamMemberBean> itemBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        img_back = findViewById(R.id.img_back);
        recyclerView = findViewById(R.id.recycler_verify_list);
        img_back.setOnClickListener(clickListener);
        // Must come before initData and the row callbacks, which all send team_id.
        getBundle(getIntent());
        // The adapter must exist before initData, because the answer is passed to
        // mAdapter.setNewData.
        initRecyclerView();
        initData();
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("team_id")) {
            team_id = intent.getStringExtra("team_id");
        }
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_Verify;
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
        }
    }

    private void initData() {
        // Status "0" asks for the members that are not yet approved.
        mApiService.getTeamMember(Constants.userBean.getUser_id(), Constants.userBean.getToken(), team_id, "0", apiListener);
    }

    private void initRecyclerView() {
        mAdapter = new VerifyAdapter(R.layout.item_verify, itemBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new VerifyItemListener() {
            @Override
            public void onItemPass(TeamMemberBean bean) {
                // "1" is sent for onItemPass. The answer goes to auditingTeamMember, the same
                // handler that onItemAbandon's "2" uses.
                mApiService.auditingTeamMember(Constants.userBean.getUser_id(), Constants.userBean.getToken(), team_id, bean.getWorkman_id(), "1", apiListener);
            }

            @Override
            public void onItemAbandon(TeamMemberBean bean) {
                mApiService.auditingTeamMember(Constants.userBean.getUser_id(), Constants.userBean.getToken(), team_id, bean.getWorkman_id(), "2", apiListener);
            }
        });
    }

    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getTeamMember(TeamMemberListResp resp) {
            // A null answer is ignored: no toast, and the list keeps what it showed.
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    // There is no paging here, so each answer replaces the whole list. A status
                    // "0" with no member list shows an empty list.
                    itemBeans = new ArrayList<>();
                    if (resp.getTeamMemberList() != null) {
                        itemBeans.addAll(resp.getTeamMemberList());
                    }
                    mAdapter.setNewData(itemBeans);
                } else {
                    // Any other status keeps the old rows and shows a toast that no team members
                    // were obtained.
                    ShowMessage.showToast(context, "未获得任何队伍成员");
                }
            }
        }

        @Override
        public void auditingTeamMember(BaseResp resp) {
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    // The same success toast follows either verdict, "1" or "2".
                    ShowMessage.showToast(context, "审核成功");
                    // The team detail reloads its members; this list drops the approved one.
                    EventBus.getDefault().post(new VerifyMemberEvent());
                    initData();
                } else {
                    // On a failed verdict the list is not fetched again, so the member stays
                    // visible.
                    ShowMessage.showToast(context, "操作失败");
                }
            }
        }
    };
}
