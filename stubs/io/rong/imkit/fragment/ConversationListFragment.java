// Replacement for RongCloud IMKit's ConversationListFragment (not served by Maven Central): lists
// the connected user's conversations from the in-memory hub, latest first, refreshed while shown.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.ImHub;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment {
    private Uri mUri;
    private ConversationListAdapter mAdapter;
    private final Runnable mRefresh = this::refresh;

    public ConversationListFragment() {
    }

    /**
     * The URI is only stored; every conversation is listed, whereas IMKit picks the shown types
     * from its query parameters.
     */
    public void setUri(Uri uri) {
        mUri = uri;
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rc_fr_conversationlist, container, false);
        mAdapter = onResolveAdapter(getActivity());
        ((ListView) view.findViewById(R.id.rc_list)).setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().addConversationChangedListener(mRefresh);
        refresh();
    }

    @Override
    public void onPause() {
        RongIM.getInstance().removeConversationChangedListener(mRefresh);
        super.onPause();
    }

    private void refresh() {
        String me = RongIMClient.getInstance().getCurrentUserId();
        if (mAdapter == null) {
            return;
        }
        mAdapter.removeAll();
        if (me != null) {
            for (Conversation conversation : ImHub.getConversations(me)) {
                mAdapter.add(new UIConversation(conversation));
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
