/*
 * Maps a favourited news item between a Java object and a row of the newsfav table, and can
 * convert it to a HeadNews. The cursor constructor and getContentValues handle the same 29 columns
 * under the same constant names, while getFavContentCalue yields only the id and status pair.
 * equals and hashCode treat two items as the same when newsId and type match, so hash-based sets
 * and maps collapse duplicates on that pair. The class is Serializable, so whole instances can be
 * written with Java serialization.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

import java.io.Serializable;

@Table(name = NewsFav.TABLE_NAME)
public class NewsFav extends CachedModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
     * changes; changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = -6976391361085691521L;
    private static final String TAG = NewsFav.class.getSimpleName();

    public static final String TABLE_NAME = "newsfav";

    public static final String NEWSID = "newsId";
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String FILEPATH = "filePath";
    public static final String PUBLISHTIME = "publishTime";
    public static final String PICCOVER = "PicCover";
    public static final String LASTMODIFY = "lastModify";
    public static final String SRC = "src";
    public static final String VIEWCOUNT = "viewCount";
    public static final String COMMENTCOUNT = "commentCount";
    public static final String ITEMTYPE = "itemType";

    public static final String SERIALID = "serialid";
    public static final String SERIALTYPE = "serialtype";
    public static final String DATAVERSION = "dataVersion";
    public static final String INDEX = "index_";
    public static final String ISRECOMMEND = "IsRecommend";
    public static final String VIDEOID = "videoId";
    public static final String MP4LINK = "mp4Link";
    public static final String DURATION = "duration";
    public static final String NICKNAME = "nickName";
    public static final String USERAVATAR = "userAvatar";
    public static final String USERID = "userId";
    public static final String TOTALVISIT = "totalvisit";
    public static final String ISSYNC = "issync";
    public static final String TIME_STAMP = "ts";

    public static final String STATUS = "status";
    public static final String MEDIANAME = "mediaName";
    public static final String MEDIAINDEX = "meidaIndex";
    public static final String ADD = "1";
    public static final String DELETE = "0";
    public static final String ORGNAME = "orgName";
    /**
     * ts defaults to the creation time in whole seconds, since the millisecond clock is divided by
     * 1000 (1234567 ms becomes 1234); the cursor constructor overwrites it with the stored value.
     */
    @Column(name = TIME_STAMP, type = "long")
    public long ts = System.currentTimeMillis() / 1000;

    @Column(name = NEWSID)
    public String newsId;
    @Column(name = TYPE)
    public String type;
    @Column(name = TITLE)
    public String title;
    @Column(name = FILEPATH)
    public String filePath;
    /**
     * publishTime starts as an empty string rather than null for objects built with the no-arg
     * constructor; the cursor constructor can still set it to null from a NULL column.
     */
    @Column(name = PUBLISHTIME)
    public String publishTime = "";
    @Column(name = PICCOVER)
    public String PicCover;
    @Column(name = LASTMODIFY)
    public String lastModify;
    @Column(name = SRC)
    public String src;
    @Column(name = VIEWCOUNT, type = "integer")
    public int viewCount;
    @Column(name = ITEMTYPE)
    public String itemType;
    @Column(name = COMMENTCOUNT)
    public String commentCount;
    @Column(name = SERIALID)
    public String serialid;
    @Column(name = SERIALTYPE)
    public String serialtype;
    @Column(name = DATAVERSION)
    public String dataVersion;
    /**
     * This literal must stay equal to INDEX, because getContentValues and the cursor constructor
     * use the constant, not this string.
     */
    @Column(name = "index_", type = "integer")
    public int index;
    @Column(name = MEDIANAME)
    public String mediaName;
    @Column(name = ISRECOMMEND, type = "integer")
    public int IsRecommend;
    @Column(name = VIDEOID, type = "integer")
    public int videoId;
    @Column(name = MP4LINK)
    public String mp4Link;
    @Column(name = DURATION)
    public String duration;
    @Column(name = NICKNAME)
    public String nickName;
    @Column(name = USERAVATAR)
    public String userAvatar;
    @Column(name = USERID, type = "integer")
    public int userId;
    @Column(name = ISSYNC)
    public String isSync;
    @Column(name = TOTALVISIT, type = "integer")
    public int totalvisit;
    @Column(name = STATUS)
    public String status;
    @Column(name = MEDIAINDEX, type = "integer")
    public int mMediaIndex;
    @Column(name = ORGNAME)
    public String orgName;

    /**
     * Writes all 29 annotated fields, the same set the cursor constructor reads, so a row saved
     * from this object reads back field for field.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder values = new ContentValuesBuilder();
        values.put(NEWSID, this.newsId);
        values.put(TITLE, this.title);
        values.put(FILEPATH, this.filePath);
        values.put(PUBLISHTIME, this.publishTime);
        values.put(PICCOVER, this.PicCover);
        values.put(ITEMTYPE, this.itemType);
        values.put(LASTMODIFY, this.lastModify);
        values.put(SRC, this.src);
        values.put(VIEWCOUNT, this.viewCount);
        values.put(COMMENTCOUNT, this.commentCount);
        values.put(TYPE, this.type);
        values.put(SERIALID, this.serialid);
        values.put(SERIALTYPE, this.serialtype);
        values.put(DATAVERSION, this.dataVersion);
        // index and mMediaIndex are separate columns, INDEX and MEDIAINDEX, and must not be
        // swapped.
        values.put(INDEX, this.index);
        values.put(MEDIANAME, this.mediaName);
        values.put(ISRECOMMEND, this.IsRecommend);
        values.put(MEDIAINDEX, mMediaIndex);
        values.put(VIDEOID, this.videoId);
        values.put(MP4LINK, this.mp4Link);
        values.put(DURATION, this.duration);
        values.put(TOTALVISIT, this.totalvisit);
        values.put(USERID, this.userId);
        values.put(NICKNAME, this.nickName);
        values.put(USERAVATAR, this.userAvatar);
        values.put(ISSYNC, this.isSync);
        values.put(STATUS, this.status);
        values.put(TIME_STAMP, this.ts);
        values.put(ORGNAME, this.orgName);
        return values.build();
    }

    /**
     * Returns only newsId and status; when used for an update, it changes just those two columns
     * and leaves the rest of the row as stored.
     */
    public ContentValues getFavContentCalue() {
        ContentValuesBuilder values = new ContentValuesBuilder();
        values.put(NEWSID, this.newsId);
        values.put(STATUS, this.status);
        return values.build();
    }

    /**
     * Reads the current row. Every one of the 29 column names must be in the projection, or
     * getColumnIndex returns -1 and the read fails; integer columns holding NULL come back as 0.
     */
    public NewsFav(Cursor cursor) {
        super(cursor);
        this.newsId = cursor.getString(cursor.getColumnIndex(NEWSID));
        this.title = cursor.getString(cursor.getColumnIndex(TITLE));
        this.filePath = cursor.getString(cursor.getColumnIndex(FILEPATH));
        this.publishTime = cursor.getString(cursor.getColumnIndex(PUBLISHTIME));
        this.PicCover = cursor.getString(cursor.getColumnIndex(PICCOVER));
        this.lastModify = cursor.getString(cursor.getColumnIndex(LASTMODIFY));
        this.src = cursor.getString(cursor.getColumnIndex(SRC));
        this.viewCount = cursor.getInt(cursor.getColumnIndex(VIEWCOUNT));
        this.itemType = cursor.getString(cursor.getColumnIndex(ITEMTYPE));
        this.commentCount = cursor.getString(cursor.getColumnIndex(COMMENTCOUNT));
        this.type = cursor.getString(cursor.getColumnIndex(TYPE));
        this.serialid = cursor.getString(cursor.getColumnIndex(SERIALID));
        this.serialtype = cursor.getString(cursor.getColumnIndex(SERIALTYPE));
        this.dataVersion = cursor.getString(cursor.getColumnIndex(DATAVERSION));
        this.index = cursor.getInt(cursor.getColumnIndex(INDEX));
        this.mediaName = cursor.getString(cursor.getColumnIndex(MEDIANAME));
        this.IsRecommend = cursor.getInt(cursor.getColumnIndex(ISRECOMMEND));
        this.mMediaIndex = cursor.getInt(cursor.getColumnIndex(MEDIAINDEX));
        this.videoId = cursor.getInt(cursor.getColumnIndex(VIDEOID));
        this.totalvisit = cursor.getInt(cursor.getColumnIndex(TOTALVISIT));
        this.userId = cursor.getInt(cursor.getColumnIndex(USERID));
        this.mp4Link = cursor.getString(cursor.getColumnIndex(MP4LINK));
        this.duration = cursor.getString(cursor.getColumnIndex(DURATION));
        this.nickName = cursor.getString(cursor.getColumnIndex(NICKNAME));
        this.userAvatar = cursor.getString(cursor.getColumnIndex(USERAVATAR));
        this.isSync = cursor.getString(cursor.getColumnIndex(ISSYNC));
        this.status = cursor.getString(cursor.getColumnIndex(STATUS));
        this.orgName = cursor.getString(cursor.getColumnIndex(ORGNAME));
        // ts is read last and replaces the creation time from the field initializer, which has
        // already run before this body.
        this.ts = cursor.getLong(cursor.getColumnIndex(TIME_STAMP));
    }

    /**
     * Fields keep their initializers: ts is the current time in seconds and publishTime is empty,
     * and every other field is 0 or null.
     */
    public NewsFav() {
        super();
    }


    /**
     * Identity is the newsId and type pair alone. TextUtils.equals treats two nulls as equal, so
     * two items whose ids and types are both null are equal.
     */
    @Override
    public boolean equals(Object newsFav) {
        if (newsFav == this) {
            return true;
        }
        if (!(newsFav instanceof NewsFav)) {
            return false;
        }
        NewsFav other = (NewsFav) newsFav;
        if (!TextUtils.equals(this.newsId, other.newsId) || !TextUtils.equals(this.type, other.type)) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the same two fields as equals, so equal items hash alike: (hash(newsId) + 15) * 5 +
     * hash(type), with null counting as 0. Two items with both fields null hash to (0 + 15) * 5 +
     * 0 = 75.
     */
    @Override
    public int hashCode() {
        int i = 0;
        int i2 = ((this.newsId == null ? 0 : this.newsId.hashCode()) + 15) * 5;
        if (this.type != null) {
            i = this.type.hashCode();
        }
        return i2 + i;
    }


    /**
     * Copies nine fields into a new HeadNews, and the other HeadNews fields keep what its
     * constructor sets. newsFav must not be null, because its fields are read directly.
     */
    public static HeadNews trans2HeadNews(NewsFav newsFav) {
        HeadNews headNews = new HeadNews();
        headNews.setNewsId(newsFav.newsId);
        headNews.setType(newsFav.type);
        headNews.setTitle(newsFav.title);
        headNews.setDuration(newsFav.duration);
        headNews.setCommentCount(newsFav.commentCount);
        headNews.setPicCover(newsFav.PicCover);
        headNews.setSrc(newsFav.src);
        headNews.setTotalvisit(newsFav.totalvisit);
        headNews.setOrgName(newsFav.orgName);
        return headNews;
    }
}
