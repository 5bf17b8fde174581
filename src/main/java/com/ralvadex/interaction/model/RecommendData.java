/*
 * Recommendation tracking data for one item: item id, dma, style, log id, extra text and list
 * position. It can be sent by Parcel or by Java serialization. The Parcel constructor reads
 * itemId, dma, style, logid, ext and position in the same order writeToParcel writes them.
 * Changing one side alone would shift every later field.
 */
package com.ralvadex.interaction.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RecommendData implements Parcelable, Serializable {

    public String itemId;
    public String dma;
    public int style;
    public String logid;
    public String ext;
    public int position;

    /**
     * Leaves all strings null and style and position at 0.
     */
    public RecommendData() {

    }

    protected RecommendData(Parcel in) {
        itemId = in.readString();
        dma = in.readString();
        style = in.readInt();
        logid = in.readString();
        ext = in.readString();
        position = in.readInt();
    }

    @Override
    public int describeContents() {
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
}
