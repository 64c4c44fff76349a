/*
 * Restyles RongIM chat messages after the base adapter has bound them. In private conversations,
 * text bubbles get a fixed color and 19sp size, and the sender name view is filled and then
 * usually hidden. The text view's max width goes to OnCallck on each text-message bind, so a host
 * registered through setOnCallck receives it as rows are bound.
 */
package com.alvatia.yidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.alvatia.yidui.R;
import com.alvatia.yidui.utils.ScreenPxdpUtils;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class MyMessageListAdapter extends MessageListAdapter {
    Context context;

    public MyMessageListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void bindView(View parent, int position, UIMessage data) {
        // The base binding runs first because this method then reads the tag and the inflated
        // content view that the base binding prepares.
        super.bindView(parent, position, data);

        if (data == null)
            return;
        ViewHolder holder = (ViewHolder) parent.getTag();
        // Returns early on rows that carry no holder in their tag.
        if (holder == null)
            return;

        // Every message first makes the name visible; the private-conversation branches below may
        // hide it again, while other conversation types keep it shown.
        holder.nameView.setVisibility(View.VISIBLE);
        UserInfo userInfo = data.getUserInfo();
        if (data.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
            if (data.getMessage().getContent() instanceof TextMessage) {
                // Sent text is black and received text uses color_363842; both get the same size
                // and report the max width.
                if (data.getMessageDirection() == Message.MessageDirection.SEND) {

                    // 设置文本消息的颜色和字号
                    AutoLinkTextView textview = (AutoLinkTextView) holder.contentView.getCurrentInflateView().findViewById(android.R.id.text1);
                    textview.setTextColor(Color.BLACK);
                    textview.setTextSize(19.0f);
                    Log.e("width111", textview.getMaxWidth() + "," + textview.getWidth());
                    if (null != onCallck) {
                        onCallck.onCallck(textview.getMaxWidth());
                    }
                    // The screen width minus 113dp is only logged here and is not applied to any
                    // view.
                    Log.e("width", (int) (ScreenPxdpUtils.screenWidth - ScreenPxdpUtils.density * 113) + "");
                } else {
                    AutoLinkTextView textview = (AutoLinkTextView) holder.contentView.getCurrentInflateView().findViewById(android.R.id.text1);
                    textview.setTextColor(context.getResources().getColor(R.color.color_363842));
                    textview.setTextSize(19.0f);
                    if (null != onCallck) {
                        onCallck.onCallck(textview.getMaxWidth());
                    }
                }

            }
            // When the message carries no user info, it is taken from RongUserInfoManager, keyed
            // by the sender id for sent messages and by the target id for received ones.
            if (userInfo == null) {
                if (data.getMessageDirection() == Message.MessageDirection.SEND) {
                    userInfo = RongUserInfoManager.getInstance().getUserInfo(data.getSenderUserId());
                } else {
                    userInfo = RongUserInfoManager.getInstance().getUserInfo(data.getTargetId());
                }
            }
            // For any object name but RC:InfoNtf, a known user's name is written but hidden, while
            // an unknown user falls back to the sender id and stays visible. RC:InfoNtf always
            // hides the name.
            if (!data.getObjectName().equals("RC:InfoNtf")) {
                if (userInfo != null) {
                    holder.nameView.setText(userInfo.getName());
                    holder.nameView.setVisibility(View.GONE);
                } else {
                    holder.nameView.setText(data.getSenderUserId());
                }
            } else {
                holder.nameView.setVisibility(View.GONE);
            }

        }
    }

    public View.OnContextClickListener onContextClickListener;

    public void setOnContextClickListener(View.OnContextClickListener onContextClickListener) {
        this.onContextClickListener = onContextClickListener;
    }

    public interface OnCallck {
        void onCallck(int width);
    }

    public OnCallck onCallck;

    public void setOnCallck(OnCallck onCallck) {
        this.onCallck = onCallck;
    }
}
