/*
 * Binds the views of a MeetingInfoActivity layout to the activity's fields and sends clicks on 23
 * of those views to the activity's single onViewClicked handler. The constructor finds each view
 * by resource id under a root view, casts it to the field's declared type and stores it on the
 * activity. For each clickable view it also installs a debouncing listener and keeps its own
 * reference to that view. unbind reverses this: it nulls every activity field the constructor set,
 * then detaches each listener and drops the kept references. It may run only once per binding.
 */
package com.alvatia.yidui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;
import com.alvatia.yidui.view.MarqueeView;

public class MeetingInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MeetingInfoActivity target;

  /**
   * This field and the other View fields below keep each clickable view separately from the
   * activity's own fields. unbind clears the activity's fields first and still needs these
   * references to detach the listeners afterwards.
   */
  private View tvTitleBackView;

  private View llMeeting1View;

  private View llMeeting2View;

  private View llMeeting3View;

  private View llMeeting4View;

  private View llMeeting5View;

  private View llMeeting6View;

  private View llMeeting7View;

  private View llMeeting8View;

  private View llMeeting9View;

  private View llMeeting10View;

  private View tvMessageView;

  private View iv1View;

  private View iv2View;

  private View iv3View;

  private View iv4View;

  private View iv5View;

  private View iv6View;

  private View iv7View;

  private View iv8View;

  private View iv9View;

  private View iv10View;

  /**
   * The send button has no activity field at all, so this is the only reference to it that
   * outlives the constructor.
   */
  private View btnMessingSendView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window.
   * The activity's content view therefore has to be in place before this runs, or the required
   * lookups fail.
   */
  public MeetingInfoActivity_ViewBinding(MeetingInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id, or a view that can't be cast to the field's type,
   * throws from ButterKnife's Utils and stops binding partway. Fields assigned before that point
   * stay set. The quoted description strings only feed those exception messages.
   */
  public MeetingInfoActivity_ViewBinding(final MeetingInfoActivity target, View source) {
    this.target = target;

    View view;
    // Clickable fields use findRequiredView followed by castView rather than one combined call.
    // That way the same View object is stored in the activity field, kept locally for unbind, and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack' and method 'onViewClicked'");
    target.tvTitleBack = Utils.castView(view, R.id.tv_title_back, "field 'tvTitleBack'", TextView.class);
    tvTitleBackView = view;
    // The DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs, so a quick
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 23 listeners forward the clicked view to this one handler, so the activity has to
        // tell the sources apart itself, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Views that only display data use findRequiredViewAsType, which finds and casts in one step.
    // This class keeps no reference to them, because there is no listener to remove later.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleInfoUp = Utils.findRequiredViewAsType(source, R.id.tv_title_info_up, "field 'tvTitleInfoUp'", TextView.class);
    target.tvTitleInfoDown = Utils.findRequiredViewAsType(source, R.id.tv_title_info_down, "field 'tvTitleInfoDown'", TextView.class);
    target.llTitleInfo = Utils.findRequiredViewAsType(source, R.id.ll_title_info, "field 'llTitleInfo'", LinearLayout.class);
    target.tvTitleReport = Utils.findRequiredViewAsType(source, R.id.tv_title_report, "field 'tvTitleReport'", TextView.class);
    // The ten meeting rows follow the same find, cast, keep and listen pattern. ll_meeting_1
    // through ll_meeting_10 must each be a LinearLayout in the layout.
    view = Utils.findRequiredView(source, R.id.ll_meeting_1, "field 'llMeeting1' and method 'onViewClicked'");
    target.llMeeting1 = Utils.castView(view, R.id.ll_meeting_1, "field 'llMeeting1'", LinearLayout.class);
    llMeeting1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_2, "field 'llMeeting2' and method 'onViewClicked'");
    target.llMeeting2 = Utils.castView(view, R.id.ll_meeting_2, "field 'llMeeting2'", LinearLayout.class);
    llMeeting2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_3, "field 'llMeeting3' and method 'onViewClicked'");
    target.llMeeting3 = Utils.castView(view, R.id.ll_meeting_3, "field 'llMeeting3'", LinearLayout.class);
    llMeeting3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_4, "field 'llMeeting4' and method 'onViewClicked'");
    target.llMeeting4 = Utils.castView(view, R.id.ll_meeting_4, "field 'llMeeting4'", LinearLayout.class);
    llMeeting4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_5, "field 'llMeeting5' and method 'onViewClicked'");
    target.llMeeting5 = Utils.castView(view, R.id.ll_meeting_5, "field 'llMeeting5'", LinearLayout.class);
    llMeeting5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_6, "field 'llMeeting6' and method 'onViewClicked'");
    target.llMeeting6 = Utils.castView(view, R.id.ll_meeting_6, "field 'llMeeting6'", LinearLayout.class);
    llMeeting6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_7, "field 'llMeeting7' and method 'onViewClicked'");
    target.llMeeting7 = Utils.castView(view, R.id.ll_meeting_7, "field 'llMeeting7'", LinearLayout.class);
    llMeeting7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_8, "field 'llMeeting8' and method 'onViewClicked'");
    target.llMeeting8 = Utils.castView(view, R.id.ll_meeting_8, "field 'llMeeting8'", LinearLayout.class);
    llMeeting8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_9, "field 'llMeeting9' and method 'onViewClicked'");
    target.llMeeting9 = Utils.castView(view, R.id.ll_meeting_9, "field 'llMeeting9'", LinearLayout.class);
    llMeeting9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_10, "field 'llMeeting10' and method 'onViewClicked'");
    target.llMeeting10 = Utils.castView(view, R.id.ll_meeting_10, "field 'llMeeting10'", LinearLayout.class);
    llMeeting10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onViewClicked'");
    // The message view is cast to the project's MarqueeView, so the layout must hold that custom
    // class at tv_message. A plain TextView at that id would fail the cast here.
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", MarqueeView.class);
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The meeting label and name TextViews get no click handling. The lookup order mixes in
    // ivTitleReport and tvMeetingInfoTitle, but that has no effect because every lookup is
    // independent of the others.
    target.tvMeeting1 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_1, "field 'tvMeeting1'", TextView.class);
    target.tvMeeting2 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_2, "field 'tvMeeting2'", TextView.class);
    target.tvMeeting3 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_3, "field 'tvMeeting3'", TextView.class);
    target.tvMeeting4 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_4, "field 'tvMeeting4'", TextView.class);
    target.tvMeeting5 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_5, "field 'tvMeeting5'", TextView.class);
    target.ivTitleReport = Utils.findRequiredViewAsType(source, R.id.iv_title_report, "field 'ivTitleReport'", ImageView.class);
    target.tvMeetingInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_meeting_info_title, "field 'tvMeetingInfoTitle'", TextView.class);
    target.tvMeeting6 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_6, "field 'tvMeeting6'", TextView.class);
    target.tvMeeting7 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_7, "field 'tvMeeting7'", TextView.class);
    target.tvMeeting8 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_8, "field 'tvMeeting8'", TextView.class);
    target.tvMeeting9 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_9, "field 'tvMeeting9'", TextView.class);
    target.tvMeeting10 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_10, "field 'tvMeeting10'", TextView.class);
    target.tvMeetingName1 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name1, "field 'tvMeetingName1'", TextView.class);
    target.tvMeetingName2 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name2, "field 'tvMeetingName2'", TextView.class);
    target.tvMeetingName3 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name3, "field 'tvMeetingName3'", TextView.class);
    target.tvMeetingName4 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name4, "field 'tvMeetingName4'", TextView.class);
    target.tvMeetingName5 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name5, "field 'tvMeetingName5'", TextView.class);
    target.tvMeetingName6 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name6, "field 'tvMeetingName6'", TextView.class);
    target.tvMeetingName7 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name7, "field 'tvMeetingName7'", TextView.class);
    target.tvMeetingName8 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name8, "field 'tvMeetingName8'", TextView.class);
    target.tvMeetingName9 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name9, "field 'tvMeetingName9'", TextView.class);
    target.tvMeetingName10 = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name10, "field 'tvMeetingName10'", TextView.class);
    // The ten images iv_1 to iv_10 are clickable ImageViews. Each one is stored both on the
    // activity and in this binding so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv_1' and method 'onViewClicked'");
    target.iv_1 = Utils.castView(view, R.id.iv_1, "field 'iv_1'", ImageView.class);
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'iv_2' and method 'onViewClicked'");
    target.iv_2 = Utils.castView(view, R.id.iv_2, "field 'iv_2'", ImageView.class);
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "field 'iv_3' and method 'onViewClicked'");
    target.iv_3 = Utils.castView(view, R.id.iv_3, "field 'iv_3'", ImageView.class);
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_4, "field 'iv_4' and method 'onViewClicked'");
    target.iv_4 = Utils.castView(view, R.id.iv_4, "field 'iv_4'", ImageView.class);
    iv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_5, "field 'iv_5' and method 'onViewClicked'");
    target.iv_5 = Utils.castView(view, R.id.iv_5, "field 'iv_5'", ImageView.class);
    iv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_6, "field 'iv_6' and method 'onViewClicked'");
    target.iv_6 = Utils.castView(view, R.id.iv_6, "field 'iv_6'", ImageView.class);
    iv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_7, "field 'iv_7' and method 'onViewClicked'");
    target.iv_7 = Utils.castView(view, R.id.iv_7, "field 'iv_7'", ImageView.class);
    iv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_8, "field 'iv_8' and method 'onViewClicked'");
    target.iv_8 = Utils.castView(view, R.id.iv_8, "field 'iv_8'", ImageView.class);
    iv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_9, "field 'iv_9' and method 'onViewClicked'");
    target.iv_9 = Utils.castView(view, R.id.iv_9, "field 'iv_9'", ImageView.class);
    iv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_10, "field 'iv_10' and method 'onViewClicked'");
    target.iv_10 = Utils.castView(view, R.id.iv_10, "field 'iv_10'", ImageView.class);
    iv10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler list, the message input and the upVideo image are bound without listeners.
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.sendmsg = Utils.findRequiredViewAsType(source, R.id.sendmsg, "field 'sendmsg'", EditText.class);
    target.upVideo = Utils.findRequiredViewAsType(source, R.id.upVideo, "field 'upVideo'", ImageView.class);
    // Only the click is bound for the send button, with no cast. Any View at btn_messing_send is
    // accepted, and the activity never receives a field for it.
    view = Utils.findRequiredView(source, R.id.btn_messing_send, "method 'onViewClicked'");
    btnMessingSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor attached. It must not be called twice on the same binding
   * instance.
   */
  @Override
  public void unbind() {
    MeetingInfoActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of
    // dereferencing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else makes a repeated call fail at the check above.
    this.target = null;

    // Every activity field assigned in the constructor is nulled, all 50 of them. Activity code
    // that touches these views after unbind will get null.
    target.tvTitleBack = null;
    target.tvTitleCenter = null;
    target.tvTitleInfoUp = null;
    target.tvTitleInfoDown = null;
    target.llTitleInfo = null;
    target.tvTitleReport = null;
    target.llMeeting1 = null;
    target.llMeeting2 = null;
    target.llMeeting3 = null;
    target.llMeeting4 = null;
    target.llMeeting5 = null;
    target.llMeeting6 = null;
    target.llMeeting7 = null;
    target.llMeeting8 = null;
    target.llMeeting9 = null;
    target.llMeeting10 = null;
    target.tvMessage = null;
    target.tvMeeting1 = null;
    target.tvMeeting2 = null;
    target.tvMeeting3 = null;
    target.tvMeeting4 = null;
    target.tvMeeting5 = null;
    target.ivTitleReport = null;
    target.tvMeetingInfoTitle = null;
    target.tvMeeting6 = null;
    target.tvMeeting7 = null;
    target.tvMeeting8 = null;
    target.tvMeeting9 = null;
    target.tvMeeting10 = null;
    target.tvMeetingName1 = null;
    target.tvMeetingName2 = null;
    target.tvMeetingName3 = null;
    target.tvMeetingName4 = null;
    target.tvMeetingName5 = null;
    target.tvMeetingName6 = null;
    target.tvMeetingName7 = null;
    target.tvMeetingName8 = null;
    target.tvMeetingName9 = null;
    target.tvMeetingName10 = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.iv_5 = null;
    target.iv_6 = null;
    target.iv_7 = null;
    target.iv_8 = null;
    target.iv_9 = null;
    target.iv_10 = null;
    target.rc = null;
    target.sendmsg = null;
    target.upVideo = null;

    // The listeners are anonymous classes that capture target, so each view holds the activity
    // through its listener until it is cleared. Each listener is detached and then the local
    // reference is dropped, which releases both links.
    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
    llMeeting1View.setOnClickListener(null);
    llMeeting1View = null;
    llMeeting2View.setOnClickListener(null);
    llMeeting2View = null;
    llMeeting3View.setOnClickListener(null);
    llMeeting3View = null;
    llMeeting4View.setOnClickListener(null);
    llMeeting4View = null;
    llMeeting5View.setOnClickListener(null);
    llMeeting5View = null;
    llMeeting6View.setOnClickListener(null);
    llMeeting6View = null;
    llMeeting7View.setOnClickListener(null);
    llMeeting7View = null;
    llMeeting8View.setOnClickListener(null);
    llMeeting8View = null;
    llMeeting9View.setOnClickListener(null);
    llMeeting9View = null;
    llMeeting10View.setOnClickListener(null);
    llMeeting10View = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    iv4View.setOnClickListener(null);
    iv4View = null;
    iv5View.setOnClickListener(null);
    iv5View = null;
    iv6View.setOnClickListener(null);
    iv6View = null;
    iv7View.setOnClickListener(null);
    iv7View = null;
    iv8View.setOnClickListener(null);
    iv8View = null;
    iv9View.setOnClickListener(null);
    iv9View = null;
    iv10View.setOnClickListener(null);
    iv10View = null;
    // The send button's listener is removed here as well, even though the activity never had a
    // field for this view.
    btnMessingSendView.setOnClickListener(null);
    btnMessingSendView = null;
  }
}
