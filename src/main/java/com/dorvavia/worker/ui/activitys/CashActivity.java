/*
 * Lets a worker withdraw part of an available balance to a chosen payout account. The balance
 * arrives as the "cash" intent extra, and the last used account is restored from shared
 * preferences. On every resume, setCurAccount and initAccount check that account against
 * Constants.myAccountList. Tapping withdraw checks the amount, maps the account type to a pay_type
 * code, asks for the payment password in a CashPassDialog and sends it through mApiService. On a
 * "0" status, apiListener saves the account and pushes the CashResult panel with the amount,
 * pay_type and account number, while EventBus events swap the shown account or close the panel.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.events.AccountChangeEvent;
import com.dorvavia.worker.events.CashEvent;
import com.dorvavia.worker.model.resp.AccountBean;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.CashDialog;
import com.dorvavia.worker.ui.components.CashPassDialog;
import com.dorvavia.worker.ui.components.CashierInputFilter;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.dorvavia.worker.utils.ShowMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_account_name)
    TextView tv_account_name;
    @BindView(R.id.tv_account_photo)
    TextView tv_account_photo;
    @BindView(R.id.tv_cash)
    TextView tv_cash;
    @BindView(R.id.et_cash)
    EditText et_cash;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.rl_cash_accunt)
    RelativeLayout rl_cash_accunt;
    @BindView(R.id.ll_cash_accunt)
    LinearLayout ll_cash_accunt;
    @BindView(R.id.tvCashAll)
    TextView tvCashAll;
    @BindView(R.id.btn_cash)
    TextView btn_cash;

    /**
     * Available balance as a decimal string from the "cash" extra; it stays null when the extra is
     * missing, and every check parses it again with Double.valueOf.
     */
    private String cash;
    /**
     * Amount typed by the user, captured when withdraw is tapped and read again in apiListener
     * when the password check answers.
     */
    private String inputCash;
    /**
     * Payout code handed to the result panel: "1" for the Alipay type, "2" for the WeChat type,
     * "3" for any other type.
     */
    private String pay_type;

    /**
     * Account shown and used for payout; while it is null the withdraw path stops at the account
     * check and initAccount does nothing.
     */
    private AccountBean accountBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);
        ButterKnife.bind(this);
        getBundle(getIntent());
        try {
            // Restores the account from the last verified withdrawal, which apiListener writes
            // under the same "AccountBean" key; if reading or parsing throws, accountBean stays
            // null and initView falls back to the first listed account.
            String cashAccount = SharedPreferencesUtils.getInstance().get("AccountBean");
            accountBean = gson.fromJson(cashAccount, AccountBean.class);
        }catch (Exception e){

        }
        initView();
    }

    /**
     * Reads the balance only when the extra is present, so otherwise cash keeps its current value,
     * which is null on a fresh instance.
     */
    private void getBundle(Intent data) {
        if (data.hasExtra("cash"))
        cash = data.getStringExtra("cash");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so accounts added or
        // removed on another panel are picked up: setCurAccount chooses the account and
        // initAccount redraws it.
        setCurAccount();
        initAccount();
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
        // Reports every key as not handled.
        return false;
    }

    @OnClick({R.id.btn_cash,R.id.img_back,R.id.ll_shall,R.id.rl_cash_accunt,R.id.ll_cash_accunt,R.id.tvCashAll,R.id.tv_rule})
    public void onButterKnifeBtnClick(View v)
    {
        switch (v.getId()) {
            case R.id.tv_rule:
                gotoRuleActivity();
                break;
            case R.id.btn_cash:{//提现
                inputCash = et_cash.getText().toString();
                if(TextUtils.isEmpty(inputCash)){
                    ShowMessage.showToast(this,"请输入提现金额");
                }else if (Double.valueOf(cash)<=0 || Double.valueOf(cash) < Double.valueOf(inputCash)){
                    ShowMessage.showToast(this,"当前可提现金额为"+cash+"元");
                }else  if(Double.valueOf(inputCash)>5000){
                    showCashDialog();
                }else if("".equals(accountBean) || null == accountBean){
                    ShowMessage.showToast(this,"请选择提现方式");
                }else {
                    // Maps the account type label to the pay_type code; only the Alipay and WeChat
                    // labels get their own codes, and every other label becomes "3".
                    if ("支付宝".equals(accountBean.getAccount_type())) {
                        pay_type = "1";
                    }else if("微信".equals(accountBean.getAccount_type())){
                        pay_type = "2";
                    }else {
                        pay_type = "3";
                    }
                    // The dialog cannot be closed by back or an outside touch. On confirm, the
                    // entered password, user id and token go to judgePayPassword, whose answer
                    // arrives in apiListener below.
                    CashPassDialog cashPassDialog = new CashPassDialog(context);
                    /*添加 Dialog 监听事件*/
                    cashPassDialog.setClicklistener(new CashPassDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm(String pass) {
                            mApiService.judgePayPassword(Constants.userBean.getUser_id(),pass, Constants.userBean.getToken(),apiListener);
                        }
                    });
                    cashPassDialog.setCancelable(false);
                    cashPassDialog.setCanceledOnTouchOutside(false);
                    cashPassDialog.show();
                }
            }
                break;
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.ll_shall:
            {
                // Opens the SystemSet panel in its type "10" mode with the given title.
                Bundle data = new Bundle();
                data.putString("title","提现说明");
                data.putString("type","10");
                PanelManage.getInstance().PushView(PanelInfo.ID_SystemSet,data);
            }
                break;
            case R.id.rl_cash_accunt:
            case R.id.ll_cash_accunt:
            {
                // Both the filled account row and the empty placeholder open the AccountInfo
                // panel, passing this panel's name under "from".
                Bundle data = new Bundle();
                data.putString("from", "CashActivity");
                PanelManage.getInstance().PushView(PanelInfo.ID_AccountInfo,data);
            }
                break;
            case R.id.tvCashAll:
            {
                // Fills in the whole balance, capped at 5000: balance "8000" sets "5000" and also
                // shows CashDialog, balance "120.5" sets "120.5", and a balance of 0 or less does
                // nothing.
                if (Double.valueOf(cash)>0) {
                    if(Double.valueOf(cash)>5000) {
                        et_cash.setText(""+5000);
                        showCashDialog();
                    }else {
                        et_cash.setText(cash);
                    }
                }
            }
                break;
        }
    }

    /**
     * Opens the SystemSet panel with the same text as title and content and, unlike the ll_shall
     * branch, with no type key.
     */
    private void gotoRuleActivity() {
        Bundle data = new Bundle();
        data.putString("title","提现手续规则");
        data.putString("content","提现手续规则");
        PanelManage.getInstance().PushView(PanelInfo.ID_SystemSet,data);
    }

    /**
     * Shows the non-cancelable CashDialog used whenever an amount above 5000 is entered or filled
     * in.
     */
    private void showCashDialog() {
        CashDialog cashDialog = new CashDialog(context);
        cashDialog.setCancelable(false);
        cashDialog.setCanceledOnTouchOutside(false);
        cashDialog.show();
    }

    /**
     * Keeps the current account only if an entry with the same account_id is still in
     * Constants.myAccountList, and otherwise picks the first entry. With an empty list it clears
     * the account and shows the placeholder. It does not redraw the account views, so callers
     * follow it with initAccount.
     */
    private void setCurAccount() {
        if(Constants.myAccountList.isEmpty()){
            accountBean = null;
            rl_cash_accunt.setVisibility(View.GONE);
            ll_cash_accunt.setVisibility(View.VISIBLE);
            return;
        }
        boolean isHave = false;
        if (accountBean != null) {
            for (AccountBean info : Constants.myAccountList) {
                // Matches by account_id rather than by object, so a bean restored from JSON still
                // matches its list entry.
                if (info.getAccount_id().equals(accountBean.getAccount_id())) {
                    isHave = true;
                    break;
                }
            }
        }
        if (isHave == false) {
            accountBean = Constants.myAccountList.get(0);
        }
    }

    private void initView() {

        // With accounts available, keeps a restored account that is still listed or else takes the
        // first one; with none, shows the placeholder for adding an account.
        if(!Constants.myAccountList.isEmpty()){
            if(accountBean != null)
                setCurAccount();
            else {
                accountBean = Constants.myAccountList.get(0);
            }
            initAccount();
        }else {
            rl_cash_accunt.setVisibility(View.GONE);
            ll_cash_accunt.setVisibility(View.VISIBLE);
        }
        tv_cash.setText("提现金额（可提金额¥"+cash+")");
        // Grays out the fill-all text for a balance of zero or less; its click handler also
        // ignores that case.
        if (Double.valueOf(cash)<=0) {
            tvCashAll.setTextColor(getResources().getColor(R.color.text_999999));
        }else {
            tvCashAll.setTextColor(getResources().getColor(R.color.text_4596e7));
        }
        // 设置过滤器
        try{
            // The filter is built from the parsed balance; if parsing throws, no filter is set and
            // the field keeps its previous filters.
            InputFilter[] filters = { new CashierInputFilter(Double.valueOf(cash))};
            et_cash.setFilters(filters);
        }catch (Exception e){

        }

        // Runs after ButterKnife.bind has attached the click listener, which makes the button
        // clickable, so this turns it off; the watcher below turns it on only while the field
        // holds text.
        btn_cash.setClickable(false);
        et_cash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text disables the button and uses the shape_corner16 background; any text
                // enables it with shape_corner15.
                if (TextUtils.isEmpty(s.toString())) {
                    btn_cash.setClickable(false);
                    btn_cash.setBackground(getResources().getDrawable(R.drawable.shape_corner16));
                }else {
                    btn_cash.setClickable(true);
                    btn_cash.setBackground(getResources().getDrawable(R.drawable.shape_corner15));
                }
            }
        });
    }

    /**
     * Redraws the account row from accountBean and shows it in place of the placeholder; a type
     * other than the two labels keeps whatever icon was set before.
     */
    private void initAccount() {
        if(accountBean==null)
            return;
        if ("支付宝".equals(accountBean.getAccount_type())) {
            imageView.setImageResource(R.drawable.ico_alipay);
        }else if("微信".equals(accountBean.getAccount_type())){
            imageView.setImageResource(R.drawable.ic_winxin);
        }
        tv_account_name.setText(accountBean.getAccount_name());
        tv_account_photo.setText(accountBean.getAccount_tel());
        rl_cash_accunt.setVisibility(View.VISIBLE);
        ll_cash_accunt.setVisibility(View.GONE);
    }


    /**
     * Handles the password check: only status "0" goes on, while any other status or a null
     * response shows a failure toast and leaves the panel open.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {

        @Override
        public void judgePayPassword(BaseResp resp) {
            if (resp != null) {
                if ("0".equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "提现密码验证成功");
                    Bundle data = new Bundle();
                    data.putString("cash", inputCash);
                    data.putString("pay_type", pay_type);
                    data.putString("card_number", accountBean.getAccount_num());
                    // Saves the account so that onCreate restores it as the default next time.
                    String catchAccountInfo = gson.toJson(accountBean);
                    SharedPreferencesUtils.getInstance().put("AccountBean",catchAccountInfo);
                    // Passes the amount, pay_type and account number to the result panel, which
                    // makes the withdrawal request itself, then calls PopView.
                    PanelManage.getInstance().PushView(PanelInfo.ID_CashResult, data);
                    PanelManage.getInstance().PopView(null);
                }else {
                    ShowMessage.showToast(context,"提现密码验证失败");
                }
            } else {
                ShowMessage.showToast(context,"提现密码验证失败");
            }
        }
    };

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(AccountChangeEvent event) {
        // Replaces the shown account with one chosen elsewhere; an event with a null account is
        // ignored.
        if (event.accountBean != null) {
            accountBean = event.accountBean;
            initAccount();
        }
    }

    //提现成功
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(CashEvent event) {
        // CashResultActivity posts this event after a successful withdrawal, so this panel closes
        // too.
        PanelManage.getInstance().PopView(null);
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_CASH;
    }
}
