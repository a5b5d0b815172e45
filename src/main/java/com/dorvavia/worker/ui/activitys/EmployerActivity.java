/*
 * Shows the current user's portrait and name, along with an image belonging to the order passed in
 * the intent. The image URL is the server base URL plus a fixed folder, the order id and ".png",
 * loaded with Glide. The back image and the complete button both just close this panel.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.OrderBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.HttpUtils;
import com.dorvavia.worker.sys.Constants;

public class EmployerActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.head_img)
    SimpleDraweeView head_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_drawing)
    ImageView img_drawing;

    private OrderBean mData;

    /**
     * Combined with the order id in initView; an order id of 42 gives BASEURL +
     * "bsmjm/uploadfiles/multual/orderWxacode/42.png".
     */
    private String paht = HttpUtils.BASEURL + "bsmjm/uploadfiles/multual/orderWxacode/";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer);
        ButterKnife.bind(this);
        getBundle(getIntent());
        initView();
    }

    /**
     * Without a "data" extra mData stays null, and initView then skips loading the order image.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("data")) {
            mData = (OrderBean) intent.getSerializableExtra("data");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.img_back, R.id.btn_complete})
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.btn_complete:
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_Employer;
    }


    private void initView() {
        // The portrait is set only when a URI is present, while the name is always set, even when
        // null.
        if (!TextUtils.isEmpty(Constants.userBean.getPassport_img())) {
            head_img.setImageURI(Constants.userBean.getPassport_img());
        }
        tv_name.setText(Constants.userBean.getUser_name());
        if (mData != null) {
            // Glide loads the image asynchronously and ties the request to this context's
            // lifecycle.
            Glide.with(context).load(paht + mData.getOrder_id() + ".png").into(img_drawing);
        }
    }


    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
