/*
 * Holds a group chat's intro. Id, name, logo and member count are table columns, while creator,
 * totalCount, createTime, notice and shortId live only in memory. getContentValues writes only the
 * four column fields, and the Cursor constructor reads only those four. After a store and reload,
 * the other fields stay at their defaults of null or 0.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

import java.io.Serializable;

@Table(name = GroupChatIntroModel.TABLE_NAME)
public class GroupChatIntroModel extends CachedModel {
    public static final String TABLE_NAME = "group_chat_intro";
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_NAME = "group_name";
    public static final String GROUP_LOGO = "group_logo";
    public static final String USER_COUNT = "user_count";

    @Column(name = GROUP_ID)
    public String groupId;
    @Column(name = GROUP_NAME)
    public String groupName;
    @Column(name = GROUP_LOGO)
    public String groupLogo;
    @Column(name = USER_COUNT)
    public int userCount;

    /** 群主 **/
    public Creator creator;

    public int totalCount;

    public String createTime;

    public String notice;

    public String shortId;

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(GROUP_ID, groupId);
        builder.put(GROUP_NAME, groupName);
        builder.put(GROUP_LOGO, groupLogo);
        builder.put(USER_COUNT, userCount);
        return builder.build();
    }

    public GroupChatIntroModel() {
    }

    /**
     * Restores only the four persisted fields; creator, notice, shortId and createTime stay null
     * and totalCount stays 0.
     */
    public GroupChatIntroModel(Cursor cursor) {
        super(cursor);
        groupId = cursor.getString(cursor.getColumnIndex(GROUP_ID));
        groupName = cursor.getString(cursor.getColumnIndex(GROUP_NAME));
        groupLogo = cursor.getString(cursor.getColumnIndex(GROUP_LOGO));
        userCount = cursor.getInt(cursor.getColumnIndex(USER_COUNT));
    }

    /**
     * Plain data for the group's creator. It is Serializable, so it can go through Java
     * serialization, for example as an Intent or Bundle extra.
     */
    public static class Creator implements Serializable {
        public int followType;
        public String rongId;
        public String showName;
        public String avatarPath;
        public String userId;
    }
}
