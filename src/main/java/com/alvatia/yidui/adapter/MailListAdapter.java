/*
 * Shows contacts grouped under letter headers: each RecyclerView row binds one MailListInfo,
 * writes its letter_res header and fills a nested MyListView with a fresh MailTextAdapter over
 * that group's user_info entries. Button taps in a nested row go from MailTextAdapter's
 * OnMailClickListener up to this adapter's onMailListClickListener as a (group, index) pair. A
 * host therefore registers one listener here to learn which entry in which group was tapped.
 */
package com.alvatia.yidui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatia.yidui.R;
import com.alvatia.yidui.model.MailListInfo;
import com.alvatia.yidui.view.MyListView;

import java.util.ArrayList;

public class MailListAdapter extends RecyclerView.Adapter<MailListAdapter.ViewHolder> {
    public Context context;
    /**
     * The constructor replaces this with the caller's list, so the adapter reads that list
     * directly and changes to it show only after a notify call.
     */
    public ArrayList<MailListInfo> list = new ArrayList<>();
    public onMailListClickListener onMailListClickListener;

    public MailListAdapter(Context context, ArrayList<MailListInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MailListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.mail_list_item, parent, false);
        return new MailListAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final MailListAdapter.ViewHolder holder, final int position) {
        MailListInfo info = list.get(position);
        holder.tv.setText(info.letter_res);
        // Only the first group row shows its line view. The else branch is needed because a
        // recycled holder keeps the visibility set for an earlier position.
        if (position == 0) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }
        // A new inner adapter is built on every bind, so its listener always reports the position
        // of the group it was bound with.
        MailTextAdapter mailTextAdapter = new MailTextAdapter(context, info.user_info);
        holder.listView.setAdapter(mailTextAdapter);
        mailTextAdapter.setOnMailClickListener(new MailTextAdapter.OnMailClickListener() {
            @Override
            public void onMailClick(int index) {
                // Taps are dropped while no outer listener is set; position is the group index
                // captured at bind time.
                if (MailListAdapter.this.onMailListClickListener != null) {
                    MailListAdapter.this.onMailListClickListener.onClick(position, index);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv, line;
        MyListView listView;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            listView = (MyListView) itemView.findViewById(R.id.listview);
            line = (TextView) itemView.findViewById(R.id.line);
        }
    }

    public void setOnMailListClickListener(MailListAdapter.onMailListClickListener onMailListClickListener) {
        this.onMailListClickListener = onMailListClickListener;
    }

    public interface onMailListClickListener {
        /**
         * The first argument is the group position and the second the entry inside that group.
         */
        void onClick(int group, int index);
    }
}
