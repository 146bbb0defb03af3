package com.syvotix.foreignteacher.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of fragments. setData keeps the given list itself, not a copy.
 */
public class MyVPAdapter extends FragmentPagerAdapter {

    private List<Fragment> mList = new ArrayList<>();

    public MyVPAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public void setData(List<Fragment> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each fragment's hashCode, so a new list of fragments gets new pages instead
        // of the old fragments cached under the same positions.
        return mList.get(position).hashCode();
    }
}
