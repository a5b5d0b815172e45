/*
 * Shows one team's details and a row of member avatars, and lets the user delete the team or open
 * its verify and add-member panels. The team id comes from the intent, and onCreate requests the
 * team detail. A successful detail response fills the labels and then requests the member list. A
 * successful member response replaces teamMemberList and redraws the avatar row. AddMemberEvent
 * and VerifyMemberEvent repeat the member request. All three responses share one status
 * convention: "3" forces a new login, "0" is success, and anything else shows a toast.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.events.AddMemberEvent;
import com.dorvavia.worker.events.VerifyMemberEvent;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.TeamDetailBean;
import com.dorvavia.worker.model.resp.TeamDetailResp;
import com.dorvavia.worker.model.resp.TeamMemberBean;
import com.dorvavia.worker.model.resp.TeamMemberListResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.ShowMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeanDetailActivity extends BaseActivity {
    @BindView(R.id.et_contect)
    EditText et_contect;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.ll_member)
    LinearLayout ll_member;
    @BindView(R.id.tv_member_count)
    TextView tv_member_count;

    @BindView(R.id.tv_captain)
    TextView tv_captain;

    @BindView(R.id.tv_number)
    TextView tv_number;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_verify)
    TextView tv_verify;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Null when the intent has no "team_id" extra. In that case initData and delete send nothing,
     * and the verify and add-member panels receive null.
     */
    private String team_id;

    /**
     * Set only from a successful detail response. initView draws nothing while it is null.
     */
    private TeamDetailBean teamDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail);
        ButterKnife.bind(this);
        // Must run before initData, which reads team_id.
        getBundle(getIntent());
        initData();
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("team_id")) {
            team_id = intent.getStringExtra("team_id");
        }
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

    @OnClick({R.id.img_back, R.id.rl_verify, R.id.tv_dele, R.id.tv_add_member})
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.rl_verify:
            case R.id.tv_add_member:
                // The verify (33) and add-member (35) panels receive the same team_id in their bundle.
                Bundle bundle = new Bundle();
                bundle.putString("team_id", team_id);
                // Chooses the target panel from the clicked view's id. Both panels share the
                // bundle built above.
                PanelManage.getInstance().PushView(v.getId() == R.id.rl_verify ? PanelInfo.ID_Verify : PanelInfo.ID_MemberAdd, bundle);
                break;
            case R.id.tv_dele:
                if (TextUtils.isEmpty(team_id)) {
                    return;
                }
                // On success, the delTeam callback shows a toast and pops this panel.
                mApiService.delTeam(Constants.userBean.getUser_id(), Constants.userBean.getToken(), team_id, apiListener);
                break;
        }
    }

    private void initData() {
        if (TextUtils.isEmpty(team_id)) {
            return;
        }
        // Starts the chain. Its response leads to initView and getMember, and the member response
        // then leads to initMember.
        mApiService.getTeamDetail(Constants.userBean.getUser_id(), Constants.userBean.getToken(), team_id, apiListener);
    }

    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void delTeam(BaseResp resp) {
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "队伍删除成功");
                    PanelManage.getInstance().PopView(null);
                } else {
                    ShowMessage.showToast(context, "操作失败");
                }
            }
        }

        @Override
        public void getTeamDetail(TeamDetailResp resp) {
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    teamDetail = resp.getTeamDetail();
                    if (teamDetail != null) {
                        // The labels and the member request depend on a non-null detail.
                        // initMember runs either way, so with a null detail the count shows the
                        // current list, initially "0人".
                        initView();
                        getMember();
                    }
                    initMember();
                } else {
                    ShowMessage.showToast(context, "未获得队伍数据失败");
                }
            }
        }

        @Override
        public void getTeamMember(TeamMemberListResp resp) {
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    // Replaces the list instead of appending to it, so each refresh shows exactly
                    // the server's current members.
                    teamMemberList = resp.getTeamMemberList();
                    initMember();
                } else {
                    ShowMessage.showToast(context, "未获得任何队伍成员");
                }
            }
        }
    };

    private void initView() {
        if (teamDetail == null) {
            return;
        }
        tv_title.setText(teamDetail.getTeam_name());
        tv_name.setText(teamDetail.getTeam_name());
        tv_captain.setText(teamDetail.getUser_name());
        tv_number.setText(teamDetail.getTeam_id());
        et_contect.setText(teamDetail.getSummary());
        // Shows getNoaudit() followed by 人, so 2 displays as "2人".
        tv_verify.setText(teamDetail.getNoaudit() + "人");
    }

    private void getMember() {
        // Called after the detail loads and again on each add or verify event. The reply arrives
        // in getTeamMember.
        mApiService.getTeamMember(Constants.userBean.getUser_id(), Constants.userBean.getToken(), team_id, "", apiListener);
    }

    /**
     * Starts as an empty list, so initMember can run before any member response arrives.
     */
    private List<TeamMemberBean> teamMemberList = new ArrayList<>();

    private void initMember() {
        // Three members display as "3人".
        tv_member_count.setText(teamMemberList.size() + "人");
        showMember();
    }

    // Adds one avatar view per team member
    private void showMember() {
        // Clearing first keeps repeated refreshes from stacking duplicate avatars.
        ll_member.removeAllViews();
        for (int i = 0; i < teamMemberList.size(); i++) {
            // Inflated without a parent. addView then attaches it to ll_member.
            View avator = LayoutInflater.from(context).inflate(R.layout.team_image, null);
            SimpleDraweeView simpleDraweeView = avator.findViewById(R.id.simpleDraweeView);
            // Each avatar is loaded by the Fresco SimpleDraweeView from the member's
            // getPassport_img value.
            simpleDraweeView.setImageURI(teamMemberList.get(i).getPassport_img());
            ll_member.addView(avator);
        }
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Handles no keys itself and always returns false.
        return false;
    }

    @Override
    public int getPanelID() {
        // Identifies this screen to the panel system as ID_TeamDetail.
        return PanelInfo.ID_TeamDetail;
    }

    /**
     * Delivered on the main thread at priority 100. Both events lead to the same refresh, a new
     * member request whose reply redraws the avatar row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onPostEventBus(AddMemberEvent event) {
        getMember();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onPostEventBus(VerifyMemberEvent event) {
        getMember();
    }
}
