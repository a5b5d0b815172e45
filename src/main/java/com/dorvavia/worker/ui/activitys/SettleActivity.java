/*
 * Shows a two-page ViewPager whose pages come from SettleTabLayoutAdapter, with a header tab for
 * each page: quality at index 0 and balance at index 1. Tapping a header and swiping both end in
 * viewPageChange. That method moves the pager when needed and restyles the headers, so the
 * selected one shows its underline view and the tab_bar colour while the other is hidden and grey.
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
import com.dorvavia.worker.adapter.SettleTabLayoutAdapter;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;

public class SettleActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_quality)
    TextView tv_quality;
    @BindView(R.id.view_quality)
    View view_quality;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.view_balance)
    View view_balance;
    /**
     * Created once in initData on the support fragment manager; the pager reads its pages from it.
     */
    private SettleTabLayoutAdapter acountTabLayoutAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle);
        ButterKnife.bind(this);
        initData();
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

    /**
     * Header taps pass false, so tapping the tab already showing does nothing.
     */
    @OnClick({R.id.ll_quality, R.id.ll_balance, R.id.img_back})
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_quality:
                viewPageChange(0, false);
                break;
            case R.id.ll_balance:
                viewPageChange(1, false);
                break;
            case R.id.img_back:
                // Back leaves by popping this panel from PanelManage's stack.
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    private void  initData(){
        acountTabLayoutAdapter = new SettleTabLayoutAdapter(getSupportFragmentManager());
        viewPager.setAdapter(acountTabLayoutAdapter);
        viewPager.setCurrentItem(0);
        // Swipes pass true, so the headers are restyled even though the pager already sits on that
        // page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPageChange(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int j) {
            }
        });
        // The starting styles are set directly because the listener is attached after
        // setCurrentItem(0) and so never reports that first page.
        view_quality.setVisibility(View.VISIBLE);
        tv_quality.setTextColor(getResources().getColor(R.color.tab_bar));
        view_balance.setVisibility(View.GONE);
        tv_balance.setTextColor(getResources().getColor(R.color.text_555555));
    }

    /**
     * Example: on page 0, tapping ll_balance finds current 0 != 1, so the pager moves to 1 and the
     * headers switch; tapping ll_quality finds 0 == 0 with isic false and returns early. Any index
     * other than 0 styles the balance tab.
     */
    private void viewPageChange(int i, boolean isic){
        //当前位置是 i 时不设置
        if (viewPager.getCurrentItem()!=i || isic){
            viewPager.setCurrentItem(i);
        }else {
            return;
        }
        if(i==0){
            view_quality.setVisibility(View.VISIBLE);
            tv_quality.setTextColor(getResources().getColor(R.color.tab_bar));
            view_balance.setVisibility(View.GONE);
            tv_balance.setTextColor(getResources().getColor(R.color.text_555555));
        } else {
            view_quality.setVisibility(View.GONE);
            tv_quality.setTextColor(getResources().getColor(R.color.text_555555));
            view_balance.setVisibility(View.VISIBLE);
            tv_balance.setTextColor(getResources().getColor(R.color.tab_bar));
        }
    }


    @Override
    public int getPanelID() {
        return PanelInfo.ID_SETTLE;
    }

    /**
     * Returns false for every key, so this panel handles no key itself.
     */
    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent msg) {
        return false;
    }
}
