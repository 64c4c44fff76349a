// Replacement for RongCloud IMKit's MessageListAdapter (not served by Maven Central): one row per
// message, the sender's name over the body; sent messages on the right, received on the left.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.R;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class MessageListAdapter extends BaseAdapter<UIMessage> {

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_message, group, false);
        ViewHolder holder = new ViewHolder();
        holder.nameView = (TextView) view.findViewById(R.id.rc_title);
        holder.contentView = (ProviderContainerView) view.findViewById(R.id.rc_content);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        UserInfo userInfo = data.getUserInfo();
        holder.nameView.setText(userInfo != null ? userInfo.getName() : data.getSenderUserId());
        ((LinearLayout) v).setGravity(data.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
        // Every content is shown as text here; IMKit picks a view per message type.
        View content = holder.contentView.inflate(R.layout.rc_item_text_message);
        ((TextView) content.findViewById(android.R.id.text1)).setText(UIConversation.textOf(data.getMessage().getContent()));
    }

    public static class ViewHolder {
        public TextView nameView;
        public ProviderContainerView contentView;
    }
}
