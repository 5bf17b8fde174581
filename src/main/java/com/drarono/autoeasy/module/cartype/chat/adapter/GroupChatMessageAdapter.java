package com.drarono.autoeasy.module.cartype.chat.adapter;

import android.content.Context;

import com.drarono.autoeasy.model.GroupChatMemberModel;

import io.rong.imkit.widget.adapter.MessageListAdapter;

import java.util.List;

/**
 * The message list of a group chat; it holds the group's id and members for the rows it shows.
 */
public class GroupChatMessageAdapter extends MessageListAdapter {

    public String groupId;
    public List<GroupChatMemberModel> members;

    public GroupChatMessageAdapter(Context context) {
        super(context);
    }
}
