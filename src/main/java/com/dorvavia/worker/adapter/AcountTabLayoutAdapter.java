/*
 * Pages two tab fragments, income records and withdrawal records, under fixed titles. It tracks
 * the primary page for callers, and it forces the ViewPager to rebuild its pages after
 * notifyDataSetChanged.
 */
package com.dorvavia.worker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.dorvavia.worker.ui.fragment.AccountInfoListFragment;
import com.dorvavia.worker.ui.fragment.CashListFragment;

import java.util.ArrayList;
import java.util.List;

public class AcountTabLayoutAdapter extends FragmentStatePagerAdapter {
    private List<String> titles = new ArrayList<>();
    /**
     * Set from setPrimaryItem, so it holds the page currently shown, or null before the first one
     * is set.
     */
    private Fragment curfragment;

    public Fragment getCurfragment() {
        return curfragment;
    }

    public AcountTabLayoutAdapter(FragmentManager fm) {
        super(fm);
        titles.add("入账记录");
        titles.add("提现记录");
    }

    /**
     * A countdown of pages still to be reported as changed. notifyDataSetChanged loads it with
     * getCount, and getItemPosition counts it down.
     */
    private int childCount = 0;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.remove(fragment);
        beginTransaction.commitAllowingStateLoss();
        super.destroyItem(container, position, object);
    }

    @Override
    public void notifyDataSetChanged() {
        childCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // After a data change, the first childCount calls get POSITION_NONE. With two tabs, both
        // pages are dropped and rebuilt through getItem, and later calls fall back to the default
        // answer.
        if (childCount > 0) {
            childCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }


    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        curfragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);

    }

    /**
     * Each call builds a new fragment. Any position other than 0 or 1 returns null.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return AccountInfoListFragment.newInstance();
        } else if (position == 1) {
            return CashListFragment.newInstance();
        } else {
            return null;
        }
    }
}
