/*
 * Shows chosen image file paths as square thumbnails, plus one trailing add slot while fewer than
 * maxSize images are chosen. getItemCount sets the row count, and onBindViewHolder falls back to
 * the add icon when list.get throws for the slot past the last image. OnClick reports type 1 for a
 * tap on the add slot and type 2 for a tap on a thumbnail's close button.
 */
package com.alvatia.yidui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvatia.yidui.R;
import com.alvatia.yidui.utils.ListUtil;
import com.alvatia.yidui.utils.ScreenPxdpUtils;
import com.alvatia.yidui.utils.StringUtils;
import com.alvatia.yidui.widget.RoundImageViews;

import java.io.File;
import java.util.List;

public class SelectImageAdapter extends RecyclerView.Adapter<SelectImageAdapter.ViewHolder> {

    private List<String> list = null;
    private Context context;
    /**
     * Caps the item count; the constructor overwrites this default.
     */
    private int maxSize = 4;

    public SelectImageAdapter(Context context, List<String> list, int maxSize) {
        this.context = context;
        this.list = list;
        this.maxSize = maxSize;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.feedback_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.image.getLayoutParams();
        // Four tiles share the screen width less 48dp. At 1080px wide and density 3, (1080 - 144)
        // / 4 = 234px per side, with a 24px right margin.
        int width = (int) ((ScreenPxdpUtils.screenWidth - ScreenPxdpUtils.density * 48) / 4);
        layoutParams.width = width;
        layoutParams.height = width;
        layoutParams.rightMargin = (int) (ScreenPxdpUtils.density * 8);
        holder.image.setLayoutParams(layoutParams);

        // An index at or beyond the list size makes list.get throw, and the catch turns that slot
        // into the add button with no close icon.
        try {
            String url = list.get(position);
            Glide.with(context).load(new File(url)).centerCrop().dontAnimate().into(holder.image);
            // An empty path still goes to Glide, but the close button stays hidden for it.
            if (!StringUtils.isEmpty(url)) {
                holder.close.setVisibility(View.VISIBLE);
            } else {
                holder.close.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // 超出已选图片范围的位置显示添加按钮
            holder.close.setVisibility(View.GONE);
            if (maxSize != 4) {
                Glide.with(context).load(R.mipmap.yijianfankui_tianjiatupian).centerCrop().dontAnimate().into(holder.image);
            } else {
                Glide.with(context).load(R.mipmap.yijianfankui_tianjiatupian).centerCrop().dontAnimate().into(holder.image);
            }
        }
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClick != null) {
                    // The close tap reports the position captured at this bind.
                    onClick.onClick(2, position);
                }
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the add slot, whose index equals the image count, reacts to image taps;
                // thumbnail taps are ignored.
                if (position == ListUtil.getSize(list)) {
                    if (onClick != null) {
                        onClick.onClick(1, position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With maxSize 4, two images give 3 items (index 2 is the add slot), and four images give
        // 4 items with no add slot.
        if (ListUtil.getSize(list) < maxSize) {
            return ListUtil.getSize(list) + 1;
        } else {
            return maxSize;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageViews image;
        ImageView close;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (RoundImageViews) itemView.findViewById(R.id.image);
            close = (ImageView) itemView.findViewById(R.id.close);
        }
    }

    public OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void onClick(int type, int position);
    }
}
