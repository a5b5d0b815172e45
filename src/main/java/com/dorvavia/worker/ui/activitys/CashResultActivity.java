/*
 * Confirms and submits a withdrawal set up by CashActivity. The amount, pay_type and account
 * number arrive as intent extras. Tapping the confirm button sends them, with the user's id and
 * token, through mApiService.toCash. The cashing flag blocks more submissions until apiListener
 * gets the reply, which either sends the user to log in, reports success and posts CashEvent, or
 * shows a failure toast.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.events.CashEvent;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.ShowMessage;

import org.greenrobot.eventbus.EventBus;

public class CashResultActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;


    /**
     * Empty defaults stay when an extra is missing and are then sent to toCash unchanged.
     */
    String cash = "";
    String pay_type = "";
    String card_number = "";
    /**
     * True while a toCash request is waiting for its reply.
     */
    boolean cashing = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_result);
        ButterKnife.bind(this);
        getBundle(getIntent());

    }

    private void getBundle(Intent data) {
        if (data.hasExtra("cash"))
        cash = data.getStringExtra("cash");
        if (data.hasExtra("pay_type"))
        pay_type = data.getStringExtra("pay_type");
        if (data.hasExtra("card_number"))
        card_number = data.getStringExtra("card_number");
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

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @OnClick({R.id.img_back,R.id.btn_exit})
    public void onButterKnifeBtnClick(View v)
    {
        switch (v.getId()) {
            case R.id.btn_exit://确认转出
                // Ignores repeat taps until the current request answers.
                if (cashing) break;
                cashing = true;
                mApiService.toCash(Constants.userBean.getUser_id(), cash, pay_type, card_number, Constants.userBean.getToken(), apiListener);
                break;
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.ll_shall:
            {
                Bundle data = new Bundle();
                data.putString("title","提现说明");
                data.putString("type","4");
                PanelManage.getInstance().PushView(PanelInfo.ID_SystemSet,data);
            }
                break;
        }
    }

    IHttpApiListener apiListener = new IHttpApiListener() {

        @Override
        public void toCash(BaseResp resp) {
            // Cleared first on every reply, so a null response also allows another try, though it
            // shows no message.
            cashing = false;
            if (resp != null) {
                // Status "3" is treated as a login on another device: the user is sent to log in
                // instead of getting a result.
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                }else if ("0".equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "提现成功");
                    // CashActivity subscribes to this event and pops itself before this panel
                    // pops.
                    EventBus.getDefault().post(new CashEvent());
                    PanelManage.getInstance().PopView(null);
                }else {
                    ShowMessage.showToast(context,"提现失败");
                }
            }
        }
    };

    @Override
    public int getPanelID() {
        return PanelInfo.ID_CashResult;
    }
}
