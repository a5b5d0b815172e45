/*
 * Shows a five-tab order list: a ViewPager whose pages are ServiceTypeFragment instances, with a
 * row of five TextViews acting as tabs and a cursor image under the selected one. The root view is
 * inflated once and reused on later onCreateView calls, and initView then attaches a new adapter
 * and page listener. Tab clicks move the pager and the cursor directly, while page changes go
 * through onPageSelected, which also recolors the tabs. The adapter records the page the pager
 * marks as primary, so onHiddenChanged can reload that page from its first page when the fragment
 * is shown again. The search and map buttons open other panels through PanelManage.
 */
package com.dorvavia.worker.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvavia.worker.R;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.sys.Constants;

/**
 * 服务
 */

public class ServiceFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    /**
     * Indexed by page position; its length also fixes the page count at five.
     */
    private String[] title = {"已接单","已预约","已上门","已完成","全部订单"};
    /**
     * Tabs in page order, so index i is the tab for page i; cursorAnim and onPageSelected rely on
     * this order.
     */
    private TextView[] ButtonArgs;
    TextView tv_complete,tv_visit,tv_mark,tv_order,tv_all;
    ImageView img_cursor;
    LinearLayout ll_map;
    /**
     * Running x offset of the cursor; cursorAnim resets it to 0 on every call.
     */
    private float cursorX = 0;

    private TabPageIndicatorAdapter adapter;

    ViewPager service_viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so later calls return the same tree without looking the
        // views up again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_service,container,false);
            ll_map = rootView.findViewById(R.id.ll_map);
            tv_all = rootView.findViewById(R.id.tv_all);
            tv_order = rootView.findViewById(R.id.tv_order);
            tv_mark = rootView.findViewById(R.id.tv_mark);
            tv_visit = rootView.findViewById(R.id.tv_visit);
            tv_complete = rootView.findViewById(R.id.tv_complete);
            // Built in page order (order, mark, visit, complete, all), not in the order the fields
            // are declared.
            ButtonArgs = new TextView[]{tv_order, tv_mark, tv_visit, tv_complete, tv_all};
            img_cursor = rootView.findViewById(R.id.img_cursor);
            service_viewPager = rootView.findViewById(R.id.service_viewPager);
            rootView.findViewById(R.id.img_service_search).setOnClickListener(this);
            ll_map.setOnClickListener(this);
            tv_all.setOnClickListener(this);
            tv_order.setOnClickListener(this);
            tv_mark.setOnClickListener(this);
            tv_visit.setOnClickListener(this);
            tv_complete.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){//重新显示时刷新当前页数据
            // mPageIndex is reset to 1 before requestData, so the visible page reloads from its
            // first page. This is skipped before initView has run or before the pager has set a
            // primary page.
            if(adapter != null && adapter.currentFragment != null){
                adapter.currentFragment.mPageIndex = 1;
                adapter.currentFragment.requestData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Tab clicks set the page and the cursor here. Text colors change only in onPageSelected,
        // which runs when the selected page actually changes.
        switch (v.getId()) {
            case R.id.img_service_search:
                PanelManage.getInstance().PushView(PanelInfo.ID_SearchOrder, null);
                break;
            case R.id.ll_map:
                PanelManage.getInstance().PushView(PanelInfo.ID_ORDERMAP, null);
                break;
            case R.id.tv_all:
                service_viewPager.setCurrentItem(4);
                    cursorAnim(4);
                break;
            case R.id.tv_complete:
                service_viewPager.setCurrentItem(3);
                cursorAnim(3);
                break;
            case R.id.tv_mark:
                service_viewPager.setCurrentItem(1);
                cursorAnim(1);
                break;
            case R.id.tv_order:
                service_viewPager.setCurrentItem(0);
                cursorAnim(0);
                break;
            case R.id.tv_visit:
                service_viewPager.setCurrentItem(2);
                cursorAnim(2);
                break;
        }
    }
    /**
     * Places the cursor under tab type: x is the summed width of the tabs before it plus that
     * tab's left padding. For example, with type 2, tabs 216 px wide and 20 px left padding, x =
     * 216 + 216 + 20 = 452. Before layout getWidth returns 0, so the first call from initView
     * yields only the padding. type must be 0 to 4, or ButtonArgs throws
     * ArrayIndexOutOfBoundsException.
     */
    public void cursorAnim(int type){
        cursorX = 0;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_cursor.getLayoutParams();
        // The cursor width is always one fifth of the screen width, whatever the measured tab
        // widths are.
        params.width = Constants.screen_width / 5;
        img_cursor.setLayoutParams(params);
        for (int i = 0; i < type; i++) {
            cursorX += ButtonArgs[i].getWidth();
        }
        float value = cursorX + ButtonArgs[type].getPaddingLeft();
        img_cursor.setX(value);

    }
    private void initData() {

    }
    private void initView() {

        // The pages are managed by this fragment's child FragmentManager, so they belong to this
        // fragment.
        adapter = new TabPageIndicatorAdapter(getChildFragmentManager());
        service_viewPager.setAdapter(adapter);
        service_viewPager.setCurrentItem(0);
        resetButtonColor();
        // The page listener is attached only after setCurrentItem(0), so page 0's tab color and
        // cursor are set by hand here.
        ButtonArgs[0].setTextColor(Color.parseColor("#333333"));
        cursorAnim(0);
        service_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every tab is reset to grey, and then only the selected one is darkened.
                resetButtonColor();
                ButtonArgs[position].setTextColor(Color.parseColor("#333333"));
                cursorAnim(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    public void resetButtonColor(){
        tv_all.setTextColor(Color.parseColor("#666666"));
        tv_order.setTextColor(Color.parseColor("#666666"));
        tv_mark.setTextColor(Color.parseColor("#666666"));
        tv_visit.setTextColor(Color.parseColor("#666666"));
        tv_complete.setTextColor(Color.parseColor("#666666"));
    }


    class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {
        private int childCount = 0;
        /**
         * Updated in setPrimaryItem each time the pager marks a page as current; onHiddenChanged
         * reads it.
         */
        public ServiceTypeFragment  currentFragment;

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The cast holds because getItem only creates ServiceTypeFragment pages.
            currentFragment = (ServiceTypeFragment) object;
            super.setPrimaryItem(container, position, object);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page through its own FragmentManager with commitAllowingStateLoss, so
            // the removal is committed even if state has already been saved, then lets the base
            // class do its own cleanup.
            Fragment fragmnt = (Fragment) object;
            FragmentManager manager = fragmnt.getFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(fragmnt);
            transaction.commitAllowingStateLoss();
            super.destroyItem(container, position, object);
        }

        //FragmentStatePagerAdapter刷新数据需重写这两个方法和定义一个成员变量childCount
        @Override
        public void notifyDataSetChanged() {
            // Records the page count so that the next getItemPosition calls report every page as
            // changed.
            childCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // After notifyDataSetChanged with five pages, the next five calls return
            // POSITION_NONE, so the pager drops and recreates each page. Once childCount reaches
            // 0, the default result applies again.
            if (childCount > 0) {
                childCount --;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 map to the type strings "3", "12", "4" and "5"; position 4, the
            // "all orders" tab, gets an empty string.
            String type = position == 0 ? "3" : (position == 1 ? "12" : (position == 2 ? "4" : (position == 3 ? "5" : "")));
            Fragment fragment = ServiceTypeFragment.newInstance(type);
            return fragment;
        }

        @Override

        public CharSequence getPageTitle(int position) {
            // position must be below title.length, which getCount ensures for pager calls.
            return title[position];
        }

        @Override
        public int getCount() {
            return title.length;
        }
    }
}
