package com.alvatia.yidui.activity.xdFragment1;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alvatia.yidui.fragment.MyPeopleFragment;

/**
 * The three home pages: the card deck, the recommended feed and the people page.
 */
public class MyPagerAdapter1 extends FragmentPagerAdapter {
    /**
     * The page count comes from this array, so getItem and getPageTitle must agree with its order
     * and length.
     */
    private static final String[] TITLES = {"首页", "推荐", "人脉"};

    public MyPagerAdapter1(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // FragmentPagerAdapter calls getItem only when it has no fragment for the position
                // yet, so creating a new one on each call is expected.
                return new Fragment1_2();
            case 1:
                return new Fragment1_1();
            // Any index from 2 up gets the people page, but getPageTitle still throws for an index
            // past the array.
            default:
                return new MyPeopleFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
