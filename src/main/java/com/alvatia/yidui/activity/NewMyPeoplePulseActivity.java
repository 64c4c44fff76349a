/*
 * Shows two tabbed pages, subscriptions and channels, in a ViewPager linked to a
 * SlidingTabLayout2. initView builds both fragments, gives them their titles through
 * BaseTabAdapter, and opens on the first tab. Fragments can call setTextNumber to update the count
 * shown on either tab. The history text opens the mail list, and the left area closes the screen.
 */
package com.alvatia.yidui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.maillist.MailListActivtiy;
import com.alvatia.yidui.adapter.BaseTabAdapter;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.fragment.MyDingyueFragment;
import com.alvatia.yidui.fragment.MyqudaoFragment;
import com.alvatia.yidui.model.HomeTabLayoutStatusInfo;
import com.alvatia.yidui.widget.SlidingTabLayout2;

import java.util.ArrayList;
import java.util.List;

public class NewMyPeoplePulseActivity extends BaseActivity implements View.OnClickListener {


    /**
     * These fields are filled by NewMyPeoplePulseActivity_ViewBinding, which finds each view by
     * id.
     */
    @BindView(R.id.tv_across_history)
    TextView tv_across_history;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView titles;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.new_stl_ranklist)
    SlidingTabLayout2 tabLayout;
    @BindView(R.id.ll_left)
    LinearLayout left_LL;
    @BindView(R.id.iv_right)
    ImageView iv_right;

    private BaseTabAdapter adapter;
    /**
     * fragments and title are matched by position: index 0 is the subscription page "我的订阅" and
     * index 1 is the channel page "我的渠道".
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> title = new ArrayList<>();
    /**
     * Gets one status object per fragment from the loop in initView, so its size matches
     * fragments.
     */
    private ArrayList<HomeTabLayoutStatusInfo> tablist = new ArrayList<HomeTabLayoutStatusInfo>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.new_my_peoplepulse);
        titles.setText("我的人脉");
        title.add(0, "我的订阅");
        title.add(1, "我的渠道");
        iv_right.setVisibility(View.GONE);
        tv_right.setVisibility(View.GONE);
        tv_across_history.setVisibility(View.VISIBLE);
        tv_across_history.setOnClickListener(this);
        fragments.add(0, MyDingyueFragment.getInstance());
        fragments.add(1, MyqudaoFragment.getInstance());

        // The order matters: the adapter gets both lists, the pager gets the adapter, and only
        // then is the tab strip linked to the pager and set to tab 0.
        adapter = new BaseTabAdapter(getSupportFragmentManager());
        adapter.getData(fragments, title);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        for (int i = 0; i < fragments.size(); i++) {
            tablist.add(new HomeTabLayoutStatusInfo());
        }
        left_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * tag picks the tab. Tag 0 calls setCount(text, tag), and tag 1 calls setCount2 with the
     * arguments reversed, so setTextNumber(5, 1) becomes setCount2(1, 5). Any other tag changes no
     * count but still refreshes the strip.
     */
    public void setTextNumber(int text, int tag) {
        if (tag == 0) {
            tabLayout.setCount(text, tag);
        } else if (tag == 1) {
            tabLayout.setCount2(tag, text);
        }
        tabLayout.notifyDataSetChanged(1);
    }

    @Override
    public void onClick(View view) {
        // Only tv_across_history is registered with this listener; left_LL has its own listener
        // that finishes the activity.
        if (view.getId() == R.id.tv_across_history) {
            startActivity(new Intent(this, MailListActivtiy.class));
        }

    }
}
