/*
 * Renders one contact group as ListView rows showing a shortened name, the mobile number and an
 * action button whose label and style depend on user_state. The holder is cached in each row's
 * tag, so recycled rows skip the findViewById lookups. Each button reports its row position
 * through OnMailClickListener, which MailListAdapter sets so that taps are forwarded with the
 * group position attached.
 */
package com.alvatia.yidui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvatia.yidui.R;
import com.alvatia.yidui.model.MailInfo;

import java.util.ArrayList;

public class MailTextAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<MailInfo> list = new ArrayList<>();
    public OnMailClickListener onMailClickListener;

    public MailTextAdapter(Context context, ArrayList<MailInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so they do not stay with an entry when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflating with a null parent drops the layout_ attributes of the XML root, so the
            // ListView applies its default row params.
            view = LayoutInflater.from(context).inflate(R.layout.mail_list_text_item, null);
            holder = new ViewHolder();
            holder.btn = (TextView) view.findViewById(R.id.btn);
            holder.line = (TextView) view.findViewById(R.id.line);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.phone = (TextView) view.findViewById(R.id.phone);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MailInfo info = list.get(position);
        try {
            // Names longer than four characters are cut to the first three plus "...": a
            // nine-character name such as "Alexandra" shows "Ale...", while a four-character name
            // stays whole.
            if (info.user_name.length() > 4) {
                String substring = info.user_name.substring(0, 3);
                holder.name.setText(substring + "...");
            } else {
                holder.name.setText(info.user_name);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.name.setText(info.user_name);
        }

        holder.phone.setText(info.mobile);
        // user_state 1 gets the contact label, an unselected button and the f0882FD text color;
        // any other value gets the invite label, a selected button and white text.
        if (info.user_state == 1) {
            holder.btn.setTextColor(context.getResources().getColor(R.color.f0882FD));
            holder.btn.setText("联系TA");
            holder.btn.setSelected(false);
        } else {
            holder.btn.setText("邀请TA");
            holder.btn.setSelected(true);
            holder.btn.setTextColor(context.getResources().getColor(R.color.white));
        }
        // Only the last row in the group hides its divider, and the else branch resets a line that
        // a recycled view had hidden.
        if (position == list.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMailClickListener != null) {
                    onMailClickListener.onMailClick(position);
                }

            }
        });
        return view;
    }

    public void setOnMailClickListener(OnMailClickListener onMailClickListener) {
        this.onMailClickListener = onMailClickListener;
    }

    class ViewHolder {
        TextView phone, name, btn, line;
    }

    public interface OnMailClickListener {
        void onMailClick(int position);
    }
}
