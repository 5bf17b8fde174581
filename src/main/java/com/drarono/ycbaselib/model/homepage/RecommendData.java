/*
 * Carries the tracking identity of one recommended feed item. It supports both Android parceling
 * and Java serialization. The parcel constructor and writeToParcel must handle the six fields in
 * the same order.
 */
package com.drarono.ycbaselib.model.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * @className: RecommendData
 * @classDescription: 推荐Feed的数据类型
 */
public class RecommendData implements Parcelable, Serializable {
    public String itemId;//  true dma对应子类型的唯一标识
    public String dma;  //true 次级子类型，数据标识
    public int style;//展现样式
    public String logid;//	是	logid
    public String ext;//	是	上报用的扩展数据
    public int position;//	是	自加的，标识当前的position

    public RecommendData(){

    }

    /**
     * Reads itemId, dma, style, logid, ext and position in exactly the order writeToParcel writes
     * them. Reordering one side without the other shifts every later field.
     */
    protected RecommendData(Parcel in) {
        itemId = in.readString();
        dma = in.readString();
        style = in.readInt();
        logid = in.readString();
        ext = in.readString();
        position = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild objects and typed arrays.
     */
    public static final Creator<RecommendData> CREATOR = new Creator<RecommendData>() {
        @Override
        public RecommendData createFromParcel(Parcel in) {
            return new RecommendData(in);
        }

        @Override
        public RecommendData[] newArray(int size) {
            return new RecommendData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(dma);
        dest.writeInt(style);
        dest.writeString(logid);
        dest.writeString(ext);
        dest.writeInt(position);
    }
}
