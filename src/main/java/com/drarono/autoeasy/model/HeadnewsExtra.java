/*
 * Carries a news item's identifiers and list-position details between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same twelve fields in the same
 * order, so CREATOR can rebuild an equal object from the flattened data.
 */
package com.drarono.autoeasy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarono.ycbaselib.model.homepage.RecommendData;

import java.util.HashMap;

public class HeadnewsExtra implements Parcelable {
    public String id;
    public String commentCount;
    public String lastmodify;
    public int jumpFrom;
    public int pid;

    public HashMap<String, String> recommendData;

    /**
     * 资讯类型
     */
    public String headNewsType;
    /**
     * 资讯卡片在一次列表下刷中的位置
     */
    public int rcposition;

    /**
     * 是否属于推荐类别
     */
    public boolean isRecommend;
    /**
     * 专辑名称
     */
    public String albumfrom;
    /**
     * 专辑内文章位置
     */
    public int albumIndex;
    /**
     * 是否属于自媒体资讯
     */
    public boolean isWemedia;


    public HeadnewsExtra() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field to one side
     * without the other shifts every later read onto the wrong value.
     */
    protected HeadnewsExtra(Parcel in) {
        id = in.readString();
        commentCount = in.readString();
        lastmodify = in.readString();
        jumpFrom = in.readInt();
        // Booleans travel as one byte, and any nonzero value reads back as true.
        isRecommend = in.readByte() != 0;
        pid = in.readInt();
        headNewsType = in.readString();
        rcposition = in.readInt();
        // The map is rebuilt using the class loader of RecommendData to resolve its entries.
        recommendData = in.readHashMap(RecommendData.class.getClassLoader());
        albumfrom = in.readString();
        albumIndex = in.readInt();
        isWemedia = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(commentCount);
        dest.writeString(lastmodify);
        dest.writeInt(jumpFrom);
        // Writes 1 for true and 0 for false, which the nonzero check on read turns back into the
        // same boolean.
        dest.writeByte((byte) (isRecommend ? 1 : 0));
        dest.writeInt(pid);
        dest.writeString(headNewsType);
        dest.writeInt(rcposition);
        dest.writeMap(recommendData);
        dest.writeString(albumfrom);
        dest.writeInt(albumIndex);
        dest.writeByte((byte) (isWemedia ? 1 : 0));
    }

    public static final Creator<HeadnewsExtra> CREATOR = new Creator<HeadnewsExtra>() {
        @Override
        public HeadnewsExtra createFromParcel(Parcel in) {
            return new HeadnewsExtra(in);
        }

        @Override
        public HeadnewsExtra[] newArray(int size) {
            return new HeadnewsExtra[size];
        }
    };
}
