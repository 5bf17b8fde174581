/*
 * Persists a user's dynamic message as a row of publish_dynamic_message, whether it is a draft,
 * uploading, published or failed. The Cursor constructor and getContentValues handle the same ten
 * columns, keyed by the public name constants. photoUriList and message are kept only in memory.
 * toString prints them together with the stored fields.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;
import com.drarono.ycbaselib.model.network.NRI;

import java.util.List;

@Table(name = PublishDynamicMessageModel.TABLE_NAME)
public class PublishDynamicMessageModel extends CachedModel {

    /**
     * 最大照片上传数量
     */
    public static final int MAX_PHOTOS = 9;

    /**
     * 分享的消息最多多少字
     */
    public static final int SHARE_MESSAGE_MAX_CONTENT_LENGTH = 500;

    /**
     * 普通消息最多多少字
     */
    public static final int COMMON_MESSAGE_MAX_CONTENT_LENGTH = 5000;

    /**
     * These codes are stored in the state column, read back with getInt and compared as plain
     * ints, since no enum is used.
     */
    public static final int STATE_UPLOADING = 1;//正在上传
    public static final int STATE_SUCCESS = 2;// 发布成功
    public static final int STATE_FAILED = 3; //发布失败或者删除
    public static final int STATE_DRAFT = 4;  //存草稿


    /**
     * Each constant is both a column name and a ContentValues key, shared by the annotations, the
     * Cursor constructor and getContentValues.
     */
    public static final String TABLE_NAME = "publish_dynamic_message";
    public static final String FEED_ID = "feed_id";
    public static final String USER_ID = "user_id";
    public static final String CONTENT = "content";
    public static final String PHOTOS = "photos";
    public static final String CREATE_TIME = "create_time";
    public static final String UPDATE_DRAFT_TIME = "update_draft_time";
    public static final String PUBLISH_TIME = "publish_time";
    public static final String STATE = "state";
    public static final String SHARE_CONTENT = "share_content";
    public static final String SHARE_VIEW_POSITION = "share_view_position";


    @Column(name = FEED_ID)
    public int feedId; //不为0表示分享的信息

    @Column(name = USER_ID)
    public String userId;

    @Column(name = CONTENT)
    public String content;

    @Column(name = PHOTOS)
    public String photos;

    /**
     * createTime, updateDraftTime and publishTime are longs, read with getLong and written as long
     * values, so they are not cut to the int range.
     */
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


    public List<String> photoUriList;
    public String message;

    /**
     * Has no explicit super() call; Java inserts the call to the no-argument CachedModel
     * constructor anyway.
     */
    public PublishDynamicMessageModel() {
    }

    /**
     * Requires a cursor positioned on a row that holds all ten columns, each looked up by name.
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

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(FEED_ID, feedId);
        builder.put(USER_ID, userId);
        builder.put(CONTENT, content);
        builder.put(PHOTOS, photos);
        builder.put(CREATE_TIME, createTime);
        builder.put(UPDATE_DRAFT_TIME, updateDraftTime);
        builder.put(PUBLISH_TIME, publishTime);
        builder.put(STATE, state);
        builder.put(SHARE_CONTENT, shareContent);
        builder.put(SHARE_VIEW_POSITION, shareViewPosition);
        return builder.build();
    }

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
     * 发布结果
     */
    public static class PublishResult extends NRI {
        /**
         * Nested result type whose feedId is an int, like the outer model's feedId column.
         */
        public int feedId;
    }

}
