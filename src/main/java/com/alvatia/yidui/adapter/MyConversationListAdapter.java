/*
 * Replaces the RongIM conversation list row with its own layout. newView inflates the row and
 * stores a ButterKnife-bound ViewHolder in its tag, and bindView reads that holder back to fill
 * the title, last message, unread badge, avatar and divider from the UIConversation. Tapping a row
 * opens a private chat only when the cached user's au is "1"; otherwise a dialog appears whose
 * confirm button starts PersionMessageActivity. The Activity serves only as the dialog host, while
 * the Context inflates views, loads images and starts activities.
 */
package com.alvatia.yidui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.PersionMessageActivity;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.view.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class MyConversationListAdapter extends ConversationListAdapter {

    Context context;
    Activity activity;

    public MyConversationListAdapter(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
    }


    @Override
    protected View newView(Context context, final int position, ViewGroup parent) {
        // The Context argument is ignored in favor of the field, and the null parent drops the
        // layout_ attributes of the row's root.
        View convertView = LayoutInflater.from(this.context).inflate(R.layout.item_pulse_edge, null);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);
        return convertView;
    }


    @Override
    protected void bindView(View v, final int position, final UIConversation data) {

        final ViewHolder holder = (ViewHolder) v.getTag();
        holder.name.setText(data.getUIConversationTitle());
        holder.tvContent.setText(data.getConversationContent());
        // Counts above 99 show "99+", 1 to 99 show the exact number (42 shows "42"), and zero or
        // less hides the badge.
        if (data.getUnReadMessageCount() > 99) {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText("99+");
        } else if (data.getUnReadMessageCount() > 0) {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText(Integer.toString(data.getUnReadMessageCount()));
        } else {
            holder.tvCount.setVisibility(View.GONE);
        }
        // A null icon URL is swapped for a fixed string so Glide never receives null. The
        // placeholder and error images are both the default avatar, and SOURCE caching stores the
        // original download on disk.
        Glide.with(context)
                .load(data.getIconUrl() == null ? "aaaa" : data.getIconUrl() + "")
                .placeholder(R.mipmap.morentouxiang)
                .error(R.mipmap.morentouxiang)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.headImg);
        // The bottom divider is hidden only on the row whose position equals getCount minus one at
        // bind time.
        if (position == getCount() - 1) {
            holder.bottom_view.setVisibility(View.GONE);
        } else {
            holder.bottom_view.setVisibility(View.VISIBLE);
        }
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current user is read from UserInfoCache on each tap, so a change to au after
                // binding applies to the next tap.
                if ("1".equals(UserInfoCache.init().getUser().getAu())) {
                    RongIM.getInstance().startPrivateChat(context, data.getConversationTargetId(), "");
                } else {
                    DialogUtil.showIosDialog(activity, "", "主人，麻烦您先认证<br>才能联系TA", "残忍拒绝", null, "去认证", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(context, PersionMessageActivity.class);
                            context.startActivity(intent);
                        }
                    }, true, true, 0, 0).show();
                }
            }
        });
        holder.ll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * The fields are package-visible because the binding class assigns them directly.
     */
    static class ViewHolder {
        CircleImageView headImg;
        TextView name;
        TextView tvContent;
        TextView tvCount;
        View bottom_view;
        RelativeLayout ll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
