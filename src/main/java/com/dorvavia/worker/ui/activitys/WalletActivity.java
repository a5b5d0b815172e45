/*
 * Wallet hub. onResume fetches the amounts through getWalletMoney; apiListener stores the answer
 * in walletMoney and fills tv_balance and tv_cash. The buttons push other panels, and two of them
 * pass an amount read from walletMoney, so those are the amounts of the last successful fetch. The
 * pay-password button first asks isSetPassword and opens the password panel only once the answer
 * arrives, in a mode chosen from it.
 */
package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.WalletMoneyBean;
import com.dorvavia.worker.model.resp.WalletMoneyListResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.ShowMessage;

/**
 * 类描述  : 我的钱包
 * Shows the balance and the withdrawn total, and opens the wallet screens.
 */

public class WalletActivity extends BaseActivity {

    ImageView img_back;
    TextView tv_balance;
    TextView tv_cash;

    /**
     * Empty until getWalletMoney answers, so the pushed amounts are "0" and "0.00" before that.
     */
    private WalletMoneyBean walletMoney = new WalletMoneyBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        img_back = findViewById(R.id.img_back);
        tv_balance = findViewById(R.id.tv_balance);
        tv_cash = findViewById(R.id.tv_cash);
        // All buttons share clickListener, and onBtnClick tells them apart by view id.
        img_back.setOnClickListener(clickListener);
        findViewById(R.id.tv_recharge).setOnClickListener(clickListener);
        findViewById(R.id.tv_to_cash).setOnClickListener(clickListener);
        findViewById(R.id.tv_trade).setOnClickListener(clickListener);
        findViewById(R.id.tv_acount).setOnClickListener(clickListener);
        findViewById(R.id.tv_settle).setOnClickListener(clickListener);
        findViewById(R.id.tv_account).setOnClickListener(clickListener);
        findViewById(R.id.tv_pay_password).setOnClickListener(clickListener);
    }

    @Override
    protected void onResume() {
        // Fetched on every return, so a recharge or withdrawal shows up here.
        initData();
        super.onResume();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_WALLET;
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
            // The braces give each case its own scope, since three cases declare a local named
            // bundle.
            case R.id.tv_recharge: {
                Bundle bundle = new Bundle();
                bundle.putString("balance", walletMoney.getBalance());
                PanelManage.getInstance().PushView(PanelInfo.ID_RECHARGE, bundle);
            }
            break;
            case R.id.tv_to_cash: {
                Bundle bundle = new Bundle();
                // CashActivity caps the withdrawal at this amount: the balance, not the withdrawn total.
                bundle.putString("cash", walletMoney.getBalance());
                PanelManage.getInstance().PushView(PanelInfo.ID_CASH, bundle);
            }
            break;
            case R.id.tv_trade:
                PanelManage.getInstance().PushView(PanelInfo.ID_TRADE, null);
                break;
            case R.id.tv_acount:
                PanelManage.getInstance().PushView(PanelInfo.ID_ACOUNT, null);
                break;
            case R.id.tv_settle:
                PanelManage.getInstance().PushView(PanelInfo.ID_SETTLE, null);
                break;
            case R.id.tv_account: {
                Bundle bundle = new Bundle();
                // The account info panel receives "from" set to "account_set".
                bundle.putString("from", "account_set");
                PanelManage.getInstance().PushView(PanelInfo.ID_AccountInfo, bundle);
            }
            break;
            case R.id.tv_pay_password:
                // The answer picks the transaction password screen's mode.
                mApiService.isSetPassword(Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
                break;
        }
    }

    private void initData() {
        // The answer arrives in apiListener.getWalletMoney.
        mApiService.getWalletMoney(Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
    }

    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getWalletMoney(WalletMoneyListResp resp) {
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus()) && resp.getWalletMoney() != null) {
                    walletMoney = resp.getWalletMoney();
                    tv_balance.setText(walletMoney.getBalance());
                    tv_cash.setText(walletMoney.getCash());
                }
            }
        }

        @Override
        public void isSetPassword(BaseResp resp) {
            // A null answer opens nothing, so pressing the button has no visible effect.
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else {
                    // "0": a password is set, so the protection page (3) opens; else the set page (0).
                    Bundle bundle = new Bundle();
                    // Every status except "3" reaches this branch, so an error status also opens
                    // the set page (0).
                    bundle.putInt("from", "0".equals(resp.getStatus()) ? 3 : 0);
                    PanelManage.getInstance().PushView(PanelInfo.ID_TransactionPassword, bundle);
                }
            }
        }
    };
}
