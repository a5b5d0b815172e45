/*
 * Gives a ViewPager two fixed order pages: AssignmentFragment at position 0 and GradFragment at
 * position 1, with their titles taken from titles. setPrimaryItem records the page on screen so
 * initDataFragment can ask that page to load its data again. notifyDataSetChanged and
 * getItemPosition work together so that a refresh destroys and rebuilds every existing page
 * instead of keeping it.
 */
package com.dorvavia.worker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.dorvavia.worker.ui.fragment.AssignmentFragment;
import com.dorvavia.worker.ui.fragment.GradFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderTabLayoutAdapter extends FragmentStatePagerAdapter {

    /**
     * Counts how many pages must still be reported as POSITION_NONE after a refresh.
     */
    private int childCount = 0;
    private Fragment curfragment;

    private List<String> titles = new ArrayList<>();

    public OrderTabLayoutAdapter(FragmentManager fm) {
        super(fm);
        titles.add("推送单");
        titles.add("抢 单");
    }

    public Fragment getCurfragment() {
        return curfragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Removes the fragment in its own transaction. commitAllowingStateLoss avoids an exception
        // when the host state has already been saved.
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commitAllowingStateLoss();
        super.destroyItem(container, position, object);
    }



    @Override
    public void notifyDataSetChanged() {
        // Example: with two pages childCount becomes 2. The next two getItemPosition calls return
        // POSITION_NONE and count down to 0, so both pages are rebuilt through getItem. Later
        // calls fall back to the default result.
        childCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if(childCount > 0){
            childCount --;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }



    @Override
    public CharSequence getPageTitle(int position) {
        // position must be 0 or 1, the only indexes in titles.
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }



    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Updated each time the pager settles on a page, and null until the first call.
        curfragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }



    /**
     * 获取将要被填充的回调函数
     */
    @Override
    public Fragment getItem(int position) {


        // Every position other than 0 or 1 yields null.
        if (position == 0) {
            return AssignmentFragment.newInstance();
        } else if (position == 1) {
            return GradFragment.newInstance();

        }

        return null;
    }

    public void initDataFragment(){
        // Anything that is not an AssignmentFragment is cast to GradFragment. A null current page
        // fails instanceof, reaches the else branch, and is then skipped by the null check.
        if(getCurfragment() instanceof AssignmentFragment){
            AssignmentFragment fragment = (AssignmentFragment) getCurfragment();
            if(fragment!=null){
                fragment.initData();
            }

        }else{

            GradFragment fragment = (GradFragment) getCurfragment();
            if(fragment!=null){
                fragment.initData();
            }

        }

    }




}
