/*
 * Two requests drive the screen. tv_search sends getTeamByMobile with the typed text, and a "0"
 * reply replaces the result list. Tapping a result sends joinTeam with team_id and that result's
 * mobile, and a "0" reply posts AddMemberEvent and closes the screen. Both replies send the user
 * to login on status "3" and toast on any other status; a null reply shows nothing.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.MemberAdapter;
import com.dorvavia.worker.events.AddMemberEvent;
import com.dorvavia.worker.interfaces.RecyclerItemClickListener;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.TeamMobileBean;
import com.dorvavia.worker.model.resp.TeamMobileListResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.ShowMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述  : 添加成员
 * Looks a worker up by the typed mobile and adds him to the team named by the team_id extra; he
 * then awaits the captain's approval.
 */

public class MemberAddActivity extends BaseActivity {

    EditText et_phone;
    RecyclerView recyclerView;

    /**
     * Stays null when the intent has no "team_id" extra, and is passed to joinTeam as it is.
     */
    private String team_id;
    private MemberAdapter mAdapter;
    /**
     * The starting, empty list the adapter is built on.
     */
    private List<TeamMobileBean> itemBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_add);
        et_phone = findViewById(R.id.et_phone);
        recyclerView = findViewById(R.id.recycler_member_list);
        findViewById(R.id.img_back).setOnClickListener(clickListener);
        findViewById(R.id.tv_search).setOnClickListener(clickListener);
        getBundle(getIntent());
        initRecyclerView();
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
        return PanelInfo.ID_MemberAdd;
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
            case R.id.tv_search:
                // Sends the typed text as it stands, together with the user id and token from
                // Constants.userBean.
                mApiService.getTeamByMobile(Constants.userBean.getUser_id(), Constants.userBean.getToken(), et_phone.getText().toString(), apiListener);
                break;
        }
    }

    private void initRecyclerView() {
        mAdapter = new MemberAdapter(R.layout.item_member, itemBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemBean) {
                TeamMobileBean bean = (TeamMobileBean) itemBean;
                // Each tap sends its own join request for the tapped worker's mobile.
                mApiService.joinTeam(Constants.userBean.getUser_id(), Constants.userBean.getToken(), team_id, bean.getMobile(), apiListener);
            }
        });
    }

    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getTeamByMobile(TeamMobileListResp resp) {
            if (resp != null) {
                // "3" means the account is logged in on another device, so the user goes back to
                // login.
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    // A fresh list on every search drops the previous results; it stays empty when
                    // the reply carries no list.
                    itemBeans = new ArrayList<>();
                    if (resp.getTeamMobileList() != null) {
                        itemBeans.addAll(resp.getTeamMobileList());
                    }
                    // Points the adapter at the new list, replacing the one it was built on.
                    mAdapter.setNewData(itemBeans);
                } else {
                    ShowMessage.showToast(context, "操作失败");
                }
            }
        }

        @Override
        public void joinTeam(BaseResp resp) {
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "添加成功");
                    // The team detail reloads its members.
                    EventBus.getDefault().post(new AddMemberEvent());
                    // Closes only after a successful join, so on failure the results stay on
                    // screen for another try.
                    PanelManage.getInstance().PopView(null);
                } else {
                    ShowMessage.showToast(context, "操作失败");
                }
            }
        }
    };
}
