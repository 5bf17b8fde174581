/*
 * Maps a cached user profile to the personlInfo table. Each persisted field carries a @Column
 * annotation naming one of the string constants; the Cursor constructor reads those columns by
 * name, and getContentValues writes the same columns back for PersonalInfoDao to insert. The
 * constant list, the constructor and getContentValues must change together: a field left out of
 * one side is stored but never read, or read but never stored. Fields without @Column stay in
 * memory only and are lost on a round trip through the database.
 */
package com.ralvadex.news.model;

import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralvadex.news.database.annotation.Column;
import com.ralvadex.news.database.annotation.Table;
import com.ralvadex.news.model.database.CachedModel;

/**
 * @Description 个人信息缓存
 */
@Table(name = PersonalInfo.TABLE_NAME)
public class PersonalInfo extends CachedModel {

    @Column(name = AVATOR)
    public String avator;
    @Column(name = MEDIANAME)
    public String meidaName;
    @Column(name = SUMMARY)
    public String summary;
    @Column(name = AUTHSTATUS)
    public int authStatus;
    @Column(name = TYPE)
    public int type;
    @Column(name = LINK)
    public String link;
    @Column(name = FOLLOWCOUNT)
    public int followCount;
    @Column(name = FANCOUNT)
    public int fanCount;
    public boolean isfollow;
    public boolean hasVideo;
    @Column(name = FOLLOWSTATUS)
    public int followStatus;
    @Column(name = MEMBERCOUNT)
    public int memberCount;
    @Column(name = HASVIDEO)
    public int hasVideoStatus;
    @Column(name = AUTHENCAR)
    public int authenCarMasterId;
    @Column(name = ORGUSERID)
    public int orgUserId;
    @Column(name = MEDIAUID)
    public int mediaUid;
    /**
     * Only this int survives a database round trip, even though its column string held in ISFOLLOW
     * matches the name of the unpersisted boolean isfollow.
     */
    @Column(name = ISFOLLOW)
    public int isFollow;
    @Column(name = BLACKSTATUS)
    public int blackStatus;
    @Column(name = GNEDER)
    public int gender;
    @Column(name = SERIALNAME)
    public String serialName;
    @Column(name = MASTERBRANDNAME)
    public String masterBrandName;
    @Column(name = SERIALID)
    public int serialId;
    @Column(name = AUTHENURL)
    public String authenUrl;
    @Column(name = HASCOMMENT)
    public int hasComment;
    @Column(name = HASANSWER)
    public int hasAnswer;
    @Column(name = HASPROJECT)
    public int hasProject;
    @Column(name = APPROVECOUNT)
    public int approveCount;

    /**
     * Not annotated, so it is never stored, and it stays false on objects built from a cursor.
     */
    public boolean isCahe;

    /**
     * These strings are the stored table and column names, not field names; HASVIDEO, ISFOLLOW and
     * AUTHENURL differ from their fields, and renaming a constant changes the column that both the
     * constructor and getContentValues use.
     */
    public static final String TABLE_NAME = "personlInfo";
    public static final String AVATOR = "avator";
    public static final String MEDIANAME = "meidaName";
    public static final String SUMMARY = "summary";
    public static final String AUTHSTATUS = "authStatus";
    public static final String TYPE = "type";
    public static final String LINK = "link";
    public static final String FOLLOWCOUNT = "followCount";
    public static final String FANCOUNT = "fanCount";
    public static final String FOLLOWSTATUS = "followStatus";
    public static final String MEMBERCOUNT = "memberCount";
    public static final String HASVIDEO = "hasvideo";
    public static final String AUTHENCAR = "authenCarMasterId";
    public static final String ORGUSERID = "orgUserId";
    public static final String MEDIAUID = "mediaUid";
    public static final String ISFOLLOW = "isfollow";
    public static final String BLACKSTATUS = "blackStatus";
    public static final String GNEDER = "gender";
    public static final String SERIALNAME = "serialName";
    public static final String MASTERBRANDNAME = "masterBrandName";
    public static final String SERIALID = "serialId";
    public static final String AUTHENURL = "authenUr";
    public static final String HASCOMMENT = "hasComment";
    public static final String HASANSWER = "hasAnswer";
    public static final String HASPROJECT = "hasProject";
    public static final String APPROVECOUNT = "approveCount";

    public PersonalInfo(Cursor cursor) {
        // CachedModel receives the cursor first, then each column is looked up by name on the
        // current row; a name missing from the cursor gives index -1, which is not a valid column.
        super(cursor);
        avator = cursor.getString(cursor.getColumnIndex(AVATOR));
        meidaName = cursor.getString(cursor.getColumnIndex(MEDIANAME));
        summary = cursor.getString(cursor.getColumnIndex(SUMMARY));
        authStatus = cursor.getInt(cursor.getColumnIndex(AUTHSTATUS));
        type = cursor.getInt(cursor.getColumnIndex(TYPE));
        link = cursor.getString(cursor.getColumnIndex(LINK));
        followCount = cursor.getInt(cursor.getColumnIndex(FOLLOWCOUNT));
        fanCount = cursor.getInt(cursor.getColumnIndex(FANCOUNT));
        followStatus = cursor.getInt(cursor.getColumnIndex(FOLLOWSTATUS));
        memberCount = cursor.getInt(cursor.getColumnIndex(MEMBERCOUNT));
        hasVideoStatus = cursor.getInt(cursor.getColumnIndex(HASVIDEO));
        authenCarMasterId = cursor.getInt(cursor.getColumnIndex(AUTHENCAR));
        orgUserId = cursor.getInt(cursor.getColumnIndex(ORGUSERID));
        mediaUid = cursor.getInt(cursor.getColumnIndex(MEDIAUID));
        isFollow = cursor.getInt(cursor.getColumnIndex(ISFOLLOW));
        blackStatus = cursor.getInt(cursor.getColumnIndex(BLACKSTATUS));
        gender = cursor.getInt(cursor.getColumnIndex(GNEDER));
        serialName = cursor.getString(cursor.getColumnIndex(SERIALNAME));
        masterBrandName = cursor.getString(cursor.getColumnIndex(MASTERBRANDNAME));
        serialId = cursor.getInt(cursor.getColumnIndex(SERIALID));
        authenUrl = cursor.getString(cursor.getColumnIndex(AUTHENURL));
        hasComment = cursor.getInt(cursor.getColumnIndex(HASCOMMENT));
        hasAnswer = cursor.getInt(cursor.getColumnIndex(HASANSWER));
        hasProject = cursor.getInt(cursor.getColumnIndex(HASPROJECT));
        approveCount = cursor.getInt(cursor.getColumnIndex(APPROVECOUNT));

    }


    @Override
    public ContentValues getContentValues() {
        // Puts every @Column field under its constant, so a row written here reads back through
        // the Cursor constructor.
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(AVATOR, avator);
        builder.put(MEDIANAME, meidaName);
        builder.put(SUMMARY, summary);
        builder.put(AUTHSTATUS, authStatus);
        builder.put(TYPE, type);
        builder.put(LINK, link);
        builder.put(FOLLOWCOUNT, followCount);
        builder.put(FANCOUNT, fanCount);
        builder.put(FOLLOWSTATUS, followStatus);
        builder.put(MEMBERCOUNT, memberCount);
        builder.put(HASVIDEO, hasVideoStatus);
        builder.put(AUTHENCAR, authenCarMasterId);
        builder.put(ORGUSERID, orgUserId);
        builder.put(MEDIAUID, mediaUid);
        builder.put(ISFOLLOW, isFollow);
        builder.put(BLACKSTATUS, blackStatus);
        builder.put(GNEDER, gender);
        builder.put(SERIALNAME, serialName);
        builder.put(MASTERBRANDNAME, masterBrandName);
        builder.put(SERIALID, serialId);
        builder.put(AUTHENURL, authenUrl);
        builder.put(HASCOMMENT, hasComment);
        builder.put(HASANSWER, hasAnswer);
        builder.put(HASPROJECT, hasProject);
        builder.put(APPROVECOUNT, approveCount);


        return builder.build();
    }

}
