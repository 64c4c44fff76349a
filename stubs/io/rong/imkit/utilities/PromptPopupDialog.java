// Replacement for RongCloud IMKit's PromptPopupDialog (not served by Maven Central): a confirm
// dialog over the given layout, in which it looks up popup_dialog_message, popup_dialog_button_ok
// and popup_dialog_button_cancel.
package io.rong.imkit.utilities;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.rong.imkit.R;

public class PromptPopupDialog {
    private final Context mContext;
    private final String mMessage;
    private int mLayoutRes;
    private OnPromptButtonClickedListener mListener;

    public interface OnPromptButtonClickedListener {
        void onPositiveButtonClicked();
    }

    public static PromptPopupDialog newInstance(Context context, String message) {
        return new PromptPopupDialog(context, message);
    }

    private PromptPopupDialog(Context context, String message) {
        mContext = context;
        mMessage = message;
    }

    public PromptPopupDialog setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public PromptPopupDialog setPromptButtonClickedListener(OnPromptButtonClickedListener listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        final Dialog dialog = new Dialog(mContext);
        // With no setLayoutRes call the id stays 0 and inflating fails, whereas IMKit falls back
        // to its own prompt layout.
        View view = LayoutInflater.from(mContext).inflate(mLayoutRes, null);
        TextView message = (TextView) view.findViewById(R.id.popup_dialog_message);
        if (message != null) {
            message.setText(mMessage);
        }
        View ok = view.findViewById(R.id.popup_dialog_button_ok);
        if (ok != null) {
            ok.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onPositiveButtonClicked();
                }
                dialog.dismiss();
            });
        }
        View cancel = view.findViewById(R.id.popup_dialog_button_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.setContentView(view);
        dialog.show();
    }
}
