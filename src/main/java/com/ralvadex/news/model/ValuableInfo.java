/*
 * Like state for a forum item, holding forumId, isAnchor and isValuable as ints. It is Parcelable
 * and Serializable, and the three ints are written and read back in the same order through
 * CREATOR.
 */
package com.ralvadex.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Function：点赞model
 */

public class ValuableInfo implements Parcelable, Serializable {

    public int forumId;
    public int isAnchor;
    public int isValuable;

    public ValuableInfo() {
    }

    /**
     * Leaves isValuable at 0.
     */
    public ValuableInfo(int forumId, int isAnchor) {
        this.forumId = forumId;
        this.isAnchor = isAnchor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order forumId, isAnchor, isValuable must match ValuableInfo(Parcel).
        dest.writeInt(this.forumId);
        dest.writeInt(this.isAnchor);
        dest.writeInt(this.isValuable);
    }

    protected ValuableInfo(Parcel in) {
        this.forumId = in.readInt();
        this.isAnchor = in.readInt();
        this.isValuable = in.readInt();
    }

    public static final Parcelable.Creator<ValuableInfo> CREATOR = new Parcelable.Creator<ValuableInfo>() {
        @Override
        public ValuableInfo createFromParcel(Parcel source) {
            return new ValuableInfo(source);
        }

        @Override
        public ValuableInfo[] newArray(int size) {
            return new ValuableInfo[size];
        }
    };
}
