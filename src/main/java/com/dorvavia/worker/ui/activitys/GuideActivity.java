package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dorvavia.worker.R;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.SharedPreferencesUtils;

/**
 * 引导页: shown by WelcomeActivity on the first launch. Its button marks the first launch done
 * and goes on as Welcome would: to the dashboard with a logged-in user, else to login.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.getInstance().put("isFirstIn", "FALSE");
                if (Constants.userBean != null) {
                    PanelManage.getInstance().staryStatistics();
                } else {
                    PanelManage.getInstance().staryLogin();
                }
            }
        });
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Like the welcome screen, the guide is left only through its button.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_GuideActivity;
    }
}
