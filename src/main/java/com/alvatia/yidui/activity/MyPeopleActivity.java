/*
 * Shows the activity_my_people layout and nothing else: onCreate sets it after the base onCreate,
 * and initView and initData are empty.
 */
package com.alvatia.yidui.activity;

import android.os.Bundle;

import com.alvatia.yidui.R;
import com.alvatia.yidui.base.BaseActivity;

public class MyPeopleActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_people);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }
}
