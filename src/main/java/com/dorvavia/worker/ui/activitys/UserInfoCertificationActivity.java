/*
 * Shows whether the user's card and hand certifications are done and opens the matching
 * certification panel when a row is tapped. The status text is rebuilt from Constants.userBean on
 * every resume. Navigation goes through push and pop calls on the PanelManage singleton.
 */
package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.sys.Constants;

public class UserInfoCertificationActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.tv_card)
    TextView tv_card;

    @BindView(R.id.tv_hand)
    TextView tv_hand;

    @Override
    public int getPanelID() {
        return PanelInfo.ID_User_Info_Certification;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_certification);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, not only on create, so statuses changed in Constants.userBean
        // while another panel was on top show when the user returns.
        initView();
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

    @OnClick({R.id.rl_card, R.id.rl_hand, R.id.img_back})
    public void onButterKnifeBtnClick(View view) {
        // The three ids match the @OnClick list. Any other id falls through to the default, which
        // does nothing.
        switch (view.getId()) {
            case R.id.rl_card:
                // A null bundle is pushed, so the certification panel receives no arguments from
                // here.
                PanelManage.getInstance().PushView(PanelInfo.ID_Certification, null);
                break;
            case R.id.rl_hand:
                PanelManage.getInstance().PushView(PanelInfo.ID_Hand_Certification, null);
                break;
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            default:
                break;
        }
    }

    private void initView() {
        // Only the exact string "0" counts as not certified. Any other value, including null,
        // takes the certified branch with the grey text colour.
        if ("0".equals(Constants.userBean.getAuth_status())) {
            tv_card.setText("未认证");
            tv_card.setTextColor(getResources().getColor(R.color.tab_bar));
        } else {
            tv_card.setText("已认证");
            tv_card.setTextColor(getResources().getColor(R.color.text_999999));
        }

        // The hand status follows the same rule as the card status: only "0" shows the highlighted
        // not-certified label.
        if ("0".equals(Constants.userBean.getHand_status())) {
            tv_hand.setText("未认证");
            tv_hand.setTextColor(getResources().getColor(R.color.tab_bar));
        } else {
            tv_hand.setText("已认证");
            tv_hand.setTextColor(getResources().getColor(R.color.text_999999));
        }
    }
}
