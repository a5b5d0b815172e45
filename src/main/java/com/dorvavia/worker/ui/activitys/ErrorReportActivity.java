/*
 * Shows the status and details of one settlement order's exception report. onCreate finds the
 * views, reads the order from the intent and fills the views once, in that order; nothing reloads
 * them later. Back closes the panel through PanelManage.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.SettlementOrderBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;

/**
 * 类描述  : 异常申报详情
 * Read-only view of a settlement order whose exception report was filed (bug_status "1") or has
 * a result ("2" or "3"). The order arrives as the Serializable "data" extra.
 */

public class ErrorReportActivity extends BaseActivity {

    ImageView img_back;
    TextView tv_status;
    TextView tv_type;
    TextView tv_money;
    TextView tv_id;
    TextView tv_name;
    TextView tv_address;
    TextView tv_time;

    /**
     * Stays null when the intent has no "data" extra.
     */
    private SettlementOrderBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_report);
        img_back = findViewById(R.id.img_back);
        tv_status = findViewById(R.id.tv_status);
        tv_type = findViewById(R.id.tv_type);
        tv_money = findViewById(R.id.tv_money);
        tv_id = findViewById(R.id.tv_id);
        tv_name = findViewById(R.id.tv_name);
        tv_address = findViewById(R.id.tv_address);
        tv_time = findViewById(R.id.tv_time);
        img_back.setOnClickListener(clickListener);
        // Must run before initView, which reads bean.
        getBundle(getIntent());
        initView();
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("data")) {
            bean = (SettlementOrderBean) intent.getSerializableExtra("data");
        }
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getPanelID() {
        // The id PanelManage knows this screen by.
        return PanelInfo.ID_ERROR_REPORT;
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
        }
    }

    private void initView() {
        // Without an order, every view keeps its layout text.
        if (bean == null) {
            return;
        }
        // "1" is a report still being handled; "2" and "3" carry a result.
        if ("1".equals(bean.getBug_status())) {
            tv_status.setText("异常申报中...");
        } else {
            tv_status.setText("异常申报已有结果");
        }
        tv_type.setText(bean.getTitle());
        // Example: a money of "120" shows as "¥120".
        tv_money.setText("¥" + bean.getMoney());
        tv_id.setText("订单编号：" + bean.getOrder_id());
        tv_name.setText("业主姓名：" + bean.getName());
        tv_address.setText("安装地址：" + bean.getAddress());
        tv_time.setText("完成时间：" + bean.getComplete_time());
    }
}
