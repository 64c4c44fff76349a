/*
 * Lists SubscriberMyBean entries, each with an avatar, name and type, abbreviation and post, an
 * HTML description and a subscribe button. Every bind restyles the button from is_sub and sets VIP
 * badge visibility from both the bean and a stored audit flag. Taps go to one OnClickListener: the
 * button reports its position and a code picked from is_sub at tap time, and the whole row reports
 * only its position.
 */
package com.alvatia.yidui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvatia.yidui.R;
import com.alvatia.yidui.model.SubscriberMyBean;
import com.alvatia.yidui.utils.SPUtil;

import java.util.ArrayList;

public class QudaoAdapter extends RecyclerView.Adapter<QudaoAdapter.ViewHolder> {
    public Context context;
    public ArrayList<SubscriberMyBean> list = new ArrayList<>();
    public OnClickListener onClickListener;

    public QudaoAdapter(Context context, ArrayList<SubscriberMyBean> list) {
        // The caller's list is kept as is, so items added to it appear only after a notify call.
        this.list = list;
        this.context = context;
    }

    @Override
    public QudaoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search2, parent, false);
        return new QudaoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QudaoAdapter.ViewHolder holder, final int position) {
        final SubscriberMyBean bean = list.get(position);
        // The same default image covers loading and failure, and dontAnimate keeps recycled rows
        // from fading in.
        Glide.with(context)
                .load(bean.getImg())
                .placeholder(R.mipmap.leftxiaodui)
                .error(R.mipmap.leftxiaodui)
                .dontAnimate()
                .into(holder.headImg);
        holder.tvName.setText(bean.getName() + " | " + bean.getType());
        holder.company.setText(bean.getAbbreviation() + " | " + bean.getPost());
        // The label is colored #333333 through an HTML font tag, and the description follows
        // without styling; any markup in the description is parsed as well.
        String mes = "<font color='#333333'>简介: </font>" + bean.getDesc();
        holder.mes.setText(Html.fromHtml(mes));
        // When the auditshielding flag in the "app" preferences is true, the VIP badge is hidden
        // on every row; otherwise it shows only when is_vip is non-zero.
        if (SPUtil.readBoolean("app", "auditshielding", false)) {
            holder.isVip.setVisibility(View.GONE);
        } else {
            holder.isVip.setVisibility(bean.getIs_vip() == 0 ? View.GONE : View.VISIBLE);
        }
        // is_sub 0 selects the subscribe label, color_B69E4F text and bg_white_bt; any other value
        // selects the subscribed label, text_color_999999 and the rounded outline.
        holder.btnTv.setText(bean.getIs_sub() == 0 ? "订阅TA" : "已订阅");
        holder.btnTv.setTextColor(context.getResources().getColor(bean.getIs_sub() == 0 ? R.color.color_B69E4F : R.color.text_color_999999));
        holder.btnTv.setBackground(context.getResources().getDrawable(bean.getIs_sub() == 0 ? R.drawable.bg_white_bt : R.drawable.shape_circle_line_dcdcdc_round));
        holder.btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // is_sub is read from bean when the tap happens, so a change made to the same
                    // object after binding decides the code.
                    if (bean.getIs_sub() == 0) {
                        onClickListener.onClicktv(position, 1);
                    } else {
                        onClickListener.onClicktv(position, 2);
                    }

                }

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // position is captured at bind time, so it is the index this row had when it
                    // was last bound.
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
     * 条目及订阅按钮的点击监听
     */
    public interface OnClickListener {
        /**
         * 点击订阅按钮，type 为 1 表示订阅，2 表示已订阅
         */
        void onClicktv(int position, int type);
        //点击条目
        void onClickitem(int position);
    }
}
