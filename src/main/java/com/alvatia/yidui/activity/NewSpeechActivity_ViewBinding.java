/*
 * Binds the views of a NewSpeechActivity layout to that activity's fields and sends clicks from
 * four views to its onViewClicked method. The constructor searches the given root for each
 * required id and casts the view to the field's declared type. It remembers every view that got a
 * listener, so that unbind can remove it. unbind nulls the activity's fields and those listeners,
 * and throws if it is called again.
 */
package com.alvatia.yidui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;

public class NewSpeechActivity_ViewBinding implements Unbinder {
  private NewSpeechActivity target;

  private View view2131296385;

  private View view2131296394;

  private View view2131296391;

  private View view2131297407;

  /**
   * Searching from the decor view means the activity's layout must be set before this constructor
   * runs, since each missing id throws.
   */
  public NewSpeechActivity_ViewBinding(NewSpeechActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewSpeechActivity_ViewBinding(final NewSpeechActivity target, View source) {
    this.target = target;

    View view;
    // The back title view is found once, stored on target, kept here for unbind and then given a
    // debounced listener; the later clickable views follow the same steps.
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
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.tvTitleInfoUp = Utils.findRequiredViewAsType(source, R.id.tv_title_info_up, "field 'tvTitleInfoUp'", TextView.class);
    target.tvTitleInfoDown = Utils.findRequiredViewAsType(source, R.id.tv_title_info_down, "field 'tvTitleInfoDown'", TextView.class);
    target.llTitleInfo = Utils.findRequiredViewAsType(source, R.id.ll_title_info, "field 'llTitleInfo'", LinearLayout.class);
    target.tvTitleReport = Utils.findRequiredViewAsType(source, R.id.tv_title_report, "field 'tvTitleReport'", TextView.class);
    target.ivTitleReport = Utils.findRequiredViewAsType(source, R.id.iv_title_report, "field 'ivTitleReport'", TextView.class);
    target.btnSpeechBegin = Utils.findRequiredViewAsType(source, R.id.btn_speech_begin, "field 'btnSpeechBegin'", TextView.class);
    target.etSpeechTitle = Utils.findRequiredViewAsType(source, R.id.et_speech_title, "field 'etSpeechTitle'", EditText.class);
    // btnNewIssiue is cast to Button, so a view of another class under that id fails here at
    // binding time rather than later in the activity.
    view = Utils.findRequiredView(source, R.id.btn_new_issiue, "field 'btnNewIssiue' and method 'onViewClicked'");
    target.btnNewIssiue = Utils.castView(view, R.id.btn_new_issiue, "field 'btnNewIssiue'", Button.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbNewSpeechZi = Utils.findRequiredViewAsType(source, R.id.rb_new_speech_zi, "field 'rbNewSpeechZi'", RadioButton.class);
    target.rbNewSpeechXiang = Utils.findRequiredViewAsType(source, R.id.rb_new_speech_xiang, "field 'rbNewSpeechXiang'", RadioButton.class);
    target.rgNewSpeech = Utils.findRequiredViewAsType(source, R.id.rg_new_speech, "field 'rgNewSpeech'", RadioGroup.class);
    target.rbNewSpeechChat = Utils.findRequiredViewAsType(source, R.id.rb_new_speech_chat, "field 'rbNewSpeechChat'", RadioButton.class);
    target.tvRemade = Utils.findRequiredViewAsType(source, R.id.tv_remade, "field 'tvRemade'", TextView.class);
    // parent is bound with findRequiredView and no cast, so any View class under that id is
    // accepted.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    // btn_speech_again and btn_speech_test have no activity field. These private fields are the
    // only references unbind has to clear their listeners.
    view = Utils.findRequiredView(source, R.id.btn_speech_again, "method 'onViewClicked'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_speech_test, "method 'onViewClicked'");
    view2131296394 = view;
    // All four listeners call the same onViewClicked, so that method must distinguish the buttons
    // by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewSpeechActivity target = this.target;
    // A null target means unbind already ran; throwing here stops the listener removal below from
    // dereferencing view fields that were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBack = null;
    target.tvTitleCenter = null;
    target.rc = null;
    target.tvTitleInfoUp = null;
    target.tvTitleInfoDown = null;
    target.llTitleInfo = null;
    target.tvTitleReport = null;
    target.ivTitleReport = null;
    target.btnSpeechBegin = null;
    target.etSpeechTitle = null;
    target.btnNewIssiue = null;
    target.rbNewSpeechZi = null;
    target.rbNewSpeechXiang = null;
    target.rgNewSpeech = null;
    target.rbNewSpeechChat = null;
    target.tvRemade = null;
    target.parent = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity through them.
    view2131297407.setOnClickListener(null);
    view2131297407 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
  }
}
