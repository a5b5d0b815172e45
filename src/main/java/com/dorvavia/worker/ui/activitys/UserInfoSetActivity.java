/*
 * Shows the personal information settings screen and sends each tap to another panel through the
 * PanelManage singleton. Back pops this panel, and the three rows push the account info,
 * certification or service panels. The certification row picks its target from the auth and hand
 * status strings of the logged-in user in Constants.userBean.
 */
package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.sys.Constants;

/**
 * 个人信息设置
 */
public class UserInfoSetActivity  extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_set);
        // Binding must follow setContentView, since it looks the views up in the layout just set.
        ButterKnife.bind(this);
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

    @OnClick({R.id.img_back, R.id.rl_info, R.id.rl_certification, R.id.rl_fu})
    public void onButterKnifeBtnClick(View btn) {
        switch (btn.getId()) {
            case R.id.img_back: {
                //返回
                PanelManage.getInstance().PopView(null);
            }
            break;
            case  R.id.rl_info:{
                //账号信息界面
                PanelManage.getInstance().PushView( PanelInfo.ID_User_Info_Detail,null);
            }
            break;
            case  R.id.rl_certification:{
                //如果实名认证没有通过、或者资质没有通过跳转提交界面，如果通过则跳转信息界面
                if("1".equals(Constants.userBean.getAuth_status()) && "1".equals(Constants.userBean.getHand_status() )){
                    //实名认证信息界面
                    PanelManage.getInstance().PushView( PanelInfo.ID_Certification,null);
                }else if("0".equals(Constants.userBean.getAuth_status() )) {
                    //提交实名认证界面
                    PanelManage.getInstance().PushView( PanelInfo.ID_Certification,null);

                }else{
                    //提交资质认证
                    PanelManage.getInstance().PushView( PanelInfo.ID_Hand_Certification,null);
                }

            }
            break;
            case  R.id.rl_fu:{
                PanelManage.getInstance().PushView( PanelInfo.ID_User_Info_Service,null);
            }
            break;
            default:
                break;
        }

    }

    @Override
    public int getPanelID() {
        // Id this screen is known by in PanelInfo.
        return PanelInfo.ID_User_Info_set;
    }


    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
