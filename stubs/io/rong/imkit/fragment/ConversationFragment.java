/* Stand-in for the RongCloud IM SDK (not served): lets the app's calls run; there is no IM server, so it never connects. */
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

/** The conversation screen: an empty message list (no messages arrive without an IM server). */
public class ConversationFragment extends Fragment {
    private Uri uri;
    private MessageListAdapter adapter;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getTargetId() {
        Uri data = conversationUri();
        return data == null ? null : data.getQueryParameter("targetId");
    }

    public Conversation.ConversationType getConversationType() {
        Uri data = conversationUri();
        if (data == null || data.getLastPathSegment() == null) {
            return null;
        }
        try {
            return Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private Uri conversationUri() {
        if (uri == null && getActivity() != null && getActivity().getIntent() != null) {
            uri = getActivity().getIntent().getData();
        }
        return uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView list = new ListView(inflater.getContext());
        adapter = onResolveAdapter(inflater.getContext());
        list.setAdapter(adapter);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    public MessageListAdapter getMessageAdapter() {
        return adapter;
    }

    /** Called by the SDK to load older messages; with no server there are none. */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count, IHistoryDataResultCallback<List<Message>> callback) {
        if (callback != null) {
            callback.onResult(null);
        }
    }
}
