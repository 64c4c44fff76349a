/*
 * Builds the app's dialogs. There are plain containers that wrap a caller's view, either centered
 * or pinned to the right edge. There are wait dialogs that show at once, a two-button confirm
 * dialog in several variants, and a full-width bottom sheet. Every showIosDialog overload fills in
 * defaults and funnels into the 14-argument version, which inflates dialog_confirm and sets up the
 * title, content, buttons and close icon according to style. showIosDialogs2 and the 14-argument
 * showIosDialogApk repeat that logic with their own style rules or layout. The wait dialogs and
 * the bottom sheet are shown immediately; the centered, right and confirm builders return dialogs
 * the caller must show.
 */
package com.alvatia.yidui.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.WebViewActivity;

public class DialogUtil {

    /**
     * Wraps view in a centered dialog that a touch outside will close. width is in dp and is
     * converted by DisplayUtil.dip2px; -1 keeps the width from the style. The dialog is returned
     * without being shown.
     */
    public static Dialog showDialogCenter(Context context, View view, int width) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        if (width != -1) {
            lp.width = DisplayUtil.dip2px(context, width);
        }
        window.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Built like showDialogCenter, but pinned to the right edge and given the height that
     * DisplayUtil.getDensityHeight returns, so it acts as a side panel. It is returned unshown.
     */
    public static Dialog showDialogRight(Context context, View view, int width) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        // Keeps the keyboard hidden when the panel opens, and resizes the window when the keyboard
        // does appear so inputs stay reachable.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = DisplayUtil.getDensityHeight(context);
        if (width != -1) {
            lp.width = DisplayUtil.dip2px(context, width);
        }
        window.setGravity(Gravity.RIGHT);
        return dialog;
    }
    /**
     * Shows a wait dialog at once and returns it. If inflating, constructing or showing throws,
     * the stack trace is printed and null is returned, so callers must null-check before
     * dismissing.
     */
    public static Dialog showLodingDialog(Activity activity) {
        Dialog alertDialog=null;
        try {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_load_wait, null);
             alertDialog = new Dialog(activity, R.style.dialog);
            alertDialog.setContentView(dialogView);
            // Only outside touches are blocked; the back key can still cancel it, because
            // cancelable keeps its default.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        return alertDialog;
    }

    /**
     * Same as the one-argument version, except flag decides whether the back key may cancel it.
     * Outside touches never do.
     */
    public static Dialog showLodingDialog(Activity activity, boolean flag) {
        Dialog alertDialog=null;
        try {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_load_wait, null);
            alertDialog = new Dialog(activity, R.style.dialog);
            alertDialog.setContentView(dialogView);
            alertDialog.setCancelable(flag);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        return alertDialog;
    }
    /**
     * Reuses the wait layout but replaces its text with a downloading message before showing. Like
     * showLodingDialog, it returns null on failure.
     */
    public static Dialog showDownloadingDialog(Activity activity) {
        Dialog alertDialog=null;
        try {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_load_wait, null);
            TextView tv=dialogView.findViewById(R.id.tv);
            tv.setText("正在下载中...");
            alertDialog = new Dialog(activity, R.style.dialog);
            alertDialog.setContentView(dialogView);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        return alertDialog;
    }

    public static Dialog showIosDialog(Activity activity, String title, String content, String btn2, View.OnClickListener listener2) {
        // Short form: the left button gets a fixed cancel label and no listener, so it only
        // dismisses. The right button uses btn2 and listener2, both buttons are visible, the back
        // key cancels, and the colors from the layout are kept.
        return showIosDialog(activity, title, content, "取消", null, btn2, listener2, true, true, 0, 0);
    }

    /**
     * 此方法请慎重使用
     */
    public static Dialog showIosDialog(Activity activity, String title, String content, String btn1, View.OnClickListener listener1, String btn2, View.OnClickListener listener2, boolean showRight, boolean cancelable, int colorLeft, int colorRight) {
        // Forwards with is set to true. showIosDialog2 forwards the same arguments with is set to
        // false.
        return showIosDialog(activity, title, content, btn1, listener1, btn2, listener2, showRight, cancelable, colorLeft, colorRight, true);
    }

    /**
     * 此方法请慎重使用
     */
    public static Dialog showIosDialog2(Activity activity, String title, String content, String btn1, View.OnClickListener listener1, String btn2, View.OnClickListener listener2, boolean showRight, boolean cancelable, int colorLeft, int colorRight) {
        return showIosDialog(activity, title, content, btn1, listener1, btn2, listener2, showRight, cancelable, colorLeft, colorRight, false);

    }


    /**
     * 此方法请慎重使用
     */
    public static Dialog showIosDialog(Activity activity, String title, String content, String btn1, View.OnClickListener listener1, String btn2, View.OnClickListener listener2, boolean showRight, boolean cancelable, int colorLeft, int colorRight, boolean is) {
        // Forces the left button visible and uses style 0, so the close icon is hidden and content
        // is rendered as HTML.
        return showIosDialog(activity, title, content, btn1, listener1, btn2, listener2, true, showRight, cancelable, colorLeft, colorRight, is, 0);

    }

    /**
     * 此方法请慎重使用
     */
    public static Dialog showIosDialog(Activity activity, String title, String content, String btn1, View.OnClickListener listener1, String btn2, View.OnClickListener listener2, boolean showLeft, boolean showRight, boolean cancelable, int colorLeft, int colorRight, boolean is) {
        // Uses style 0: the close icon is hidden, the title goes in the normal title view, and
        // content is rendered as HTML.
        return showIosDialog(activity, title, content, btn1, listener1, btn2, listener2, showLeft, showRight, cancelable, colorLeft, colorRight, is, 0);

    }
    /**
     * 此方法请慎重使用
     */
    public static Dialog showIosDialogApk(Activity activity, String title, String content, String btn1, View.OnClickListener listener1, String btn2, View.OnClickListener listener2, boolean left, boolean cancelable, boolean flag, int colorLeft, int colorRight, boolean is) {
        // The parameter names here don't match the target's positions. left becomes showLeft,
        // cancelable becomes showRight, and flag becomes the real cancelable setting. style is 0,
        // so the close icon stays hidden.
        return showIosDialogApk(activity, title, content, btn1, listener1, btn2, listener2, left, cancelable, flag, colorLeft, colorRight, is, 0);


    }

    /**
     * 此方法请慎重使用
     */
    public static Dialog showIosDialog(Activity activity, String title, String content, String btn1, View.OnClickListener listener1, String btn2, View.OnClickListener listener2, boolean cancelable, boolean flag, int colorLeft, int colorRight, boolean is, int style) {
        // Positions shift here as well. showLeft is forced to true, the cancelable argument lands
        // in showRight, and flag becomes the dialog's cancelable setting; style is passed through.
        return showIosDialog(activity, title, content, btn1, listener1, btn2, listener2, true, cancelable, flag, colorLeft, colorRight, is, style);

    }

    /**
     * 此方法请慎重使用
     */
    public static Dialog showIosDialog(Activity activity, String title, String content, String btn1, View.OnClickListener listener1, String btn2, View.OnClickListener listener2, boolean showLeft, boolean showRight, boolean cancelable, int colorLeft, int colorRight, boolean is, int style) {

        // Core builder. Style 1 or 3 shows the close icon. Style 2 hides an empty title. Style 8
        // moves the title to the second title view. Style 3 turns two fixed ranges of content into
        // links; any other style renders content as HTML. The dialog is returned unshown, 300dp
        // wide and centered.
        final View view = View.inflate(activity, R.layout.dialog_confirm, null);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        final TextView btn_left = view.findViewById(R.id.dialog_left_btn);
        final TextView btn_right = view.findViewById(R.id.dialog_right_btn);
        final ImageView iv_close = view.findViewById(R.id.iv_close);
        if(style==1 || style==3){
            iv_close.setVisibility(View.VISIBLE);
        }else{
            iv_close.setVisibility(View.GONE);
        }
        // The close icon only dismisses; neither button listener runs.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        final View bottomLine = view.findViewById(R.id.bottom_line);
        // The divider's visibility follows showRight, not showLeft.
        bottomLine.setVisibility(showRight ? View.VISIBLE : View.GONE);
        // For style 2, a title that StringUtils.isEmpty reports as empty removes the title view
        // entirely.
        if(style==2){
            view.findViewById(R.id.dialog_title).setVisibility(StringUtils.isEmpty(title)?View.GONE:View.VISIBLE);
        }
        if(style==8){
            view.findViewById(R.id.dialog_title).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_title2).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.dialog_title2)).setText(title);

        }else {
            ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        }
        // The offsets are fixed indices into content, with exclusive ends. The first link covers
        // characters 12 to 17 and the second covers 19 to 24, so content needs at least 25
        // characters or setSpan throws IndexOutOfBoundsException. With 30 characters, character 18
        // and characters 25 to 29 stay plain.
        if(style==3){
            final TextView tv_one=view.findViewById(R.id.dialog_content);
            SpannableStringBuilder span=new SpannableStringBuilder();
            span.append(content);
            span.setSpan(new ClickableSpan() {//文本点击事件
                @Override
                public void onClick(View widget) {
                    // Each link opens WebViewActivity and passes the page address and header text
                    // in the url and title extras.
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", "http://api.app.example/html/Privacy.html");
                    intent.putExtra("title", "软件许可以及服务协议");
                    activity.startActivity(intent);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super is not called, so the default link color is skipped along with the
                    // underline. That is why the ForegroundColorSpan calls below color these
                    // ranges.
                    ds.setUnderlineText(false);
                }
            }, 12,18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//括号内from  to：范围：去掉想要显示的前后，其他内容
            // This is not the text that stays: the final setText, made after all four spans and
            // the movement method are in place, is what the view keeps.
            tv_one.setText(span);
            span.setSpan(new ClickableSpan() {//文本点击事件
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", "http://h5.app.example/privacy.html");
                    intent.putExtra("title", "隐私协议");
                    activity.startActivity(intent);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 19,25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//括号内from  to：范围：去掉想要显示的前后，其他内容
            tv_one.setText(span);

            span.setSpan(new ForegroundColorSpan(Color.parseColor("#0882FD")),12,18,Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置颜色，括号内from  to：范围：同上

            span.setSpan(new ForegroundColorSpan(Color.parseColor("#0882FD")),19, 25,Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置颜色，括号内from  to：范围：同上

            // Without LinkMovementMethod, taps never reach the ClickableSpan onClick methods.
            tv_one.setMovementMethod(LinkMovementMethod.getInstance());
            tv_one.setText(span);
        }else {

            ((TextView) view.findViewById(R.id.dialog_content)).setText(Html.fromHtml(content));
        }
        btn_left.setText(btn1);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling the listener; with a null listener the button simply
                // closes the dialog.
                dialog.dismiss();
                if (listener1 != null) {
                    listener1.onClick(view);
                }
            }
        });
        // colorLeft is a color resource id. 0 keeps the text color from the layout.
        if (colorLeft != 0) {
            btn_left.setTextColor(activity.getResources().getColor(colorLeft));
        }
        btn_right.setVisibility(showRight ? View.VISIBLE : View.GONE);
        // Both buttons' visibility is set after their text and listeners, so a hidden button keeps
        // its wiring.
        btn_left.setVisibility(showLeft ? View.VISIBLE : View.GONE);

        btn_right.setText(btn2);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener2 != null) {
                    listener2.onClick(view);
                }
            }
        });
        if (colorRight != 0) {
            btn_right.setTextColor(activity.getResources().getColor(colorRight));
        }
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is a fixed 300dp, converted to pixels for this screen, whatever the screen
        // size.
        attributes.width = DisplayUtil.dip2px(activity, 300);
        window.setGravity(Gravity.CENTER);
        // Dialog.create() exists only from API 21 on. It builds the dialog ahead of show(); older
        // versions skip it and build when the dialog is shown.
        if (Build.VERSION.SDK_INT >= 21) {
            dialog.create();
        }
        // Applied last. When false, neither the back key nor an outside touch cancels the dialog.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * 此方法请慎重使用
     */
    public static Dialog showIosDialogs2(Activity activity, String title, String content, String btn1, View.OnClickListener listener1, String btn2, View.OnClickListener listener2, boolean showLeft, boolean showRight, boolean cancelable, int colorLeft, int colorRight, boolean is, int style, View.OnClickListener onClickListener2) {

        // A copy of the core builder with different style rules. Only style 1 shows the close
        // icon, which also runs onClickListener2 after dismissing. Style 3 moves the title to the
        // second title view and also applies the link spans.
        final View view = View.inflate(activity, R.layout.dialog_confirm, null);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        final TextView btn_left = view.findViewById(R.id.dialog_left_btn);
        final TextView btn_right = view.findViewById(R.id.dialog_right_btn);
        final ImageView iv_close = view.findViewById(R.id.iv_close);
        if(style==1 ){
            iv_close.setVisibility(View.VISIBLE);
        }else{
            iv_close.setVisibility(View.GONE);
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (onClickListener2 != null) {
                    onClickListener2.onClick(view);
                }            }
        });
        final View bottomLine = view.findViewById(R.id.bottom_line);
        bottomLine.setVisibility(showRight ? View.VISIBLE : View.GONE);
        if(style==3){
            view.findViewById(R.id.dialog_title).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_title2).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.dialog_title2)).setText(title);

        }else {
            ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        }
        // Uses the same fixed offsets as the core builder, so content must be at least 25
        // characters long here too.
        if(style==3){
            final TextView tv_one=view.findViewById(R.id.dialog_content);
            SpannableStringBuilder span=new SpannableStringBuilder();
            span.append(content);
            span.setSpan(new ClickableSpan() {//文本点击事件
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", "http://api.app.example/html/Privacy.html");
                    intent.putExtra("title", "软件许可以及服务协议");
                    activity.startActivity(intent);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 12,18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//括号内from  to：范围：去掉想要显示的前后，其他内容
            tv_one.setText(span);
            span.setSpan(new ClickableSpan() {//文本点击事件
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", "http://h5.app.example/privacy.html");
                    intent.putExtra("title", "隐私协议");
                    activity.startActivity(intent);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 19,25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//括号内from  to：范围：去掉想要显示的前后，其他内容
            tv_one.setText(span);

            span.setSpan(new ForegroundColorSpan(Color.parseColor("#0882FD")),12,18,Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置颜色，括号内from  to：范围：同上

            span.setSpan(new ForegroundColorSpan(Color.parseColor("#0882FD")),19, 25,Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置颜色，括号内from  to：范围：同上

            tv_one.setMovementMethod(LinkMovementMethod.getInstance());
            tv_one.setText(span);
        }else {

            ((TextView) view.findViewById(R.id.dialog_content)).setText(Html.fromHtml(content));
        }
        btn_left.setText(btn1);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener1 != null) {
                    listener1.onClick(view);
                }
            }
        });
        if (colorLeft != 0) {
            btn_left.setTextColor(activity.getResources().getColor(colorLeft));
        }
        btn_right.setVisibility(showRight ? View.VISIBLE : View.GONE);
        btn_left.setVisibility(showLeft ? View.VISIBLE : View.GONE);

        btn_right.setText(btn2);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener2 != null) {
                    listener2.onClick(view);
                }
            }
        });
        if (colorRight != 0) {
            btn_right.setTextColor(activity.getResources().getColor(colorRight));
        }
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DisplayUtil.dip2px(activity, 300);
        window.setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= 21) {
            dialog.create();
        }
        dialog.setCancelable(cancelable);
        return dialog;
    }
    /**
     *
     *此方法请慎重使用
     * */
    public static Dialog showIosDialogApk(Activity activity, String title, String content, String btn1, View.OnClickListener listener1, String btn2, View.OnClickListener listener2, boolean showLeft, boolean showRight, boolean cancelable, int colorLeft, int colorRight, boolean is, int style) {

        // Variant built on dialog_confirm2. Clicks are caught by the RelativeLayout wrappers
        // around the button texts, so the whole button area responds. The close icon shows only
        // for style 1, and content is always rendered as HTML.
        final View view = View.inflate(activity, R.layout.dialog_confirm2, null);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        final TextView btn_left = (TextView) view.findViewById(R.id.dialog_left_btn);
        final TextView btn_right = (TextView) view.findViewById(R.id.dialog_right_btn);
        final RelativeLayout btn_left2 = (RelativeLayout) view.findViewById(R.id.dialog_left_btn_layout);
        final RelativeLayout btn_right2 = (RelativeLayout) view.findViewById(R.id.dialog_right_btn_layout);
        final ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setVisibility(style==1?View.VISIBLE:View.GONE);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        final View bottomLine = view.findViewById(R.id.bottom_line);
        // Unlike the other builders, the divider follows showLeft here.
        bottomLine.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.dialog_content)).setText(Html.fromHtml(content));
        btn_left.setText(btn1);
        btn_left2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener1 != null) {
                    listener1.onClick(view);
                }
            }
        });
        if (colorLeft != 0) {
            btn_left.setTextColor(activity.getResources().getColor(colorLeft));
        }
        btn_right.setVisibility(showRight ? View.VISIBLE : View.GONE);
        btn_left.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        btn_right2.setVisibility(showRight ? View.VISIBLE : View.GONE);
        btn_left2.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        // With no left button, the right button gets the filled bg_phone_apk background and white
        // text. Otherwise it gets a white background and primaryColor text. A nonzero colorRight
        // is applied afterwards and overrides either text color.
        if(!showLeft){
            btn_right.setBackground(activity.getResources().getDrawable(R.drawable.bg_phone_apk));
            btn_right.setTextColor(activity.getResources().getColor(R.color.white));

        }else{
            btn_right.setBackground(activity.getResources().getDrawable(R.color.white));
            btn_right.setTextColor(activity.getResources().getColor(R.color.primaryColor));

        }
        btn_right.setText(btn2);
        btn_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener2 != null) {
                    listener2.onClick(view);
                }
            }
        });
        if (colorRight != 0) {
            btn_right.setTextColor(activity.getResources().getColor(colorRight));
        }
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DisplayUtil.dip2px(activity, 300);
        window.setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= 21) {
            dialog.create();
        }
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static AlertDialog showBottomDialog(Context context, int layout, View.OnClickListener btn){
        // Builds a bottom sheet from a layout resource and shows it at once.
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.DialogStyleBottom).create();
        // show() must come before setContentView, because AlertDialog installs its own layout when
        // it is created and that would replace content set earlier.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(layout);
        // Uses the full screen width in pixels; the height wraps the layout.
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_up_down_animation);
        // Clearing this flag lets text fields in the layout bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.setCanceledOnTouchOutside(true);
        // btn is not used as a click handler: it is called once, right away, with the decor view
        // so the caller can find and wire views in the inflated layout.
        if (btn!= null) {
            btn.onClick(window.getDecorView());
        }
        return alertDialog;
    }
}
