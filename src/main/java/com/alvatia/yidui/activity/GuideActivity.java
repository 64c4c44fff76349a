/*
 * Shows a swipeable guide of three full-screen images and reveals a button on the last page that
 * opens the login screen and closes the guide. The images in res become one ImageView each, kept
 * in views, and the inner adapter hands those same views to the ViewPager. The activity listens to
 * page changes itself and shows or hides imgBtn by comparing the selected position with the length
 * of res.
 */
package com.alvatia.yidui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.login.NewLoginActivity;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    ViewPager viewpager;
    View view;
    ImageView imgBtn;
    private List<View> views = new ArrayList<>();
    /**
     * res sets both the number of pages and the last-page check in onPageSelected, so adding a
     * drawable here adds a page and moves the button to the new last page.
     */
    int[] res = {R.mipmap.guid1, R.mipmap.guid2, R.mipmap.guid3};

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
        StatusBarUtil.setTran(this);
        // One view is built per entry, in order, so a page position is also an index into res and
        // views.
        for (int resource : res) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(this).load(resource).into(imageView);
            views.add(imageView);
        }
        viewpager.setAdapter(new MyPagerAdapter());
        viewpager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Serves the prebuilt views directly, so each page's key object is the view itself; that is
     * why isViewFromObject can compare by identity.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            // The returned object must be the view just added, or isViewFromObject would match no
            // page.
            return views.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object view) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Reached from the image button's click through the binding class; finishing after the jump
     * takes the guide off the back stack.
     */
    public void onViewClicked() {
        jump(NewLoginActivity.class);
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three images only position 2 shows the button, and GONE on other pages also frees
        // its layout space; until a page is selected, the button keeps the visibility set in the
        // layout.
        if (position == res.length - 1) {
            imgBtn.setVisibility(View.VISIBLE);
        } else {
            imgBtn.setVisibility(View.GONE);
        }
    }
}
