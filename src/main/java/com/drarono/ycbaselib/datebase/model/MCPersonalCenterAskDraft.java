/*
 * Keeps a draft question's text, keyed by forum id and user id. The Cursor constructor fills the
 * fields through the setters and getContentValues reads them through the getters. Both paths
 * therefore go through the same accessors and use the same three column names. toString prints all
 * three values for logging.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

/**
 * 提问草稿表 {@link MCPersonalCenterAskDraft#TABLE_NAME}
 */
@Table(name = MCPersonalCenterAskDraft.TABLE_NAME)
public class MCPersonalCenterAskDraft extends CachedModel {
    public static final String TABLE_NAME = "ask_draft";
    public static final String FORUM_ID = "forum_id";
    public static final String USER_ID = "user_id";
    public static final String CONTENT = "content";

    @Column(name = FORUM_ID)
    private String forumId;
    @Column(name = USER_ID)
    private String userId;
    @Column(name = CONTENT)
    private String content;

    public MCPersonalCenterAskDraft() {
    }

    public MCPersonalCenterAskDraft(String forumId, String userId, String content) {
        this.forumId = forumId;
        this.userId = userId;
        this.content = content;
    }

    public MCPersonalCenterAskDraft(Cursor cursor) {
        // Values pass through the setters, so a subclass that overrides a setter also sees data
        // loaded from the table.
        setForumId(cursor.getString(cursor.getColumnIndex(FORUM_ID)));
        setUserId(cursor.getString(cursor.getColumnIndex(USER_ID)));
        setContent(cursor.getString(cursor.getColumnIndex(CONTENT)));
    }

    @Override
    public ContentValues getContentValues() {
        // Reads through the getters, so an overriding getter decides what is written to the row.
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(FORUM_ID, getForumId());
        builder.put(USER_ID, getUserId());
        builder.put(CONTENT, getContent());
        return builder.build();
    }

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as 'null'.
        return "MCPersonalCenterAskDraft{" +
                "forumId='" + forumId + '\'' +
                ", userId='" + userId + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

}
