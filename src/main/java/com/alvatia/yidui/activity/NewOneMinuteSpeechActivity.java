package com.alvatia.yidui.activity;

import android.os.Bundle;

import com.alvatia.yidui.base.BaseActivity;

/**
 * Both lifecycle hooks are empty, so the screen sets no layout and loads nothing.
 */
public class NewOneMinuteSpeechActivity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }
}
