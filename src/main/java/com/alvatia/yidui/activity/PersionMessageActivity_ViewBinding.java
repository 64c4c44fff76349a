/*
 * Binds each view field of PersionMessageActivity by resource id and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as the root for the lookups. Each
 * lookup uses Butter Knife's findRequiredViewAsType, which throws with the quoted field name if
 * the id is missing or the view has another type. The binder keeps the target only until unbind,
 * which then nulls every field.
 */
package com.alvatia.yidui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;
import com.alvatia.yidui.view.ItemPersenMessage;
import com.alvatia.yidui.view.MeItemCircleView;

public class PersionMessageActivity_ViewBinding implements Unbinder {
  private PersionMessageActivity target;

  /**
   * The decor view covers the whole window, so this must be called after setContentView or the
   * lookups fail.
   */
  public PersionMessageActivity_ViewBinding(PersionMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up in declaration order, and the first missing one stops the binding with an
   * exception.
   */
  public PersionMessageActivity_ViewBinding(PersionMessageActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.leftLL = Utils.findRequiredViewAsType(source, R.id.left_LL, "field 'leftLL'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightLL = Utils.findRequiredViewAsType(source, R.id.right_LL, "field 'rightLL'", LinearLayout.class);
    target.phot = Utils.findRequiredViewAsType(source, R.id.photo, "field 'phot'", MeItemCircleView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", ItemPersenMessage.class);
    target.duty = Utils.findRequiredViewAsType(source, R.id.duty, "field 'duty'", ItemPersenMessage.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", ItemPersenMessage.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ItemPersenMessage.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ItemPersenMessage.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", ItemPersenMessage.class);
    target.weiChat = Utils.findRequiredViewAsType(source, R.id.wei_chat, "field 'weiChat'", ItemPersenMessage.class);
    target.cardImg = Utils.findRequiredViewAsType(source, R.id.card_img, "field 'cardImg'", ImageView.class);
    target.ed_jianjie = Utils.findRequiredViewAsType(source, R.id.ed_jianjie, "field 'ed_jianjie'", EditText.class);
  }

  @Override
  public void unbind() {
    PersionMessageActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvLeft = null;
    target.leftLL = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rightLL = null;
    target.phot = null;
    target.nick = null;
    target.duty = null;
    target.company = null;
    target.logo = null;
    target.phone = null;
    target.address = null;
    target.weiChat = null;
    target.cardImg = null;
    target.ed_jianjie = null;
  }
}
