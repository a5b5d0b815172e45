/*
 * Shows the price breakdown of one order. It reads an OrderBean from the "data" extra and requests
 * that order's price details with the logged-in user's id and token. On reply it fills a
 * RecyclerView with the line items and sets the order amount and door fee texts. Only a non-null
 * reply updates the screen, and mData is set only in that callback, so initView relies on it
 * having been stored first. Tapping the rule text pushes the ID_SystemSet panel with a fixed title
 * and content.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.PirceAdapter;
import com.dorvavia.worker.model.resp.OrderBean;
import com.dorvavia.worker.model.resp.PriceDetailBean;
import com.dorvavia.worker.model.resp.PriceDetailResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;

import java.util.ArrayList;
import java.util.List;

public class PirceDetailActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.recycler_list)
    RecyclerView recycler_list;

    @BindView(R.id.tv_pirce)
    TextView tv_pirce;      //工单金额

    @BindView(R.id.tv_payment)
    TextView tv_payment;

    @BindView(R.id.tv_real_pirce)
    TextView tv_real_pirce;     //实际打款

    @BindView(R.id.tv_rule)
    TextView tv_rule;       //计酬规则

    @BindView(R.id.tv_doorPrice)
    TextView tv_doorPrice;  //上门费

    private PirceAdapter mAdapter;

    /**
     * The adapter is built over this list, and replies then replace the adapter's contents through
     * setNewData.
     */
    private List<PriceDetailBean> priceDetailList = new ArrayList<>();

    private PriceDetailResp mData;

    private OrderBean orderBean;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pirce_detail);
        ButterKnife.bind(this);
        getBundle(getIntent());
        initRecyclerView();
    }

    private void getBundle(Intent intent) {
        // Without a "data" extra no request is made, and the screen keeps its empty list and unset
        // texts.
        if (intent.hasExtra("data")) {
            orderBean = (OrderBean) intent.getSerializableExtra("data");
            initData();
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


    @OnClick({ R.id.img_back, R.id.tv_rule })
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_rule:
                Bundle bundle=new Bundle();
                bundle.putString("title","计划规则详情");
                bundle.putString("content","计划规则详情");
                PanelManage.getInstance().PushView(PanelInfo.ID_SystemSet,bundle);
                break;
        }
    }

    private void initRecyclerView() {
        mAdapter = new PirceAdapter(R.layout.item_pirce_detail, priceDetailList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Auto-measure lets the layout manager measure its children, so the list can size itself
        // to its items when its height wraps content.
        linearLayoutManager.setAutoMeasureEnabled(true);
        recycler_list.setLayoutManager(linearLayoutManager);
        recycler_list.setAdapter(mAdapter);
    }

    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getPriceDetail(PriceDetailResp data) {
            // A null reply is ignored, leaving any earlier list and texts as they were.
            if (data != null) {
                mData = data;
                mAdapter.setNewData(mData.getPriceDetailList());
                initView();
            }
        }
    };

    private void initView() {
        // The order amount is shown as returned, with no unit appended.
        tv_pirce.setText(mData.getOrder_pirce());
        // A door fee that is null or "" shows as blank; otherwise the yuan unit 元 is appended, so
        // "30" becomes "30元".
        tv_doorPrice.setText(TextUtils.isEmpty(mData.getDoor_price()) ? "" : (mData.getDoor_price() + "元"));


    }

    private void initData() {
        // Constants.userBean must be set before this runs; the reply comes back through
        // apiListener.getPriceDetail.
        mApiService.getPriceDetail(Constants.userBean.getUser_id(), Constants.userBean.getToken(),
                orderBean.getOrder_id(), apiListener);
    }


    @Override
    public int getPanelID() {
        return PanelInfo.ID_PirceDetail;
    }

    @Override
    protected boolean onPanelKeyDown(int nKeyCode, KeyEvent event) {
        return false;
    }
}
