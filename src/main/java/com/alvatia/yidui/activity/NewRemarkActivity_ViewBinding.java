/*
 * Wires the views of a NewRemarkActivity layout into that activity's fields and sends clicks on
 * seven of them to its single onViewClicked method. The constructor looks up each required id
 * under a root view and casts the view to the field's type. For each clickable view it also keeps
 * the view in a private field, so that unbind can later detach its listener. unbind clears the
 * activity's view fields and these listeners, and it may run only once per binding, because a
 * second call throws.
 */
package com.alvatia.yidui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;

public class NewRemarkActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private NewRemarkActivity target;

  /**
   * Each of these View fields holds one view that got a click listener. They are kept only so
   * unbind can remove those listeners after the matching activity fields have already been nulled.
   */
  private View view2131296386;

  private View view2131296719;

  private View view2131296720;

  private View view2131296722;

  private View view2131296721;

  private View view2131297421;

  private View view2131297407;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups below throw.
   */
  public NewRemarkActivity_ViewBinding(NewRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw IllegalStateException when an id is missing
   * under source, and castView throws when the view is not of the given class. The quoted strings
   * only name the field and method in that message. A failure partway leaves the earlier target
   * fields already set.
   */
  public NewRemarkActivity_ViewBinding(final NewRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.etNewUsername = Utils.findRequiredViewAsType(source, R.id.et_new_username, "field 'etNewUsername'", EditText.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    target.etNewCompany = Utils.findRequiredViewAsType(source, R.id.et_new_company, "field 'etNewCompany'", EditText.class);
    target.etNewContent = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'etNewContent'", EditText.class);
    // Clickable views take two steps: find the view untyped, then cast it for the field. The same
    // instance is stored on target, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_new_issue, "field 'btnNewIssue' and method 'onViewClicked'");
    target.btnNewIssue = Utils.castView(view, R.id.btn_new_issue, "field 'btnNewIssue'", TextView.class);
    view2131296386 = view;
    // The debouncing base class drops further clicks on any debounced view until the main thread
    // runs its queued re-enable, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners forward to the same onViewClicked, which has to tell the source
        // apart from the View passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remark_photo, "field 'llRemarkPhoto' and method 'onViewClicked'");
    target.llRemarkPhoto = Utils.castView(view, R.id.ll_remark_photo, "field 'llRemarkPhoto'", LinearLayout.class);
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remark_card, "field 'llRemarkCard' and method 'onViewClicked'");
    target.llRemarkCard = Utils.castView(view, R.id.ll_remark_card, "field 'llRemarkCard'", LinearLayout.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remark_agreement, "field 'llRemarkAgreement' and method 'onViewClicked'");
    target.llRemarkAgreement = Utils.castView(view, R.id.ll_remark_agreement, "field 'llRemarkAgreement'", LinearLayout.class);
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remark_chat, "field 'llRemarkChat' and method 'onViewClicked'");
    target.llRemarkChat = Utils.castView(view, R.id.ll_remark_chat, "field 'llRemarkChat'", LinearLayout.class);
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four image views get no listener; among the photo, card, agreement and chat views, only
    // the LinearLayout fields bound above receive clicks.
    target.ivRemarkPhoto = Utils.findRequiredViewAsType(source, R.id.iv_remark_photo, "field 'ivRemarkPhoto'", ImageView.class);
    target.ivRemarkCard = Utils.findRequiredViewAsType(source, R.id.iv_remark_card, "field 'ivRemarkCard'", ImageView.class);
    target.ivRemarkAgreement = Utils.findRequiredViewAsType(source, R.id.iv_remark_agreement, "field 'ivRemarkAgreement'", ImageView.class);
    target.ivRemarkChat = Utils.findRequiredViewAsType(source, R.id.iv_remark_chat, "field 'ivRemarkChat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack' and method 'onViewClicked'");
    target.tvTitleBack = Utils.castView(view, R.id.tv_title_back, "field 'tvTitleBack'", TextView.class);
    view2131297407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.rb_remark = Utils.findRequiredViewAsType(source, R.id.rb_remark, "field 'rb_remark'", CheckBox.class);
    // tvXieyi, unlike tvTitleCenter and rb_remark just before it, is clickable and shares the same
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    view2131297421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four RelativeLayout containers are bound last and, like the image views, get no
    // listener.
    target.img_layout1 = Utils.findRequiredViewAsType(source, R.id.img_layout1, "field 'img_layout1'", RelativeLayout.class);
    target.img_layout2 = Utils.findRequiredViewAsType(source, R.id.img_layout2, "field 'img_layout2'", RelativeLayout.class);
    target.img_layout3 = Utils.findRequiredViewAsType(source, R.id.img_layout3, "field 'img_layout3'", RelativeLayout.class);
    target.img_layout4 = Utils.findRequiredViewAsType(source, R.id.img_layout4, "field 'img_layout4'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewRemarkActivity target = this.target;
    // Reading target into a local and nulling the field before clearing makes a second unbind
    // throw, instead of running the listener removal on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, including the clickable ones that are
    // also held below.
    target.etNewUsername = null;
    target.etNewPhone = null;
    target.etNewCompany = null;
    target.etNewContent = null;
    target.btnNewIssue = null;
    target.llRemarkPhoto = null;
    target.llRemarkCard = null;
    target.llRemarkAgreement = null;
    target.llRemarkChat = null;
    target.ivRemarkPhoto = null;
    target.ivRemarkCard = null;
    target.ivRemarkAgreement = null;
    target.ivRemarkChat = null;
    target.tvTitleBack = null;
    target.tvTitleCenter = null;
    target.rb_remark = null;
    target.tvXieyi = null;
    target.img_layout1 = null;
    target.img_layout2 = null;
    target.img_layout3 = null;
    target.img_layout4 = null;

    // Removing each listener breaks the view-to-activity link held by the anonymous listeners,
    // which capture target. These fields are non-null here because a successfully built binding
    // set all seven.
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131297407.setOnClickListener(null);
    view2131297407 = null;
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
  }
}
