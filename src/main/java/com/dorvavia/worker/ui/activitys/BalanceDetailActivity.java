/*
 * Shows the details of one cash withdrawal record fetched from the server. onCreate binds the
 * views, reads the record id from the "data" intent extra, and requests that record with the
 * logged-in user's id and token. The listener's getCashDetail callback stores the returned record
 * in data and calls initView, which fills in the price, account, time, channel and status views.
 * The back button and the back key both pop the current panel through PanelManage.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.CashDetail;
import com.dorvavia.worker.model.resp.CashDetailResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.ShowMessage;

public class BalanceDetailActivity  extends BaseActivity {

    /**
     * Holds the record from the last successful response; it stays null until then, and initView
     * does nothing while it is null.
     */
    private CashDetail data;

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.imgType)
    ImageView imgType;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvAccountName1)
    TextView tvAccountName1;
    @BindView(R.id.tvAccountName2)
    TextView tvAccountName2;
    @BindView(R.id.rlAccount)
    RelativeLayout rlAccount;
    @BindView(R.id.tvAccount2)
    TextView tvAccount2;
    @BindView(R.id.tvTime2)
    TextView tvTime2;

    @BindView(R.id.tvStatus2)
    TextView tvStatus2;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail);
        ButterKnife.bind(this);
        getBundle(getIntent());
    }
    private void getBundle(Intent intent){
        // Without the extra no request is sent, and the screen keeps its layout defaults.
        if(intent.hasExtra("data")){
            String load_id = intent.getStringExtra("data");
            mApiService.getCashDetail(Constants.userBean.getUser_id(),Constants.userBean.getToken(),load_id,apiListener);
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
        return PanelInfo.ID_BalanceDetail;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves key handling to BaseActivity, whose back branch pops this panel.
        return false;
    }

    @OnClick({R.id.img_back})
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            default:
                break;
        }
    }
    private void initView(){
        if(data==null)return;
        // The money is shown after a currency sign, so a money value of "50.00" displays as
        // "¥50.00".
        tvPrice.setText("\u00a5"+data.getMoney());
        tvAccountName2.setText(data.getAccount_name());
        tvTime2.setText(data.getTime());
        // The channel is chosen by a substring of the type text; a type matching neither keyword
        // leaves the type label, icon and account row as they are in the layout.
        if(data.getType().contains("支付宝")){
            tvType.setText("支付宝提现");
            imgType.setImageResource(R.drawable.ico_alipay1);
            tvAccountName1.setText("账户姓名");
            // Only the first channel shows the account row with the card number; the second
            // channel hides it.
            rlAccount.setVisibility(View.VISIBLE);
            tvAccount2.setText(data.getCard_number());
        }else if(data.getType().contains("微信")){
            tvType.setText("微信提现");
            imgType.setImageResource(R.drawable.ic_winxin1);
            tvAccountName1.setText("微信账号");
            rlAccount.setVisibility(View.GONE);
        }
        // The status is compared by exact text for under review, success and failure; any other
        // status leaves the status views unchanged.
        if("提现审核中".equals(data.getStatus())){
            tvStatus.setText("提现审核中");
            tvStatus2.setText("提现审核中");
            tvStatus2.setTextColor(getResources().getColor(R.color.text_2b2a2a));
            llStatus.setVisibility(View.VISIBLE);
            tvBalance.setText("您在平台发起的提现正在审核中，审核时间约为1-3个工作日，请耐心等待。");
        }else if("提现成功".equals(data.getStatus())){
            tvStatus.setText("提现成功");
            tvStatus2.setText("提现成功");
            tvStatus2.setTextColor(getResources().getColor(R.color.text_2b2a2a));
            // On success the explanation block is hidden, while the review and failure states show
            // it.
            llStatus.setVisibility(View.GONE);
        }else if("提现失败".equals(data.getStatus())){
            tvStatus.setText("提现失败");
            tvStatus2.setText("提现失败，金额已退回可提余额");
            tvStatus2.setTextColor(getResources().getColor(R.color.text_ca3030));
            llStatus.setVisibility(View.VISIBLE);
            // Failure shows the server's reason when it is non-empty, otherwise a default message
            // asking the user to check the withdrawal account.
            if(!TextUtils.isEmpty(data.getReason())){
                tvBalance.setText(data.getReason());
            }else {
                tvBalance.setText("您在平台发起提现失败，请核对提现账户。");
            }
        }


    }
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getCashDetail(CashDetailResp resp) {
            if(resp!=null){
                // Status "3" means the session is logged in on another device, so the login screen
                // is started and the user is told to log in again. "0" is success, and anything
                // else shows an error toast. A null response is ignored silently.
                if("3".equals(resp.getStatus())){
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context,"当前账号已在其他设备上登录，请重新登录");
                }else if("0".equals(resp.getStatus())){
                    data = resp.getCashDetail();
                    initView();
                }else {
                    ShowMessage.showToast(context,"不能获取提现详情数据");
                }
            }
        }
    };
}
