/*
 * Records a group id and a user id as one row, used as a marker for the first entry into a group
 * or private chat. A model is built from the two ids or read back from a Cursor, and
 * getContentValues writes the same two string columns. Both ids are plain public fields with no
 * checks on null or duplicate pairs.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

/**
 * 记录群 或 私聊 首次进入提示
 */
@Table(name = GroupChatFirstNoticeModel.TABLE_NAME)
public class GroupChatFirstNoticeModel extends CachedModel {
    private static final String TAG = "chat";

    public static final String TABLE_NAME = "group_chat_first_notice";
    public static final String GROUP_ID = "group_id";
    public static final String USER_ID = "user_id";

    @Column(name = GROUP_ID)
    public String groupId;
    @Column(name = USER_ID)
    public String userId;

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(GROUP_ID, groupId);
        builder.put(USER_ID, userId);
        return builder.build();
    }

    public GroupChatFirstNoticeModel(String groupId, String userId) {
        this.groupId = groupId;
        this.userId = userId;
    }

    /**
     * Reads both ids as strings, by column name, from the cursor's current row.
     */
    public GroupChatFirstNoticeModel(Cursor cursor) {
        super(cursor);
        groupId = cursor.getString(cursor.getColumnIndex(GROUP_ID));
        userId = cursor.getString(cursor.getColumnIndex(USER_ID));
    }
}
