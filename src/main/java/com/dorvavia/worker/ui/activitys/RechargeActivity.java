/*
 * Lets the signed-in user top up a balance: it shows the balance passed in by the caller and the
 * user's mobile number, offers six preset amounts or a typed amount, and two payment rows, then
 * sends a recharge request through mApiService. Preset taps, typing and payment-row taps only
 * change view state (the amount field's text, the button label, tile backgrounds and the rows'
 * tags). The recharge button reads that state back, validates it and starts the request. The reply
 * arrives in apiListener, which shows a toast or sends the user back to login.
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
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.CashierInputFilter;
import com.dorvavia.worker.utils.ShowMessage;

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.ll_shall)
    LinearLayout ll_shall;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_account)
    TextView tv_account;
    /**
     * Holds the amount that is sent to the server; preset taps write into it, so the request uses
     * whatever text it holds at the moment of the tap.
     */
    @BindView(R.id.et_custom)
    EditText et_custom;
    @BindView(R.id.tv_money1)
    TextView tv_money1;
    @BindView(R.id.tv_money2)
    TextView tv_money2;
    @BindView(R.id.tv_money3)
    TextView tv_money3;
    @BindView(R.id.tv_money4)
    TextView tv_money4;
    @BindView(R.id.tv_money5)
    TextView tv_money5;
    @BindView(R.id.tv_money6)
    TextView tv_money6;
    /**
     * The tag doubles as a selection flag: null means unselected and an empty string means
     * selected; rl_wechat follows the same rule, and the click handler never leaves both tags
     * non-null.
     */
    @BindView(R.id.rl_alipay)
    RelativeLayout rl_alipay;
    @BindView(R.id.img_alipay)
    ImageView img_alipay;
    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;
    @BindView(R.id.img_wechat)
    ImageView img_wechat;
    /**
     * Serves both as the submit button and as a live label showing the current amount.
     */
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Binding must come before getBundle and initView, since both write into bound views and
        // would hit null fields otherwise.
        ButterKnife.bind(this);
        getBundle(getIntent());
        initView();
    }

    private void getBundle(Intent intent) {
        // The balance string is shown unchanged; without a "balance" extra the layout's own text
        // stays.
        if (intent.hasExtra("balance")){
            String balance = intent.getStringExtra("balance");
            tv_balance.setText(balance);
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

    @Override
    public int getPanelID() {
        return PanelInfo.ID_RECHARGE;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @OnClick({R.id.img_back, R.id.ll_shall, R.id.tv_money1, R.id.tv_money2, R.id.tv_money3, R.id.tv_money4,
            R.id.tv_money5, R.id.tv_money6, R.id.rl_alipay, R.id.rl_wechat, R.id.tv_recharge})
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.ll_shall:
                gotoRuleActivity();
                break;
            // Each preset writes its amount into et_custom, which also fires the TextWatcher from
            // initView and sets the same label. It then gives the tapped tile the gray1 background
            // and resets the other five to gray.
            case R.id.tv_money1:
                et_custom.setText("500");
                tv_recharge.setText("充值500元");
                tv_money1.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray1_solid));
                tv_money2.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money3.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money4.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money5.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money6.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                break;
            case R.id.tv_money2:
                et_custom.setText("1000");
                tv_recharge.setText("充值1000元");
                tv_money1.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money2.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray1_solid));
                tv_money3.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money4.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money5.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money6.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                break;
            case R.id.tv_money3:
                et_custom.setText("2000");
                tv_recharge.setText("充值2000元");
                tv_money1.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money2.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money3.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray1_solid));
                tv_money4.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money5.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money6.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                break;
            case R.id.tv_money4:
                et_custom.setText("5000");
                tv_recharge.setText("充值5000元");
                tv_money1.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money2.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money3.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money4.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray1_solid));
                tv_money5.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money6.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                break;
            case R.id.tv_money5:
                et_custom.setText("10000");
                tv_recharge.setText("充值10000元");
                tv_money1.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money2.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money3.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money4.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money5.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray1_solid));
                tv_money6.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                break;
            case R.id.tv_money6:
                et_custom.setText("20000");
                tv_recharge.setText("充值20000元");
                tv_money1.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money2.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money3.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money4.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money5.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray_solid));
                tv_money6.setBackground(getResources().getDrawable(R.drawable.shape_corner_gray1_solid));
                break;
            case R.id.rl_alipay:
                // Tapping this row while its tag is null selects it and clears rl_wechat; tapping
                // it again while selected hands the selection to rl_wechat. After any tap on
                // either row, exactly one tag is non-null and the check icons match.
                if (rl_alipay.getTag() == null) {
                    rl_alipay.setTag("");
                    rl_wechat.setTag(null);
                    img_alipay.setImageResource(R.drawable.ico_check_p_style1);
                    img_wechat.setImageResource(R.drawable.ico_check_n_style1);
                } else {
                    rl_alipay.setTag(null);
                    rl_wechat.setTag("");
                    img_alipay.setImageResource(R.drawable.ico_check_n_style1);
                    img_wechat.setImageResource(R.drawable.ico_check_p_style1);
                }
                break;
            case R.id.rl_wechat:
                // Same as the rl_alipay case with the two rows' roles swapped.
                if (rl_wechat.getTag() == null) {
                    rl_wechat.setTag("");
                    rl_alipay.setTag(null);
                    img_alipay.setImageResource(R.drawable.ico_check_n_style1);
                    img_wechat.setImageResource(R.drawable.ico_check_p_style1);
                } else {
                    rl_wechat.setTag(null);
                    rl_alipay.setTag("");
                    img_alipay.setImageResource(R.drawable.ico_check_p_style1);
                    img_wechat.setImageResource(R.drawable.ico_check_n_style1);
                }
                break;
            case R.id.tv_recharge:
                // Checks run in order: empty text, then an amount below 5, then no payment row
                // chosen. The first failure shows a toast and returns without sending a request.
                if (TextUtils.isEmpty(et_custom.getText().toString())) {
                    ShowMessage.showToast(this, "请输入充值金额");
                    return;
                }
                // The text is parsed as a double, so "4.99" gives 4.99 < 5 and is rejected, while
                // "5" or "5.00" passes.
                if (Double.valueOf(et_custom.getText().toString()) < 5) {
                    ShowMessage.showToast(this, "输入金额必须大于等于5");
                    return;
                }
                // Both tags being null means neither payment row has been selected by a tap.
                if (rl_wechat.getTag() == null && rl_alipay.getTag() == null) {
                    ShowMessage.showToast(this, "请选择充值方式");
                    return;
                }
                // The text is sent as typed, not as the parsed double, so "500" goes out as "500"
                // and "5.5" as "5.5".
                String num = et_custom.getText().toString();
                String type = "";
                // Since exactly one tag is non-null here, a null rl_wechat tag means rl_alipay is
                // selected, which gives type "1"; a selected rl_wechat gives "2".
                if (rl_wechat.getTag() == null){
                    type = "1";
                }else {
                    type = "2";
                }
                // The user id and token come from the shared Constants.userBean, and the reply is
                // delivered to apiListener.recharge. The fourth argument is always an empty string
                // here.
                mApiService.recharge(Constants.userBean.getUser_id(), num, type, "",
                        Constants.userBean.getToken(), apiListener);
                break;
            default:
                break;
        }
    }

    // 跳转到 充值说明页面
    private void gotoRuleActivity(){
        Bundle bundle = new Bundle();
        // The explanation page is reached through the ID_SystemSet panel, which receives this
        // title and type "8" in the bundle.
        bundle.putString("title", "充值说明");
        bundle.putString("type", "8");
        PanelManage.getInstance().PushView(PanelInfo.ID_SystemSet, bundle);
    }

    private void initView() {
        // Reads from the shared Constants.userBean, which must already be set when this screen
        // opens, or this line throws.
        tv_account.setText(Constants.userBean.getMobile());
        // CashierInputFilter screens every edit to the amount field, including the preset values
        // written by setText, since Android applies input filters to setText too.
        InputFilter[] filters = {new CashierInputFilter()};
        et_custom.setFilters(filters);
        et_custom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Rebuilds the button label on every change: typing "12" shows "充值12元", and
                // clearing the field shows "充值元".
                tv_recharge.setText("充值"+charSequence.toString()+"元");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void recharge(BaseResp resp) {
            // A null response is reported to the user as a failed recharge.
            if (resp == null) {
                ShowMessage.showToast(RechargeActivity.this.context, "充值失败");
            } else {
                // Status "3" starts login first and then shows the toast; status "0" confirms
                // success; any other status ends with no message.
                if ("3".equals(resp.getStatus())) {//表明账号在别处登录了
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(RechargeActivity.this.context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    ShowMessage.showToast(RechargeActivity.this.context, "充值成功");
                }
            }
        }
    };
}
