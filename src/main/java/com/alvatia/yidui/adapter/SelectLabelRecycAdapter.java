/*
 * Shows one row per Boolean in isnoSelect, with the row's check image visible only when its flag
 * is true. The list is read on every bind, so a caller that flips a flag and notifies the adapter
 * changes that row's mark. Nothing here changes the flags.
 */
package com.alvatia.yidui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvatia.yidui.R;

import java.util.List;

public class SelectLabelRecycAdapter extends RecyclerView.Adapter<SelectLabelRecycAdapter.ViewHold> {
    private Context context;
    private List<Boolean> isnoSelect;

    public SelectLabelRecycAdapter(Context context, List<Boolean> isnoSelect) {
        this.context = context;
        this.isnoSelect = isnoSelect;
    }

    @Override
    public ViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root drops the layout_ attributes of the row's root element.
        View view = View.inflate(context, R.layout.select_label_item, null);
        return new ViewHold(view);
    }

    @Override
    public void onBindViewHolder(ViewHold hold, int position) {
        // Both branches are needed because a recycled holder keeps the visibility set for its
        // previous position.
        if (isnoSelect.get(position)) {
            hold.img.setVisibility(View.VISIBLE);
        } else {
            hold.img.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return isnoSelect == null ? 0 : isnoSelect.size();
    }

    class ViewHold extends RecyclerView.ViewHolder {
        private RelativeLayout rela;
        private TextView tv;
        private ImageView img;

        /**
         * rela and the check image img are looked up; tv is never assigned.
         */
        public ViewHold(View view) {
            super(view);
            rela = (RelativeLayout) view.findViewById(R.id.rela);
            img = (ImageView) view.findViewById(R.id.iv);

        }
    }
}
