/*
 * Shows the fragment_my_people layout by inflating it directly in onCreateView; getViewId returns
 * 0, and initWidget and initData do nothing.
 */
package com.alvatia.yidui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvatia.yidui.R;
import com.alvatia.yidui.base.BaseFragment;

public class MyPeopleFragment extends BaseFragment {

    @Override
    public int getViewId() {
        return 0;
    }

    @Override
    public void initWidget(View view) {
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_my_people, container, false);
    }
}
