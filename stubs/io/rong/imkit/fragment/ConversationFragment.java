// Replacement for RongCloud IMKit's ConversationFragment (not served by Maven Central): the messages
// of one private conversation from the in-memory hub, an input box and a send button. Showing the
// messages marks them read.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.ImHub;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private Uri mUri;
    private String mTargetId;
    private MessageListAdapter mAdapter;
    private ListView mList;
    private EditText mInput;
    private final Runnable mRefresh = this::refresh;

    /**
     * Only targetId is read from the URI; the conversation type in its path is ignored, while
     * IMKit uses both.
     */
    public void setUri(Uri uri) {
        mUri = uri;
        mTargetId = uri.getQueryParameter("targetId");
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rc_fr_conversation, container, false);
        mList = (ListView) view.findViewById(R.id.rc_list);
        mAdapter = onResolveAdapter(getActivity());
        mList.setAdapter(mAdapter);
        mInput = (EditText) view.findViewById(R.id.rc_edit_text);
        view.findViewById(R.id.rc_send_toggle).setOnClickListener(v -> send());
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

    private void send() {
        String text = mInput.getText().toString();
        String me = RongIMClient.getInstance().getCurrentUserId();
        if (TextUtils.isEmpty(text.trim()) || me == null || mTargetId == null) {
            return;
        }
        ImHub.send(me, mTargetId, TextMessage.obtain(text));
        mInput.setText("");
        refresh();
    }

    private void refresh() {
        String me = RongIMClient.getInstance().getCurrentUserId();
        if (mAdapter == null || me == null || mTargetId == null) {
            return;
        }
        mAdapter.removeAll();
        for (Message message : ImHub.getMessages(me, mTargetId)) {
            mAdapter.add(new UIMessage(message));
        }
        mAdapter.notifyDataSetChanged();
        mList.setSelection(mAdapter.getCount() - 1);
        if (ImHub.getUnreadCount(me, mTargetId) > 0) {
            ImHub.clearUnread(me, mTargetId);
            RongIM.getInstance().notifyConversationChanged();
        }
    }
}
