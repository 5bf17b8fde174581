/*
 * Holds a reply draft for the comment_draft table, keyed by user id and news id. The Cursor
 * constructor feeds each of the eight columns through its setter, and getContentValues reads them
 * back through the getters, so both directions depend on the accessors. The two value constructors
 * assign the fields directly. The seven-argument one leaves the picture null, while the
 * eight-argument one also sets it.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

/**
 * 保存回复草稿的数据库模型
 *
 */

@Table(name = CommentDraft.TABLE_NAME)
public class CommentDraft extends CachedModel {

	public static final String TABLE_NAME = "comment_draft";

	public static final String USER_ID = "user_id";

	@Column(name = USER_ID)
	private String userId;

	public static final String NEWS_ID = "news_id";
	@Column(name = NEWS_ID)
	private String newsId;

	public static final String TYPE = "type";

	/**
	 * Named values for the type column, kept as strings like every other column; nothing in this
	 * class checks that type holds one of them.
	 */
	public static final String TYPE_NEWS = "0";
	public static final String TYPE_FORUM = "1";

	@Column(name = TYPE)
	private String type;

	public static final String COMMENT_TYPE = "comment_type";
	@Column(name = COMMENT_TYPE)
	private String commentType;

	public static final String TO_USER_ID = "to_user_id";
	@Column(name = TO_USER_ID)
	private String toUserId;

	public static final String TO_COMMENT_ID = "to_comment_id";
	@Column(name = TO_COMMENT_ID)
	private String toCommentId;

	public static final String CONTENT = "content";
	@Column(name = CONTENT)
	private String content;

    public static final String PICTURE = "picture";
    /**
     * The field spelled pictrue maps to the picture column, and its accessors getPictrue and
     * setPictrue keep that spelling.
     */
    @Column(name = PICTURE)
    private String pictrue;

	/**
	 * Makes no super(cursor) call, so the implicit no-argument superclass constructor runs. Only
	 * the eight draft columns are read, and each must exist in the cursor because getColumnIndex
	 * returns -1 for an unknown name.
	 */
	public CommentDraft(Cursor cursor) {
		setUserId(cursor.getString(cursor.getColumnIndex(USER_ID)));
		setType(cursor.getString(cursor.getColumnIndex(TYPE)));
		setNewsId(cursor.getString(cursor.getColumnIndex(NEWS_ID)));
		setCommentType(cursor.getString(cursor.getColumnIndex(COMMENT_TYPE)));
		setToUserId(cursor.getString(cursor.getColumnIndex(TO_USER_ID)));
		setToCommentId(cursor.getString(cursor.getColumnIndex(TO_COMMENT_ID)));
		setContent(cursor.getString(cursor.getColumnIndex(CONTENT)));
        setPictrue(cursor.getString(cursor.getColumnIndex(PICTURE)));
	}

	public CommentDraft() {
	}

	public CommentDraft(String userId, String type, String newsId,
			String commentType, String toUserId, String toCommentId,
			String content) {
		this.userId = userId;
		this.type = type;
		this.newsId = newsId;
		this.commentType = commentType;
		this.toUserId = toUserId;
		this.toCommentId = toCommentId;
		this.content = content;
	}

	/**
	 * Same as the seven-argument constructor, plus the picture: the parameter picutre is stored
	 * into the field pictrue.
	 */
	public CommentDraft(String userId, String type, String newsId,
	                    String commentType, String toUserId, String toCommentId,
	                    String content, String picutre) {
		this.userId = userId;
		this.type = type;
		this.newsId = newsId;
		this.commentType = commentType;
		this.toUserId = toUserId;
		this.toCommentId = toCommentId;
		this.content = content;
		this.pictrue = picutre;
	}

	@Override
	public ContentValues getContentValues() {
        // Always puts all eight keys. A draft built with the seven-argument constructor therefore
        // passes null for the picture key to the builder.
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(USER_ID, getUserId());
        builder.put(TYPE, getType());
        builder.put(NEWS_ID, getNewsId());
        builder.put(COMMENT_TYPE, getCommentType());
        builder.put(TO_USER_ID, getToUserId());
        builder.put(TO_COMMENT_ID, getToCommentId());
        builder.put(CONTENT, getContent());
        builder.put(PICTURE, getPictrue());
		return builder.build();
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getCommentType() {
		return commentType;
	}

	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}

	public String getToUserId() {
		return toUserId;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}

	public String getToCommentId() {
		return toCommentId;
	}

	public void setToCommentId(String toCommentId) {
		this.toCommentId = toCommentId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

    public String getPictrue() {
        return pictrue;
    }

    public void setPictrue(String pictrue) {
        this.pictrue = pictrue;
    }

    @Override
    public String toString() {
        // Joins the raw fields, so any field that was never set appears as the text null.
        return "user_id=" + userId + ", type=" + type + ", news_id="
                + newsId + ", comment_type=" + commentType + ", to_user_id="
                + toUserId + ", to_comment_id=" + toCommentId + ", content="
                + content + "picture=" + pictrue;
    }
}
