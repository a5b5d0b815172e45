/*
 * Shows the recorded reason for an order together with its number, address, time and status name.
 * onCreate binds the views and reads the order, passed as a Serializable "data" extra, into mData.
 * initView then copies the order's fields into the text views and picks the title and label
 * wording from the order status. The back button pops this panel.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.OrderBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.sys.Constants;

public class RefundReasonActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_reason_name)
    TextView tv_reason_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time_des)
    TextView tv_time_des;

    /**
     * Null when the launching intent carried no "data" extra; in that case initView leaves every
     * view at its layout text.
     */
    private OrderBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_reason);
        // Binding comes before initView, which writes into the bound views.
        ButterKnife.bind(this);
        getBundle(getIntent());
        initView();
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("data")){
            mData = (OrderBean) intent.getSerializableExtra("data");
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
        return PanelInfo.ID_RefundReason;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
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

    private void initView() {
        if (mData == null)
            return;
        tv_number.setText(mData.getOrder_id());
        tv_address.setText(mData.getClient_addr());
        tv_time.setText(mData.getTime());
        // The status is shown as the name returned by Constants.getStatusName, not as the raw
        // code.
        tv_state.setText(Constants.getStatusName(mData.getOrder_status()));
        tv_reason.setText(mData.getReason());
        // Statuses "10", "9" and "7" each relabel the title, the reason label and the time label.
        // Any other status keeps the layout's wording, while the data fields above are still
        // filled.
        switch (mData.getOrder_status()){
            case "10"://放弃
                tv_title.setText("放弃原因");
                tv_reason_name.setText("放弃原因:");
                tv_time_des.setText("放弃时间");
                break;
            case "9":
                tv_title.setText("待续原因");
                tv_reason_name.setText("待续原因:");
                tv_time_des.setText("待续时间");
                break;
            case "7":
                tv_title.setText("取消原因");
                tv_reason_name.setText("取消原因:");
                tv_time_des.setText("取消时间");
                break;
            default:
                break;
        }
    }
}
