package com.alvatia.yidui.fragment;

import android.content.Context;

import com.alvatia.yidui.adapter.MyMessageListAdapter;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * IM conversation screen that swaps in the app's own message adapter.
 */
public class MyConversationgFragment extends ConversationFragment {
    private MyMessageListAdapter adapter;

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // Kept so clear() can reach it. Before onResolveAdapter runs, adapter is null and clear()
        // does nothing.
        adapter = new MyMessageListAdapter(context);
        return adapter;
    }

    /**
     * Empties the messages already shown, after their history has been cleared.
     */
    public void clear() {
        if (adapter != null) {
            // Removing items alone does not redraw the list. The notify call makes the empty state
            // show.
            adapter.removeAll();
            adapter.notifyDataSetChanged();
        }
    }
}
