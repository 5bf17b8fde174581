package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

import java.io.Serializable;

/**
 * Row model for the "newsfav" table. Because the class is Serializable, serialVersionUID must stay
 * unchanged, or instances serialized earlier will fail to deserialize.
 */
@Table(name = NewsFav.TABLE_NAME)
public class NewsFav extends CachedModel implements Serializable {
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
    /**
     * The trailing underscore is needed because INDEX is an SQL keyword, and a bare "index" column
     * name would have to be quoted in every statement.
     */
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
    /**
     * The stored column name is spelled "meidaIndex". Correcting the string would stop
     * getColumnIndex from finding data already saved under it.
     */
    public static final String MEDIAINDEX = "meidaIndex";
    public static final String ADD = "1";
    public static final String DELETE = "0";
    public static final String ORGNAME = "orgName";
    /**
     * Whole seconds since the epoch, taken when the object is created. For example,
     * 1,700,000,000,123 ms becomes 1,700,000,000. The Cursor constructor replaces it with the
     * stored value.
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
     * A new instance therefore writes an empty string rather than null. After a cursor read, it
     * holds whatever was stored, which may be null.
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
     * This literal must stay equal to INDEX, which the Cursor constructor and getContentValues use
     * for the same column.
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

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder localContentValues = new ContentValuesBuilder();
        localContentValues.put(NEWSID, this.newsId);
        localContentValues.put(TITLE, this.title);
        localContentValues.put(FILEPATH, this.filePath);
        localContentValues.put(PUBLISHTIME, this.publishTime);
        localContentValues.put(PICCOVER, this.PicCover);
        localContentValues.put(ITEMTYPE, this.itemType);
        localContentValues.put(LASTMODIFY, this.lastModify);
        localContentValues.put(SRC, this.src);
        localContentValues.put(VIEWCOUNT, this.viewCount);
        localContentValues.put(COMMENTCOUNT, this.commentCount);
        localContentValues.put(TYPE, this.type);
        localContentValues.put(SERIALID, this.serialid);
        localContentValues.put(SERIALTYPE, this.serialtype);
        localContentValues.put(DATAVERSION, this.dataVersion);
        localContentValues.put(INDEX, this.index);
        localContentValues.put(MEDIANAME, this.mediaName);
        localContentValues.put(ISRECOMMEND, this.IsRecommend);
        localContentValues.put(MEDIAINDEX, mMediaIndex);
        localContentValues.put(VIDEOID, this.videoId);
        localContentValues.put(MP4LINK, this.mp4Link);
        localContentValues.put(DURATION, this.duration);
        localContentValues.put(TOTALVISIT, this.totalvisit);
        localContentValues.put(USERID, this.userId);
        localContentValues.put(NICKNAME, this.nickName);
        localContentValues.put(USERAVATAR, this.userAvatar);
        localContentValues.put(ISSYNC, this.isSync);
        localContentValues.put(STATUS, this.status);
        localContentValues.put(TIME_STAMP, this.ts);
        localContentValues.put(ORGNAME, this.orgName);
        return localContentValues.build();
    }

    /**
     * Holds only newsId and status. An update with these values touches just those two columns,
     * while an insert leaves every other column at its default.
     */
    public ContentValues getFavContentCalue() {
        ContentValuesBuilder localContentValues = new ContentValuesBuilder();
        localContentValues.put(NEWSID, this.newsId);
        localContentValues.put(STATUS, this.status);
        return localContentValues.build();
    }

    /**
     * The cursor must be positioned on a row and contain every column read below, since
     * getColumnIndex returns -1 for a missing one.
     */
    public NewsFav(Cursor localCursor) {
        super(localCursor);
        this.newsId = localCursor.getString(localCursor.getColumnIndex(NEWSID));
        this.title = localCursor.getString(localCursor.getColumnIndex(TITLE));
        this.filePath = localCursor.getString(localCursor.getColumnIndex(FILEPATH));
        this.publishTime = localCursor.getString(localCursor.getColumnIndex(PUBLISHTIME));
        this.PicCover = localCursor.getString(localCursor.getColumnIndex(PICCOVER));
        this.lastModify = localCursor.getString(localCursor.getColumnIndex(LASTMODIFY));
        this.src = localCursor.getString(localCursor.getColumnIndex(SRC));
        this.viewCount = localCursor.getInt(localCursor.getColumnIndex(VIEWCOUNT));
        this.itemType = localCursor.getString(localCursor.getColumnIndex(ITEMTYPE));
        this.commentCount = localCursor.getString(localCursor.getColumnIndex(COMMENTCOUNT));
        this.type = localCursor.getString(localCursor.getColumnIndex(TYPE));
        this.serialid = localCursor.getString(localCursor.getColumnIndex(SERIALID));
        this.serialtype = localCursor.getString(localCursor.getColumnIndex(SERIALTYPE));
        this.dataVersion = localCursor.getString(localCursor.getColumnIndex(DATAVERSION));
        this.index = localCursor.getInt(localCursor.getColumnIndex(INDEX));
        this.mediaName = localCursor.getString(localCursor.getColumnIndex(MEDIANAME));
        this.IsRecommend = localCursor.getInt(localCursor.getColumnIndex(ISRECOMMEND));
        this.mMediaIndex = localCursor.getInt(localCursor.getColumnIndex(MEDIAINDEX));
        this.videoId = localCursor.getInt(localCursor.getColumnIndex(VIDEOID));
        this.totalvisit = localCursor.getInt(localCursor.getColumnIndex(TOTALVISIT));
        this.userId = localCursor.getInt(localCursor.getColumnIndex(USERID));
        this.mp4Link = localCursor.getString(localCursor.getColumnIndex(MP4LINK));
        this.duration = localCursor.getString(localCursor.getColumnIndex(DURATION));
        this.nickName = localCursor.getString(localCursor.getColumnIndex(NICKNAME));
        this.userAvatar = localCursor.getString(localCursor.getColumnIndex(USERAVATAR));
        this.isSync = localCursor.getString(localCursor.getColumnIndex(ISSYNC));
        this.status = localCursor.getString(localCursor.getColumnIndex(STATUS));
        this.orgName = localCursor.getString(localCursor.getColumnIndex(ORGNAME));
        this.ts = localCursor.getLong(localCursor.getColumnIndex(TIME_STAMP));
    }

    public NewsFav() {
        super();
    }


    /**
     * Identity is newsId plus type only. Two favorites with the same id and type are equal even if
     * title or status differ, and two null ids also count as equal.
     */
    @Override
    public boolean equals(Object newsFav) {
        if (newsFav == this) {
            return true;
        }
        if (!(newsFav instanceof NewsFav)) {
            return false;
        }
        NewsFav newsFav2 = (NewsFav) newsFav;
        if (!TextUtils.equals(this.newsId, newsFav2.newsId) || !TextUtils.equals(this.type, newsFav2.type)) {
            return false;
        }
        return true;
    }

    /**
     * Uses only the fields equals compares, so equal objects always hash alike. For example, null
     * newsId and null type give (0 + 15) * 5 + 0 = 75.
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
     * Copies only the nine fields below, and every other HeadNews field keeps its default. newsFav
     * must not be null, because it is read at once.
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
