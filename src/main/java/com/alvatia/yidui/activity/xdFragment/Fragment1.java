/*
 * Hosts a three-page ViewPager with a title indicator and styles three tab labels and underline
 * views to match the selected page. It also manages a floating button that the user can drag
 * around or tap. initWidget does all the setup: it places the button, installs its touch handling,
 * attaches the adapter and wires the indicator's page listener, which hides the button on every
 * page but the first. Tab clicks arrive through onViewClicked and reselect a page on the
 * indicator. A tap on the button opens the come-across screen for users whose au value is "1"; any
 * other user gets the verification prompt.
 */
package com.alvatia.yidui.activity.xdFragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.AddInfoActivity;
import com.alvatia.yidui.activity.PersionMessageActivity;
import com.alvatia.yidui.activity.singlechat.ComeAcrossActivity;
import com.alvatia.yidui.activity.xdFragment1.MyPagerAdapter1;
import com.alvatia.yidui.activity.xdFragment1.MyViewPager;
import com.alvatia.yidui.base.BaseFragment;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.SPUtil;
import com.viewpagerindicator.TitlePageIndicator;

public class Fragment1 extends BaseFragment {
    /**
     * Read from the "app" preferences in initWidget, defaulting to false when the key is absent.
     */
    private boolean auditshielding;


    TitlePageIndicator mIndicator;
    MyViewPager mPager;
    TextView textView1;
    TextView textView2;
    TextView textView3;

    TextView encounterButton;
    View view1;
    View view2;
    View view3;
    /**
     * Screen size in pixels from the default display, captured once in initWidget and used only to
     * place the button at first.
     */
    private int windowHeight;
    private int windowWith;
    /**
     * Pointer position at the previous touch event, so each ACTION_MOVE shifts the button only by
     * the distance moved since then.
     */
    private float lastX=0.0f;
    private float lastY=0.0f;
    /**
     * Pointer position at ACTION_DOWN, compared on ACTION_UP to decide whether the gesture was a
     * tap.
     */
    private float startX=0.0f;
    private float startY=0.0f;

    @Override
    public int getViewId() {
        return R.layout.fragment1;
    }

    @Override
    public void initWidget(View view) {
        auditshielding=SPUtil.readBoolean("app","auditshielding",false);
        windowHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        windowWith = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Posted so that the button has been measured first; before the first layout pass its
        // measured width is still 0. With a 1080 x 1920 display and a 200 px wide button, it lands
        // at x 880, flush right, and y 1344, seven tenths of the way down.
        encounterButton.post(()->{
                    encounterButton.setTranslationX(windowWith - encounterButton.getMeasuredWidth());
                    encounterButton.setTranslationY(windowHeight * 0.7f);
                }
        );

        HttpMethod.getHorn(getActivity(),this,"1");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int sWidth = dm.widthPixels;//真实的屏幕宽度
        int sHeight = dm.heightPixels- 50;
        Log.e("999999-2","" + sWidth + "---------" + sHeight);
        if (auditshielding){
            encounterButton.setVisibility(View.VISIBLE);
        }else {
            encounterButton.setVisibility(View.VISIBLE);
        }
        // Returning true consumes every event, so the View's own click handling never sees touches
        // on this button; taps are detected here on ACTION_UP instead.
        encounterButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    startX=event.getRawX();
                    startY=event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:

                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;

                    // The new offset is the current translation plus the finger's movement since
                    // the last event, truncated to whole pixels.
                    int l = (int) (v.getTranslationX() + dx);
                    int t = (int) (v.getTranslationY() + dy);

                    // The lower bounds are applied first and the upper bounds after, so the upper
                    // limit wins if both apply. Example: fragment width 1080, button width 200,
                    // translation 850 and dx 100 give 950, which is clamped to 880.
                    if (t < 0) t = 0;
                    if (l <0) l= 0;

                    // keep the floating button inside the fragment's view
                    if (l> view.getWidth() - encounterButton.getWidth()) l = view.getWidth() - encounterButton.getWidth();
                    if (t> view.getHeight() - encounterButton.getHeight()) t = view.getHeight() - encounterButton.getHeight();

                    v.setTranslationX(l);
                    v.setTranslationY(t);
                    Log.i("999999-3", "position："  + l + ", " + t);
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;

                case MotionEvent.ACTION_UP:
                    float ex = event.getRawX();
                    float ey = event.getRawY();
                    // Distance is measured from the press point, not from the last move, so a drag
                    // that returns near its start still counts as a tap; both offsets must be
                    // under 10 px.
                    float xd=Math.abs(ex-startX);
                    float yd=Math.abs(ey-startY);
                    // barely moved: treat as a click
                    if(xd<10&&yd<10){
                        // An au value of "1" opens ComeAcrossActivity; any other value, including
                        // null, shows the verification prompt.
                        if ("1".equals(mUser.getUser().getAu())) {
                            jump(ComeAcrossActivity.class);

                        }
                        else {
                            showTipDialog(false);

                        }
                    }
                    break;
            }

            return true;
        });
        // The field is static, so the position is shared by every Fragment1 instance; each setup
        // resets it to the first page.
        mCurrentSubFragmentSeq = 0;// Default to first sub fragment
        mAdapter = new MyPagerAdapter1(getChildFragmentManager());
        mPager.setAdapter(mAdapter);
        textView1.setTextColor(getActivity().getResources().getColor(R.color.f0882FD));
        // getDimension returns pixels already scaled for the display, which is why setTextSize is
        // later called with COMPLEX_UNIT_PX; passing these values as sp would scale them twice.
        final float smallSize  = getActivity().getResources().getDimension(R.dimen.sp_18);
        final float largeSize  = getActivity().getResources().getDimension(R.dimen.sp_20);
        // Binds the indicator to the pager and selects page 0. The page listener below is set on
        // the indicator, which receives the pager's events once bound.
        mIndicator.setViewPager(mPager, mCurrentSubFragmentSeq);
        System.out.println("2、mCurrent Sub Fragment Sequence: " + mCurrentSubFragmentSeq);
        mIndicator.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.Triangle);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                System.out.println("Changed to page " + position);
                // Each branch colours and enlarges the chosen label, shrinks the other two, shows
                // only that page's underline view and shows the floating button only on page 0.
                // Positions outside 0 to 2 only update mCurrentSubFragmentSeq.
                mCurrentSubFragmentSeq = position;
                if (position==0){
                    textView1.setTextColor(getActivity().getResources().getColor(R.color.f0882FD));
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeSize);
                    textView2.setTextColor(getActivity().getResources().getColor(R.color.f707070));
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
                    textView3.setTextColor(getActivity().getResources().getColor(R.color.f707070));
                    textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                    encounterButton.setVisibility(View.VISIBLE);
                    view1.setBackgroundDrawable(getResources().getDrawable(R.color.f0882FD));
                }else if (position==1){
                    textView3.setTextColor(getActivity().getResources().getColor(R.color.f707070));
                    textView1.setTextColor(getActivity().getResources().getColor(R.color.f707070));
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
                    textView2.setTextColor(getActivity().getResources().getColor(R.color.f0882FD));
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeSize);
                    textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.VISIBLE);
                    view3.setVisibility(View.GONE);
                    encounterButton.setVisibility(View.GONE);
                    view2.setBackgroundDrawable(getResources().getDrawable(R.color.f0882FD));
                }else if (position==2){
                    textView1.setTextColor(getActivity().getResources().getColor(R.color.f707070));
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
                    textView2.setTextColor(getActivity().getResources().getColor(R.color.f707070));
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
                    textView3.setTextColor(getActivity().getResources().getColor(R.color.f0882FD));
                    textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeSize);
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.VISIBLE);
                    encounterButton.setVisibility(View.GONE);
                    view3.setBackgroundDrawable(getResources().getDrawable(R.color.f0882FD));

                }
            }
        });
    }

    /**
     * Invoked from the click listeners installed by Fragment1_ViewBinding. Each tab label rebinds
     * the indicator at its page index, which also moves the pager to that page.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text:
                System.out.println("F1:1111111111");
                mIndicator.setViewPager(mPager, 0);
                break;
            case R.id.text1:
                System.out.println("F1:222222222222");
                mIndicator.setViewPager(mPager, 1);
                break;
            case R.id.text2:
                System.out.println("F1:33333333333333333");
                mIndicator.setViewPager(mPager, 2);
                break;
            case R.id.home_search:
                // Only runs for a logged-in user; the prompt's confirm button opens the profile
                // form, where the user gets verified.
                if(mUser.isLogin(this)) {
                    // This is the same au test as the button's touch handler, and the dialog here
                    // matches the one in showTipDialog.
                    if ("1".equals(mUser.getUser().getAu())) {
                        jump(AddInfoActivity.class);

                    }else {
                        DialogUtil.showIosDialog(getActivity(), "", "主人，麻烦您先认证，再趣味偶遇", "残忍拒绝", null, "去认证", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jump(PersionMessageActivity.class);
                            }
                        }, true, true, 0, 0).show();

                    }
                }
                break;
        }
    }

    /**
     * Supplies the three pages; created in initWidget with the child fragment manager, so the
     * pages are owned by this fragment.
     */
    private MyPagerAdapter1 mAdapter;
    private static int mCurrentSubFragmentSeq;// First fragment by default

    @Override
    public void initData() {

    }
    /**
     * Opens the verification prompt whose confirm button jumps to PersionMessageActivity.
     */
    private void showTipDialog(final boolean b) {

        DialogUtil.showIosDialog(getActivity(), "", "主人，麻烦您先认证，再趣味偶遇", "残忍拒绝", null, "去认证", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump(PersionMessageActivity.class);
                    }
                }, true, true, 0, 0)
                .show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);


    }
}
