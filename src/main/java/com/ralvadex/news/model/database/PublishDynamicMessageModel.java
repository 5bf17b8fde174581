/*
 * Holds one user post, whether a draft, in upload or already published, as a row of the publish
 * table. The row carries text, photos, timestamps, a state code and share data. Ten annotated
 * columns move between the table and the object through the Cursor constructor and
 * getContentValues. photoUriList and message live only in memory. The nested PublishResult carries
 * a feedId back.
 */
package com.ralvadex.news.model.database;

import presenter.ContentValuesBuilder;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.model.network.NRI;
import com.ralvadex.news.database.annotation.Column;
import com.ralvadex.news.database.annotation.Table;

import java.util.List;

@Table(name = "publish_dynamic_message")
public class PublishDynamicMessageModel extends CachedModel {

    /**
     * Limits on photo count and on content length for share and common posts. This class declares
     * them but does not check them.
     */
    public static final int MAX_PHOTOS = 9;
    public static final int SHARE_MESSAGE_MAX_CONTENT_LENGTH = 500;
    public static final int COMMON_MESSAGE_MAX_CONTENT_LENGTH = 5000;
    /**
     * Values for the state column. A post moves between uploading, success, failed and draft using
     * these codes.
     */
    public static final int STATE_UPLOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_DRAFT = 4;

    public static final String TABLE_NAME = "publish_dynamic_message";

    public static final String FEED_ID = "feed_id";
    public static final String USER_ID = "user_id";
    public static final String CONTENT = "content";
    public static final String PHOTOS = "photos";
    public static final String CREATE_TIME = "create_time";
    public static final String PUBLISH_TIME = "publish_time";
    public static final String STATE = "state";
    public static final String SHARE_CONTENT = "share_content";
    public static final String SHARE_VIEW_POSITION = "share_view_position";
    public static final String UPDATE_DRAFT_TIME = "update_draft_time";

    @Column(name = FEED_ID)
    public int feedId;

    @Column(name = USER_ID)
    public String userId;

    @Column(name = CONTENT)
    public String content;

    /**
     * Photos are kept as a single string column, separate from the in-memory photoUriList.
     */
    @Column(name = PHOTOS)
    public String photos;

    @Column(name = CREATE_TIME)
    public long createTime;

    @Column(name = UPDATE_DRAFT_TIME)
    public long updateDraftTime;

    @Column(name = PUBLISH_TIME)
    public long publishTime;

    @Column(name = STATE)
    public int state;

    @Column(name = SHARE_CONTENT)
    public String shareContent;

    @Column(name = SHARE_VIEW_POSITION)
    public int shareViewPosition;

    /**
     * Has no column annotation and is neither read from the cursor nor written to ContentValues,
     * so it is lost on a database round trip.
     */
    public List<String> photoUriList;

    /**
     * In memory only, like photoUriList. It is not persisted by getContentValues.
     */
    public String message;

    public PublishDynamicMessageModel() {
    }

    /**
     * Reads all ten columns by name after the superclass reads id and update time. Each column is
     * expected to exist, because no -1 index check is made.
     */
    public PublishDynamicMessageModel(Cursor cursor) {
        super(cursor);
        feedId = cursor.getInt(cursor.getColumnIndex(FEED_ID));
        userId = cursor.getString(cursor.getColumnIndex(USER_ID));
        content = cursor.getString(cursor.getColumnIndex(CONTENT));
        photos = cursor.getString(cursor.getColumnIndex(PHOTOS));
        createTime = cursor.getLong(cursor.getColumnIndex(CREATE_TIME));
        updateDraftTime = cursor.getLong(cursor.getColumnIndex(UPDATE_DRAFT_TIME));
        publishTime = cursor.getLong(cursor.getColumnIndex(PUBLISH_TIME));
        state = cursor.getInt(cursor.getColumnIndex(STATE));
        shareContent = cursor.getString(cursor.getColumnIndex(SHARE_CONTENT));
        shareViewPosition = cursor.getInt(cursor.getColumnIndex(SHARE_VIEW_POSITION));
    }

    /**
     * Writes the same ten columns the Cursor constructor reads. The inherited id and update time
     * are not included.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.putInteger(FEED_ID, feedId);
        builder.putString(USER_ID, userId);
        builder.putString(CONTENT, content);
        builder.putString(PHOTOS, photos);
        builder.putLong(CREATE_TIME, createTime);
        builder.putLong(UPDATE_DRAFT_TIME, updateDraftTime);
        builder.putLong(PUBLISH_TIME, publishTime);
        builder.putInteger(STATE, state);
        builder.putString(SHARE_CONTENT, shareContent);
        builder.putInteger(SHARE_VIEW_POSITION, shareViewPosition);
        return builder.getValues();
    }

    /**
     * Includes the two in-memory fields as well as the stored columns.
     */
    @Override
    public String toString() {
        return "PublishDynamicMessageModel{" +
                "feedId=" + feedId +
                ", userId='" + userId + '\'' +
                ", content='" + content + '\'' +
                ", photos='" + photos + '\'' +
                ", createTime=" + createTime +
                ", updateDraftTime=" + updateDraftTime +
                ", publishTime=" + publishTime +
                ", state=" + state +
                ", shareContent='" + shareContent + '\'' +
                ", shareViewPosition=" + shareViewPosition +
                ", photoUriList=" + photoUriList +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Adds a public feedId to the inherited NRI fields.
     */
    public static class PublishResult extends NRI {
        public int feedId;
    }
}
