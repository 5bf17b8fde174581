package com.ralvadex.msgcenter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.msgcenter.MsgCenterService;
import com.ralvadex.msgcenter.R;
import com.ralvadex.rongyun.model.ShareKey;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * The recent chats (one-to-one and group) from the IM client, newest first; a tap opens the chat.
 * In share mode (the share-into-a-chat screen) it carries the content to share.
 */
public class MessageTabFragment extends BPBaseFragment {

    private final List<Conversation> conversations = new ArrayList<>();
    private RecyclerView chatList;
    private TextView emptyView;

    public static MessageTabFragment newInstance() {
        return new MessageTabFragment();
    }

    public static MessageTabFragment newShareInstance(boolean isShare, String contentId, String contentTitle,
                                                      List<String> contentImageUrls, String contentType, String contentSummary) {
        MessageTabFragment fragment = new MessageTabFragment();
        Bundle args = new Bundle();
        args.putBoolean("isShare", isShare);
        args.putString(ShareKey.contentId, contentId);
        args.putString(ShareKey.contentTitle, contentTitle);
        args.putStringArrayList(ShareKey.contentImageURLs, contentImageUrls == null ? null : new ArrayList<>(contentImageUrls));
        args.putString(ShareKey.contentType, contentType);
        args.putString(ShareKey.contentSummary, contentSummary);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isShare() {
        return getArguments() != null && getArguments().getBoolean("isShare");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.msg_fragment_message_tab, container, false);
        chatList = view.findViewById(R.id.msg_rv_chats);
        emptyView = view.findViewById(R.id.msg_tv_chat_empty);
        chatList.setLayoutManager(new LinearLayoutManager(getContext()));
        chatList.setAdapter(new ChatAdapter());
        loadConversations();
        return view;
    }

    public void loadConversations() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                conversations.clear();
                if (list != null) {
                    conversations.addAll(list);
                }
                showConversations();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                conversations.clear();
                showConversations();
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    /** Marks every chat read. */
    public void clearAllUnread() {
        for (Conversation conversation : conversations) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(), conversation.getTargetId(), null);
        }
        loadConversations();
    }

    private void showConversations() {
        if (chatList == null) {
            return;
        }
        chatList.getAdapter().notifyDataSetChanged();
        emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void open(Conversation conversation) {
        MsgCenterService service = new MsgCenterService();
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            service.openGroupChat(getActivity(), conversation.getTargetId());
        } else {
            service.openSingleChat(getActivity(), "", "", conversation.getTargetId());
        }
    }

    private class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.msg_item_chat, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Conversation conversation = conversations.get(position);
            ((TextView) holder.itemView.findViewById(R.id.msg_item_name)).setText(conversation.getTargetId());
            int unread = conversation.getUnreadMessageCount();
            TextView count = holder.itemView.findViewById(R.id.msg_item_unread);
            count.setText(String.valueOf(unread));
            count.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> open(conversation));
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
