/*
 * Conversation list from RongIM's kit that replaces the default adapter with
 * MyConversationListAdapter.
 */
package com.alvatia.yidui.fragment;

import android.content.Context;

import com.alvatia.yidui.adapter.MyConversationListAdapter;
import com.alvatia.yidui.app.App;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class MyConversationListFragment  extends ConversationListFragment {
    public MyConversationListFragment() {
        super();
    }

    /**
     * Asks the app to refresh user info whenever an adapter is resolved, before building the
     * custom adapter with the hosting activity.
     */
    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        App.getInstance().refreshUserInfo();//刷新用户信息
        return new MyConversationListAdapter(context,getActivity());
    }
}
