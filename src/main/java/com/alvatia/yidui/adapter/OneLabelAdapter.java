package com.alvatia.yidui.adapter;

import android.view.View;

import com.alvatia.yidui.R;
import com.alvatia.yidui.model.SelectLabelBean;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import java.util.ArrayList;

/**
 * The user's labels as chips, of which at most one is chosen; a second tap on the chosen one
 * clears it.
 */
public class OneLabelAdapter extends BaseQuickAdapter<SelectLabelBean.ErBean, BaseViewHolder> {
    /** Index of the chosen label, -1 for none. */
    private int selected = -1;

    public OneLabelAdapter() {
        super(R.layout.item_label, new ArrayList<SelectLabelBean.ErBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectLabelBean.ErBean item) {
        helper.setText(R.id.tv, item.getName());
        // indexOf returns the first equal element, so two equal labels would share one index and
        // one selection.
        final int index = mData.indexOf(item);
        helper.getView(R.id.tv).setSelected(index == selected);
        helper.setVisible(R.id.iv, index == selected ? View.VISIBLE : View.INVISIBLE);
        helper.setOnClickListener(R.id.tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chosen chip clears it, and tapping another moves the choice. The
                // full refresh redraws both the old chip and the new one.
                selected = selected == index ? -1 : index;
                notifyDataSetChanged();
            }
        });
    }

    /** Shows the labels of a label list reply, none chosen. */
    public void setLabels(String json) {
        mData.clear();
        mData.addAll(SelectLabelBean.allLabels(json));
        // The old index refers to the previous list, so the choice is reset along with the data.
        selected = -1;
        notifyDataSetChanged();
    }

    /** The chosen label's id, "" for none. */
    public String getSelectedId() {
        // The id is turned into text, for example id 7 gives "7".
        return selected < 0 ? "" : mData.get(selected).getId() + "";
    }
}
