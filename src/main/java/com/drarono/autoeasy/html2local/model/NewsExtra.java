/*
 * Groups details of a news item, such as its id, type, source code, comment count and
 * recommendation map, and can travel as a Parcelable or as a Serializable. The setters return this
 * so that calls chain, for example create(id, type).setTongjiFrom(code).setCommentCount(n).
 * NewsFrom lists the integer source codes.
 */
package com.drarono.autoeasy.html2local.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarono.ycbaselib.model.homepage.RecommendData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Serialization covers every field, including recommendData, since a HashMap of strings is
 * serializable.
 */
public class NewsExtra implements Parcelable, Serializable {

    public int newsID;
    public int tongjiFrom;
    public long lastModifyTime;
    public int commentCount;
    public int type;
    public int mediaFrom;
    public int tuijian;
    public int pid;
    public String headNewsType;
    /**
     * Written with writeMap and read back with readHashMap, as the last value in the parcel.
     */
    public HashMap<String, String> recommendData;
    /**
     * Starts true for every constructor except the Parcel one, which reads it from the parcel.
     */
    public boolean isShowEdit = true;
    public int positionList;


    /**
     * Leaves all numbers at 0, the string and the map null, and isShowEdit true.
     */
    public NewsExtra() {

    }

    /**
     * Same as calling the two-argument constructor; every other field keeps its default.
     */
    public static NewsExtra create(int newsId, int type) {
        return new NewsExtra(newsId, type);
    }

    public NewsExtra(int newsId, int type) {
        this.newsID = newsId;
        this.type = type;
    }

    /**
     * Returns the same instance without reading jumpFrom, so tongjiFrom is left unchanged.
     */
    public NewsExtra transformTongjiFromByJumpFrom(int jumpFrom) {
        return this;
    }

    /**
     * Each setter stores one field and returns this, so calls can be chained.
     */
    public NewsExtra setNewsID(int newsID) {
        this.newsID = newsID;
        return this;
    }

    public NewsExtra setTongjiFrom(int tongjiFrom) {
        this.tongjiFrom = tongjiFrom;
        return this;
    }

    public NewsExtra setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
        return this;
    }

    public NewsExtra setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        return this;
    }

    public NewsExtra setType(int type) {
        this.type = type;
        return this;
    }

    public NewsExtra setMediaFrom(int mediaFrom) {
        this.mediaFrom = mediaFrom;
        return this;
    }

    public NewsExtra setIsShowEdit(boolean isShowEdit) {
        this.isShowEdit = isShowEdit;
        return this;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding a field means adding
     * it at the same position in both methods, or every later value is read wrongly.
     */
    protected NewsExtra(Parcel in) {
        newsID = in.readInt();
        tongjiFrom = in.readInt();
        // lastModifyTime is the only long, so it uses readLong to match writeLong.
        lastModifyTime = in.readLong();
        commentCount = in.readInt();
        type = in.readInt();
        mediaFrom = in.readInt();
        tuijian = in.readInt();
        pid = in.readInt();
        // Read as a byte, true for any non-zero value.
        isShowEdit = in.readByte() != 0;
        // headNewsType may be null; readString returns null for a string that was written as null.
        headNewsType = in.readString();
        positionList = in.readInt();
        // RecommendData's class loader is used to resolve the map's values.
        recommendData = in.readHashMap(RecommendData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(newsID);
        dest.writeInt(tongjiFrom);
        dest.writeLong(lastModifyTime);
        dest.writeInt(commentCount);
        dest.writeInt(type);
        dest.writeInt(mediaFrom);
        dest.writeInt(tuijian);
        dest.writeInt(pid);
        // The flag is stored as byte 1 or 0.
        dest.writeByte((byte) (isShowEdit ? 1 : 0));
        dest.writeString(headNewsType);
        dest.writeInt(positionList);
        dest.writeMap(recommendData);
    }

    /**
     * Parcel uses this to rebuild instances through the protected constructor and to make typed
     * arrays.
     */
    public static final Creator<NewsExtra> CREATOR = new Creator<NewsExtra>() {
        @Override
        public NewsExtra createFromParcel(Parcel in) {
            return new NewsExtra(in);
        }

        @Override
        public NewsExtra[] newArray(int size) {
            return new NewsExtra[size];
        }
    };

    /**
     * The source codes run from 1 to 53 with no gaps and no repeats, so the next free value is 54.
     */
    public static class NewsFrom {
        public static final int NEWS_TAB = 1;
        public static final int NEWS_FOCUS_PIC = 2;
        public static final int NEWS_YAOWEN = 3;
        public static final int NEWS_VIDEO = 4;
        public static final int NEWS_NEWCAR = 5;
        public static final int NEWS_EVALUATION = 6;
        public static final int NEWS_GUIDE = 7;
        public static final int CHEYOU_TAB = 8;
        public static final int CHEYOU_TIEZI = 9;
        public static final int CHEYOU_COMMENT = 10;
        public static final int CHEYOU_PERSONAL_PAGE = 11;
        public static final int CHOOSECAR_TAB = 12;
        public static final int CHOOSECAR_SELECT_BY_CONDITION = 13;
        public static final int CHOOSECAR_SELECT_BY_BRAND = 14;
        public static final int CHOOSECAR_SCANSERIAL_SUMMARY = 15;
        public static final int CHOOSECAR_SCANSERIAL_PARAMMETER = 16;
        public static final int CHOOSECAR_SCANSERIAL_PRICEDOWN = 17;
        public static final int CHOOSECAR_SCANSERIAL_EVALUATION = 18;
        public static final int CHOOSECAR_SCANSERIAL_NEWS_EVALUATION = 19;
        public static final int CHOOSECAR_SCANSERIAL_NEWS_VIDEO = 20;
        public static final int CHOOSECAR_SCANSERIAL_FORUM = 21;
        public static final int CHOOSECAR_ADDCAR = 22;
        public static final int CHOOSECAR_PKACTION = 23;
        public static final int CHOOSECAR_SCANPARAMMETER = 24;
        public static final int CHOOSECAR_SCANPRICE = 25;
        public static final int CHOOSECAR_SCANMAPOFBUSINESS = 26;
        public static final int CHOOSECAR_SCANDEALER = 27;
        public static final int CHOOSECAR_CALLDEALER = 28;
        public static final int CHOOSECAR_DATADRIVE2DEALER = 29;
        public static final int CHOOSECAR_ASKLASTPRICE = 30;
        public static final int CHOOSECAR_ENTERWEBOFDEALER = 31;
        public static final int ACTIIVTY_TAB = 32;
        public static final int MINE_TAB = 33;
        public static final int NEWS_WEMEDIA = 34;
        public static final int NEWS_ELECTRIC = 35;
        public static final int NEWS_USECAR = 36;
        public static final int NEWS_VIDEOCOLUMNS = 37;
        public static final int NEWS_WEMEDIAFOCUS = 38;
        public static final int NEWS_WEMEDIARANK = 39;
        public static final int NEWS_WEMEDIAFINDMORE = 40;
        public static final int NEWS_PICS = 41;
        public static final int CHEYOU_SHEQUTIEZI = 42;
        public static final int CHEYOU_SHEQUAATIE = 43;
        public static final int CHEYOU_SHEQUTIE = 44;
        public static final int CHEYOU_SHEQUTIELAST = 45;
        public static final int CHOOSECAR_ARTICAL = 46;
        public static final int CHOOSECAR_VIDEO = 47;
        public static final int CHOOSECAR_SHEQU_ = 48;
        public static final int MINE_PERSONALPAGE = 49;
        public static final int MINE_FAV = 50;
        public static final int CHOOSECAR_DAIKUAN = 51;
        public static final int CHOOSECAR_ZHIHUAN = 52;
        public static final int NEWS_RELATIVENEWS = 53;
    }
}
