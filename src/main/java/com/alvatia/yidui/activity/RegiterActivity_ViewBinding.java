/*
 * Looks up each required view of RegiterActivity by id in the given root and assigns it to the
 * matching activity field. unbind clears those fields again. No click listeners are set here,
 * because RegiterActivity registers its own in initView.
 */
package com.alvatia.yidui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;

/**
 * Holds the target between binding and unbinding. A null target means unbind has already run.
 */
public class RegiterActivity_ViewBinding implements Unbinder {
  private RegiterActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set when this runs.
   */
  public RegiterActivity_ViewBinding(RegiterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if the id is missing or, for the typed lookups, the view has
   * the wrong class. The string argument names the field in that error.
   */
  public RegiterActivity_ViewBinding(RegiterActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.leftLL = Utils.findRequiredViewAsType(source, R.id.left_LL, "field 'leftLL'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightLL = Utils.findRequiredViewAsType(source, R.id.right_LL, "field 'rightLL'", LinearLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.verificationcode = Utils.findRequiredViewAsType(source, R.id.verificationcode, "field 'verificationcode'", EditText.class);
    target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'tvVerificationCode'", TextView.class);
    target.codeLinear = Utils.findRequiredViewAsType(source, R.id.code_linear, "field 'codeLinear'", LinearLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.twoPassword = Utils.findRequiredViewAsType(source, R.id.two_password, "field 'twoPassword'", EditText.class);
    target.btnRegiter = Utils.findRequiredViewAsType(source, R.id.btn_regiter, "field 'btnRegiter'", Button.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.tvProtocolDes = Utils.findRequiredViewAsType(source, R.id.tv_protocol_des, "field 'tvProtocolDes'", TextView.class);
    // viewBar is looked up as a plain View with no cast, which matches its declared type.
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
  }

  /**
   * Calling this a second time throws IllegalStateException, because the first call cleared
   * target.
   */
  @Override
  public void unbind() {
    RegiterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeat call fails even if nulling the fields is
    // interrupted.
    this.target = null;

    target.ivLeft = null;
    target.tvLeft = null;
    target.leftLL = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rightLL = null;
    target.phone = null;
    target.verificationcode = null;
    target.tvVerificationCode = null;
    target.codeLinear = null;
    target.password = null;
    target.twoPassword = null;
    target.btnRegiter = null;
    target.cbProtocol = null;
    target.tvProtocolDes = null;
    target.viewBar = null;
  }
}
