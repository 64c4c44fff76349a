package com.alvatia.yidui.activity.xdFragment1;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.alvatia.yidui.R;
import com.alvatia.yidui.model.HomeBean;
import com.alvatia.yidui.model.PeoplePulseSquareBean;

import java.util.List;

/**
 * Recommended feed mixing information cards (HomeBean.AdvertisementBean) and people cards
 * (PeoplePulseSquareBean). Each kind has its own row layout; binding is left to the Listener.
 */
public class MyRecyclerViewAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * The layouts passed to super are in the same order as these values: info first, then people.
     */
    private static final int TYPE_INFO = 0;
    private static final int TYPE_PEOPLE = 1;

    private Listener listener;

    public interface Listener {
        void onBindAdvertisementBean(BaseViewHolder holder, HomeBean.AdvertisementBean item);

        void onBindPeoplePulseSquareBean(BaseViewHolder holder, PeoplePulseSquareBean bean);
    }

    @SuppressWarnings("unchecked")
    public MyRecyclerViewAdapter(List data) {
        super(data, R.layout.item_recommend_info, R.layout.item_recommend_people);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Anything that is not a PeoplePulseSquareBean, null included, gets the info layout.
        return getData().get(position) instanceof PeoplePulseSquareBean ? TYPE_PEOPLE : TYPE_INFO;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // With no listener, rows are created but left unbound, so set the listener before data
        // arrives.
        if (listener == null) {
            return;
        }
        // Items of any other type get the info layout but are never bound.
        if (item instanceof HomeBean.AdvertisementBean) {
            listener.onBindAdvertisementBean(helper, (HomeBean.AdvertisementBean) item);
        } else if (item instanceof PeoplePulseSquareBean) {
            listener.onBindPeoplePulseSquareBean(helper, (PeoplePulseSquareBean) item);
        }
    }
}
