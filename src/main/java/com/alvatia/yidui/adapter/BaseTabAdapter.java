package com.alvatia.yidui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a tabbed screen: the fragments and their tab titles, handed over with getData.
 */
public class BaseTabAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public BaseTabAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Both lists are stored as passed, not copied. titles needs at least as many entries as
     * fragments, or getPageTitle throws. FragmentPagerAdapter keeps pages it has already created
     * at a position.
     */
    public void getData(ArrayList<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
