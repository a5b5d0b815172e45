/*
 * Posts a feedback text for the logged-in user and reacts to the reply. The button refuses empty
 * text; otherwise it calls feedbackSuggest with the user id and token from Constants.userBean.
 * apiListener turns the reply's status into a move to login, a close, or a failure toast.
 */
package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.ShowMessage;

/**
 * 意见反馈: sends the typed text with feedbackSuggest and closes once it is accepted.
 */
public class FeedBackActivity extends BaseActivity {

    EditText et_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        et_content = findViewById(R.id.et_content);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanelManage.getInstance().PopView(null);
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    ShowMessage.showToast(context, "请输入反馈内容");
                    return;
                }
                // Needs Constants.userBean to be non-null. Each tap that passes the check sends
                // one more request.
                mApiService.feedbackSuggest(Constants.userBean.getUser_id(), et_content.getText().toString(),
                        Constants.userBean.getToken(), apiListener);
            }
        });
    }

    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void feedbackSuggest(BaseResp resp) {
            // A null reply is treated as a failed submission.
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    // Status "3" means the account is logged in on another device, so the user
                    // goes back to login.
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "提交成功");
                    PanelManage.getInstance().PopView(null);
                } else {
                    ShowMessage.showToast(context, "提交失败");
                }
            } else {
                ShowMessage.showToast(context, "提交失败");
            }
        }
    };

    @Override
    public int getPanelID() {
        return PanelInfo.ID_FEEDBACK;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
