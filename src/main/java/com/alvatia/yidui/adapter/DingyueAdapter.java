package com.alvatia.yidui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvatia.yidui.R;
import com.alvatia.yidui.model.MyPeoplePulseBean;
import com.alvatia.yidui.utils.SPUtil;

import java.util.ArrayList;

/**
 * Rows of the people the user subscribes to, each with a "联系TA" button.
 */
public class DingyueAdapter extends RecyclerView.Adapter<DingyueAdapter.ViewHolder> {
    public Context context;
    public ArrayList<MyPeoplePulseBean> list = new ArrayList<>();
    public OnClickListener onClickListener;

    /**
     * The list is kept by reference, so the caller must notify after changing it.
     */
    public DingyueAdapter(Context context, ArrayList<MyPeoplePulseBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public DingyueAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search2, parent, false);
        return new DingyueAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DingyueAdapter.ViewHolder holder, final int position) {
        // The click callbacks report the position this row was bound at. After an insert or
        // remove, the rows must be rebound for the index to match the list.
        final MyPeoplePulseBean bean = list.get(position);
        // The placeholder shows while loading and also when the image is missing or fails.
        // dontAnimate turns off Glide's fade-in.
        Glide.with(context)
                .load(bean.getImg())
                .placeholder(R.mipmap.leftxiaodui)
                .error(R.mipmap.leftxiaodui)
                .dontAnimate()
                .into(holder.headImg);
        // String concatenation prints null fields as "null", for example name "A" with a null type
        // shows "A | null".
        holder.tvName.setText(bean.getName() + " | " + bean.getType());
        holder.company.setText(bean.getAbbreviation() + " | " + bean.getPost());
        holder.mes.setText("最近发布: " + bean.getContent());
        // When the flag auditshielding in the "app" preferences is true, the VIP badge is hidden
        // on every row. Otherwise it shows for any non-zero is_vip.
        if (SPUtil.readBoolean("app", "auditshielding", false)) {
            holder.isVip.setVisibility(View.GONE);
        } else {
            holder.isVip.setVisibility(bean.getIs_vip() == 0 ? View.GONE : View.VISIBLE);
        }
        // Text, colour and background are set on every bind because holders are reused across
        // rows.
        holder.btnTv.setText("联系TA");
        holder.btnTv.setTextColor(context.getResources().getColor(R.color.color_B69E4F));
        holder.btnTv.setBackground(context.getResources().getDrawable(R.drawable.bg_white_bt));
        holder.btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setOnClickListener is called do nothing.
                if (onClickListener != null) {
                    onClickListener.onClicktv(position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClickitem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headImg;
        ImageView isVip;
        TextView tvName, company, btnTv, mes;

        public ViewHolder(View itemView) {
            super(itemView);
            headImg = (ImageView) itemView.findViewById(R.id.head_img);
            tvName = (TextView) itemView.findViewById(R.id.name);
            isVip = (ImageView) itemView.findViewById(R.id.is_vip);
            company = (TextView) itemView.findViewById(R.id.company);
            btnTv = (TextView) itemView.findViewById(R.id.btn_tv);
            mes = (TextView) itemView.findViewById(R.id.mes);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Clicks on a row's "联系TA" button and on the row itself.
     */
    public interface OnClickListener {
        void onClicktv(int position);

        void onClickitem(int position);
    }
}
