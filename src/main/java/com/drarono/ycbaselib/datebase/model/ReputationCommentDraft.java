/*
 * Keeps the unsent text of a reputation comment as one row of reputation_comment_draft, keyed by
 * user, topic and optionally the quoted comment. The constructors that take a topic fill the user
 * id from LoginUserInfo at that moment. The Cursor constructor restores all four columns through
 * the setters, and getContentValues puts them back.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.autoeasy.module.login.data.account.LoginUserInfo;
import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

/**
 * Description：口碑评论草稿
 */

@Table(name = ReputationCommentDraft.TABLE_NAME)
public class ReputationCommentDraft extends CachedModel {
    public static final String TABLE_NAME = "reputation_comment_draft";

    /**
     * These column names are snake_case, unlike the camelCase columns of PublishReputationModel.
     */
    public static final String USER_ID = "user_id";
    public static final String TOPIC_ID = "topic_id";
    public static final String QUOTE_COMMENT_ID = "quote_comment_id";
    public static final String CONTENT = "content";

    @Column(name = USER_ID) private String userId;
    @Column(name = TOPIC_ID) private String topicId;
    @Column(name = QUOTE_COMMENT_ID) private String quoteCommentId;
    @Column(name = CONTENT) private String content;

    public ReputationCommentDraft() {
    }

    /**
     * Draft for a comment on the topic itself: quoteCommentId and content stay null until they are
     * set. The user id is captured now, so a later change of login does not update this object.
     */
    public ReputationCommentDraft(String topicId) {
        setUserId(LoginUserInfo.getUserId());
        setTopicId(topicId);
    }

    /**
     * Draft for a reply to one comment; content stays null until setContent is called.
     */
    public ReputationCommentDraft(String topicId, String quoteCommentId) {
        setUserId(LoginUserInfo.getUserId());
        setTopicId(topicId);
        setQuoteCommentId(quoteCommentId);
    }

    /**
     * Restores the four columns through the setters rather than by direct field assignment; the
     * cursor must be positioned on a row that holds each named column.
     */
    public ReputationCommentDraft(Cursor cursor) {
        setUserId(cursor.getString(cursor.getColumnIndex(USER_ID)));
        setTopicId(cursor.getString(cursor.getColumnIndex(TOPIC_ID)));
        setQuoteCommentId(cursor.getString(cursor.getColumnIndex(QUOTE_COMMENT_ID)));
        setContent(cursor.getString(cursor.getColumnIndex(CONTENT)));
    }

    /**
     * Puts the four String columns under the same keys the cursor constructor reads.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(USER_ID, userId);
        builder.put(TOPIC_ID, topicId);
        builder.put(QUOTE_COMMENT_ID, quoteCommentId);
        builder.put(CONTENT, content);
        return builder.build();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getQuoteCommentId() {
        return quoteCommentId;
    }

    public void setQuoteCommentId(String quoteCommentId) {
        this.quoteCommentId = quoteCommentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Uses the runtime class's simple name, then the four fields in order. For example, user "12",
     * topic "34", no quote and content "hi" give ReputationCommentDraft[12, 34, null, hi].
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + userId + ", " + topicId + ", " + quoteCommentId + ", " + content + "]";
    }
}
