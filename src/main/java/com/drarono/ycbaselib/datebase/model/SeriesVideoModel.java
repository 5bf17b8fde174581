/*
 * Describes one video of a car series for the series_video table, using public fields that callers
 * fill directly. getContentValues turns those fields into column values. The user and share
 * objects are stored as strings produced by SerializeUtils.serialize. Fields without @Column, such
 * as the list click position, the share data and the user object, live only in memory, and user
 * and shareData reach storage only through their serialized columns. The class has no Cursor
 * constructor, so rows are not read back here.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;
import com.drarono.ycbaselib.model.circles.ShareToCheYou;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.SerializeUtils;

@Table(name = SeriesVideoModel.SERIAL_TABLE_NAME)
public class SeriesVideoModel extends CachedModel {
    public static final String SERIAL_TABLE_NAME = "series_video";
    public static final String VIDEOID = "VideoId";
    public static final String TITLE = "Title";
    public static final String DURATION = "Duration";
    public static final String TOATLVISIT = "TotalVisit";
    public static final String MPIYLINK = "mplaylink";
    public static final String TYPE = "type";
    public static final String COMMENTCOUNT = "CommentCount";
    public static final String IMAGELINK = "ImageLink";
    public static final String USER_STR = "user_str";
    public static final String CREATEON = "CreatedOn";
    public static final String MODFYTIME = "modfytime";
    public static final String PUBLISH_TIME = "publish_time";
    public static final String SOURCE_NAME = "source_name";
    public static final String VIDEOTYPE = "videtType";
    public static final String SERIESID = "serialId";
    public static final String SHARE_STR = "share_str";

    @Column(name = VIDEOID)
    public int videoid;

    @Column(name = TITLE)
    public String title;

    @Column(name = DURATION)
    public String duration;

    @Column(name = TOATLVISIT)
    public int totalvisit;

    @Column(name = MPIYLINK)
    public String mp4link;

    @Column(name = TYPE)
    public int type;

    @Column(name = COMMENTCOUNT)
    public int commentcount;

    @Column(name = IMAGELINK)
    public String coverimg;

    /**
     * getContentValues fills this column from the serialized user object, not from this field.
     */
    @Column(name = USER_STR)
    public String userStr;

    @Column(name = MODFYTIME)
    public String modifytime;

    @Column(name = PUBLISH_TIME)
    public String publishtime;

    @Column(name = SOURCE_NAME)
    public String sourcename;

    @Column(name = SERIESID)
    public String mSerialId;

    @Column(name = VIDEOTYPE, type = "integer")
    public int videoType;

    /**
     * getContentValues fills this column by serializing shareData, not from this field.
     */
    @Column(name = SHARE_STR)
    public String shareStr;//分享内容序列化

    /**
     * Source of the share_str column; it is serialized each time getContentValues runs.
     */
    public ShareToCheYou shareData;

    //下面两个Field忽略存库操作
    public int postionListView;//listview点击位置，该字段忽略不存库

    /**
     * Source of the user_str column; it is serialized each time getContentValues runs.
     */
    public UserMsg user;

    @Override
    public ContentValues getContentValues() {
        // The int fields are put as numbers and the text fields as strings. user and shareData are
        // serialized during this call, so changes made to them afterwards do not reach the
        // returned values.
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(VIDEOID, videoid);
        builder.put(TITLE, title);
        builder.put(DURATION, duration);
        builder.put(TOATLVISIT, totalvisit);
        builder.put(MPIYLINK, mp4link);
        builder.put(TYPE, type);
        builder.put(COMMENTCOUNT, commentcount);
        builder.put(IMAGELINK, coverimg);

        // The serialized user goes into user_str in place of anything held in userStr.
        String userjson = SerializeUtils.serialize(user);
        builder.put(USER_STR, userjson);
        builder.put(MODFYTIME, modifytime);
        builder.put(PUBLISH_TIME, publishtime);
        builder.put(SOURCE_NAME, sourcename);
        builder.put(VIDEOTYPE, videoType);

        // As with the user, the share data is serialized here and stored under share_str, not
        // taken from shareStr.
        String sharejson = SerializeUtils.serialize(shareData);
        builder.put(SHARE_STR, sharejson);
        return builder.build();
    }
}
