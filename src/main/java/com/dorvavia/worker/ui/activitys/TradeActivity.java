/*
 * Shows transaction details on two pages, enter and cash, held in a ViewPager backed by
 * AcountTabLayoutAdapter. Tapping a tab header and swiping both end in viewPageChange. That method
 * moves the pager and switches the underline view and text colour of the two headers. initData
 * sets page 0 and its header state directly, because setCurrentItem(0) runs before the page
 * listener is attached and so triggers no header update.
 */
package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.AcountTabLayoutAdapter;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;

/**
 * 功能描述:交易明细
 */
public class TradeActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_enter)
    TextView tv_enter;
    @BindView(R.id.tv_cash)
    TextView tv_cash;
    @BindView(R.id.view_enter)
    View view_enter;
    @BindView(R.id.view_cash)
    View view_cash;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private AcountTabLayoutAdapter acountTabLayoutAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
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

    @OnClick({R.id.img_back, R.id.ll_enter, R.id.ll_cash})
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.ll_enter:
                // flag false means nothing changes if page 0 is already showing.
                viewPageChange(0,false);
                break;
            case R.id.ll_cash:
                // Same rule for the cash page at position 1.
                viewPageChange(1,false);
                break;
        }
    }

    private void initData() {
        acountTabLayoutAdapter = new AcountTabLayoutAdapter(getSupportFragmentManager());
        //Fragment填充ViewPager的布局
        viewPager.setAdapter(acountTabLayoutAdapter);
        // Called before the listener below is attached, so the headers are set by hand further
        // down.
        viewPager.setCurrentItem(0);
        //page切换监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //页面选择响应函数
                viewPageChange(position,true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //滚动状态改变回调函数
            }
        });
        // Starting header state matches page 0: enter is underlined and uses the tab_bar colour,
        // cash is plain.
        view_enter.setVisibility(View.VISIBLE);
        tv_enter.setTextColor(getResources().getColor(R.color.tab_bar));
        view_cash.setVisibility(View.GONE);
        tv_cash.setTextColor(getResources().getColor(R.color.text_555555));
    }

    private void viewPageChange(int positon,boolean flag){
        // Example: a tap on cash while page 0 shows gives 0 != 1, so the pager moves. A tap on
        // enter while page 0 shows with flag false does nothing.
        if(viewPager.getCurrentItem() != positon || flag){
            viewPager.setCurrentItem(positon);
            // Any position other than 0 is treated as the cash tab.
            if(positon == 0){
                view_enter.setVisibility(View.VISIBLE);
                tv_enter.setTextColor(getResources().getColor(R.color.tab_bar));
                view_cash.setVisibility(View.GONE);
                tv_cash.setTextColor(getResources().getColor(R.color.text_555555));
            }else {
                view_enter.setVisibility(View.GONE);
                tv_enter.setTextColor(getResources().getColor(R.color.text_555555));
                view_cash.setVisibility(View.VISIBLE);
                tv_cash.setTextColor(getResources().getColor(R.color.tab_bar));
            }
        }
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_TRADE;
    }
}
