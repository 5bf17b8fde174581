/*
 * Extends the IM kit's conversation screen so that GroupChatMessageAdapter draws its message list.
 * It also lets the host pass in the group id and member list that the adapter reads.
 * onResolveAdapter supplies the adapter, and setGroupData writes into it afterwards.
 */
package com.drarono.autoeasy.module.cartype.chat;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.model.GroupChatMemberModel;
import com.drarono.autoeasy.module.cartype.chat.adapter.GroupChatMessageAdapter;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;

import java.util.List;

public class ConversationFragmentEx extends ConversationFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return new GroupChatMessageAdapter(context);
    }

    public void setGroupData(String groupId, List<GroupChatMemberModel> members) {
        // When the adapter has not been resolved yet, or is of another class, the call does
        // nothing. setGroupData must therefore come after the fragment has created its adapter.
        MessageListAdapter adapter = getMessageAdapter();
        if (adapter != null && adapter instanceof GroupChatMessageAdapter) {
            ((GroupChatMessageAdapter) adapter).groupId = groupId;
            ((GroupChatMessageAdapter) adapter).members = members;
        }
    }
}
