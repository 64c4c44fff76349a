/*
 * ButterKnife binding that looks up the eight login-screen views by id under the activity's decor
 * view and assigns them to the matching fields. Each lookup goes through
 * Utils.findRequiredViewAsType with the field name as its description. unbind nulls every field
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.alvatia.yidui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set before
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public NewLoginActivity_ViewBinding(NewLoginActivity target, View source) {
    this.target = target;

    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.tvProtocolDes = Utils.findRequiredViewAsType(source, R.id.tv_protocol_des, "field 'tvProtocolDes'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
  }

  @Override
  public void unbind() {
    NewLoginActivity target = this.target;
    // The null check on target makes a second unbind fail loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.cbProtocol = null;
    target.tvProtocolDes = null;
    target.code = null;
    target.phone = null;
    target.password = null;
    target.tv = null;
    target.line2 = null;
  }
}
