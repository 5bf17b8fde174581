/*
 * Answer that is being published or kept as a draft, mapped to the answer_publish table. The
 * Cursor constructor rebuilds one saved row, and getContentValues builds the values to write,
 * stamping updateTime with the current time. The answer body is held twice: richContent is the
 * JSON text that is stored, and contentList is the parsed list that setRichContent derives from
 * it. The state column records progress with the STATE_ constants. message, uploadPercent and
 * ReplyId are not read or written by either method.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;
import com.drarono.ycbaselib.model.publish.PublishAnswerContent;

import java.util.ArrayList;

@Table(name = AnswerPublishModel.TABLE_NAME)
public class AnswerPublishModel extends CachedModel {

    public static final String TABLE_NAME = "answer_publish";
    public static final String TOPICID = "topicId";
    public static final String USERID = "userId";
    public static final String USERNAME = "userName";
    public static final String USERAVATAR = "userAvatar";
    public static final String MASTERID = "masterId";
    public static final String MASTERNAME = "masterName";
    public static final String SERIALID = "serialId";
    public static final String SERIALNAME = "serialName";
    public static final String PUBLISHTIME = "publishTime";
    public static final String IDENTITY_TYPE = "identity_type";
    public static final String IDENTITY_DESCRIPTION = "identity_description";
    public static final String IDENTITY_STATUS = "identity_status";
    public static final String STATE = "state";

    public static final String DRAFT_UPDATE_TIME = "draft_update_time";

    public static final String CREATE_DRAFT_TIME = "create_draft_time";

    public static final String RICH_CONTENT = "rich_content";

    public static final String TITLE = "title";
    public static final String NICKNAME = "nickName";

    /**
     * Values for the state column: 1 uploading, 2 success, 3 failed, 4 draft. The int is stored as
     * it is, so rows already saved depend on these numbers staying the same.
     */
    public static final int STATE_UPLOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_DRAFT = 4;

    @Column(name = TOPICID)
    public int topicId;

    @Column(name = USERID)
    public int userId;

    @Column(name = USERNAME)
    public String userName;

    @Column(name = USERAVATAR)
    public String userAvatar;

    @Column(name = MASTERID)
    public int masterId;

    @Column(name = MASTERNAME)
    public String masterName;

    @Column(name = SERIALID)
    public int serialId;

    @Column(name = SERIALNAME)
    public String serialName;

    @Column(name = PUBLISHTIME)
    public long publishTime;

    @Column(name = STATE)
    public int state;

    @Column(name = DRAFT_UPDATE_TIME)
    public long draftUpdateTime;

    @Column(name = CREATE_DRAFT_TIME)
    public long createDraftTime;

    @Column(name = RICH_CONTENT)
    public String richContent;

    @Column(name = IDENTITY_TYPE)
    public int identity_type;

    @Column(name = IDENTITY_DESCRIPTION)
    public String identity_description;

    @Column(name = IDENTITY_STATUS)
    public int identity_status;

    @Column(name = TITLE)
    public String title;

    @Column(name = NICKNAME)
    public String nickName;


    //提交结果
    public String message;
    public float uploadPercent;
    public int ReplyId;

    //richContent类型为String，contentList类型为ArrayList<PublishAnswerContent>
//    richContent : [{"content":"","order":0,"type":1,"src":"b2dbb092-4c41-4a19-deb4-a610692576b8"},
//    {"content":"","order":1,"type":0,"src":""},
//    {"content":"","order":2,"type":1,"src":"f1c7b354-8348-4afe-bc14-cb67b5a86c3a"},
//    {"content":"","order":3,"type":0,"src":""}]

    public ArrayList<PublishAnswerContent> contentList;

    public AnswerPublishModel(Cursor cursor) {
        // CachedModel's Cursor constructor runs first; the updateTime and _id columns read below
        // use literal names rather than constants and fill inherited state.
        super(cursor);
        this.topicId = cursor.getInt(cursor.getColumnIndex(TOPICID));
        this.userId = cursor.getInt(cursor.getColumnIndex(USERID));
        // userName, userAvatar, serialName and masterName are assigned directly rather than
        // through their setters, so a null stored value stays null here, whereas the setters would
        // turn it into "".
        this.userName = cursor.getString(cursor.getColumnIndex(USERNAME));
        this.userAvatar = cursor.getString(cursor.getColumnIndex(USERAVATAR));
        this.serialId = cursor.getInt(cursor.getColumnIndex(SERIALID));
        this.serialName = cursor.getString(cursor.getColumnIndex(SERIALNAME));
        this.masterId = cursor.getInt(cursor.getColumnIndex(MASTERID));
        this.masterName = cursor.getString(cursor.getColumnIndex(MASTERNAME));
        this.publishTime = cursor.getLong(cursor.getColumnIndex(PUBLISHTIME));
        this.updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
        this.state = cursor.getInt(cursor.getColumnIndex(STATE));
        this.setId(cursor.getString(cursor.getColumnIndex("_id")));
        this.draftUpdateTime = cursor.getLong(cursor.getColumnIndex(DRAFT_UPDATE_TIME));
        this.createDraftTime = cursor.getLong(cursor.getColumnIndex(CREATE_DRAFT_TIME));
        // Going through setRichContent rather than assigning the field means each loaded row also
        // gets contentList rebuilt from the stored JSON.
        this.setRichContent(cursor.getString(cursor.getColumnIndex(RICH_CONTENT)));
        this.setIdentity_type(cursor.getInt(cursor.getColumnIndex(IDENTITY_TYPE)));
        this.setIdentity_description(cursor.getString(cursor.getColumnIndex(IDENTITY_DESCRIPTION)));
        this.setIdentity_status(cursor.getInt(cursor.getColumnIndex(IDENTITY_STATUS)));
        this.title = cursor.getString(cursor.getColumnIndex(TITLE));
    }

    public AnswerPublishModel() {
    }

    @Override
    public ContentValues getContentValues() {
        // Writes eighteen columns; _id is read by the Cursor constructor but is not written here.
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(TOPICID, topicId);
        builder.put(USERID, userId);
        builder.put(USERNAME, userName);
        builder.put(USERAVATAR, userAvatar);
        builder.put(SERIALID, serialId);
        builder.put(SERIALNAME, serialName);
        builder.put(MASTERID, masterId);
        builder.put(MASTERNAME, masterName);
        builder.put(PUBLISHTIME, publishTime);
        // updateTime does not come from the field: each call writes the current epoch milliseconds
        // as a decimal string, so every save refreshes it even when nothing else has changed.
        builder.put("updateTime", "" + System.currentTimeMillis());
        builder.put(STATE, state);
        builder.put(DRAFT_UPDATE_TIME, draftUpdateTime);
        builder.put(CREATE_DRAFT_TIME, createDraftTime);
        // Only the JSON text is saved, so changes made directly to contentList are lost unless new
        // JSON is passed to setRichContent before this call.
        builder.put(RICH_CONTENT, richContent);
        builder.put(IDENTITY_TYPE, identity_type);
        builder.put(IDENTITY_DESCRIPTION, identity_description);
        builder.put(IDENTITY_STATUS, identity_status);
        builder.put(TITLE, title);
        return builder.build();
    }

    /**
     * richContent is assigned before parsing, so it holds the new text even if parsing fails. Any
     * exception from parsing or copying is printed, and contentList is set to null.
     */
    public void setRichContent(String richContent) {
        this.richContent = richContent;
        try {
            // The parsed list is copied into a new ArrayList so that contentList has that concrete
            // type; the four-entry sample JSON above would give four elements with order 0 to 3.
            contentList = new ArrayList<PublishAnswerContent>(
                    JSONArray.parseArray(richContent, PublishAnswerContent.class));
        } catch (Exception e) {
            contentList = null;
            e.printStackTrace();
        }
    }


    public int getTopicId() {
        return topicId;
    }


    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }


    public String getSerialName() {
        return serialName;
    }


    public void setSerialName(String serialName) {
        // TextUtils.isEmpty is true for both null and "", so both are stored as ""; for example
        // setSerialName(null) stores "", while "A" is kept as it is.
        this.serialName = TextUtils.isEmpty(serialName) ? "" : serialName;
    }


    public String getMasterName() {
        return masterName;
    }


    public void setMasterName(String masterName) {
        // Uses the same null-to-empty rule as setSerialName.
        this.masterName = TextUtils.isEmpty(masterName) ? "" : masterName;
    }


    public int getUserId() {
        return userId;
    }


    public void setUserId(int userId) {
        this.userId = userId;
    }


    public String getUserName() {
        return userName;
    }

    /**
     * 消除userName为null的bug
     * 
     * @param userName
     */
    public void setUserName(String userName) {
        this.userName = TextUtils.isEmpty(userName) ? "" : userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    /**
     * 消除userAvatar为null的bug
     * 
     * @param userAvatar
     */
    public void setUserAvatar(String userAvatar) {
        this.userAvatar = TextUtils.isEmpty(userAvatar) ? "" : userAvatar;
    }


    public int getSerialId() {
        return serialId;
    }


    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }


    public int getMasterId() {
        return masterId;
    }


    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }


    public long getPublishTime() {
        return publishTime;
    }


    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getIdentity_type() {
        return identity_type;
    }

    public void setIdentity_type(int identity_type) {
        this.identity_type = identity_type;
    }

    public String getIdentity_description() {
        return identity_description;
    }

    public void setIdentity_description(String identity_description) {
        this.identity_description = identity_description;
    }

    public int getIdentity_status() {
        return identity_status;
    }

    public void setIdentity_status(int identity_status) {
        this.identity_status = identity_status;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
