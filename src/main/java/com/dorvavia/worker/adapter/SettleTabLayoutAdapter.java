/*
 * Supplies the two pages of a settlement tab pager, each title paired by index with a freshly
 * created fragment. It tracks the fragment most recently made primary so callers can reach the
 * visible page. After notifyDataSetChanged it forces every page to be rebuilt by reporting
 * POSITION_NONE for a counted number of getItemPosition calls. destroyItem also removes each
 * fragment through that fragment's own FragmentManager before the base cleanup.
 */
package com.dorvavia.worker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.dorvavia.worker.ui.fragment.BalanceFragment;
import com.dorvavia.worker.ui.fragment.QualityFragment;

import java.util.ArrayList;
import java.util.List;

public class SettleTabLayoutAdapter extends FragmentStatePagerAdapter {

    private int childCount = 0;           // 子Fragment的数量
    private Fragment curfragment;         // 当前显示的Fragment
    /**
     * The title count is the page count, and getItem must cover each index from 0 to size-1.
     */
    private List<String> titles = new ArrayList<>();

    public SettleTabLayoutAdapter(FragmentManager fm) {
        super(fm);
        // 初始化
        titles.add("待结算");
        titles.add("审核中");
    }

    public Fragment getCurfragment() {
        return curfragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 重写这个方法，将子Fragment从FragmentManager中移除
        Fragment fragment = (Fragment)object;
        // commitAllowingStateLoss lets the removal go through even after state has been saved. The
        // base class then does its own bookkeeping.
        FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
        super.destroyItem(container, position, object);
    }

    @Override
    public void notifyDataSetChanged() {
        // 获取子Fragment的数量
        childCount = getCount();
        // The counter is armed with the page count first, 2 here, so the next two getItemPosition
        // calls report POSITION_NONE. Both pages are then recreated, and later calls fall back to
        // the default.
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // 如果子Fragment数量大于0，返回POSITION_NONE，通知FragmentStatePagerAdapter的pagerAdapter数据源发生了变化，pager需要重新加载子fragment
        if (childCount > 0) {
            childCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // getCurfragment returns this value, which is null until the pager first sets a primary
        // item.
        curfragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // getItem creates a new instance on every call, so a page's earlier state comes back only
        // through what FragmentStatePagerAdapter saved for it.
        if (position == 0) {        //待结算
            return QualityFragment.newInstance();
        } else if (position == 1) { //审核中
            return BalanceFragment.newInstance();
        }
        return null;
    }
}
