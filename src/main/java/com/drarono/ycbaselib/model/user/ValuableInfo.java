/*
 * Holds a user's forum id with isValuable and isAnchor flags stored as ints. UserMsg treats any
 * non-null instance as big-V and reads forumId only when isAnchor is 1. It travels as Serializable
 * or by Parcel, where CREATOR rebuilds it through the protected constructor.
 */
package com.drarono.ycbaselib.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ValuableInfo implements Parcelable ,Serializable{

    public int forumId;
    public int isValuable;
    public int isAnchor;

    /**
     * Leaves isValuable at 0.
     */
    public ValuableInfo(int forumId, int isAnchor) {
        this.forumId = forumId;
        this.isAnchor = isAnchor;
    }

    public ValuableInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes isAnchor before isValuable, unlike the declaration order; a new field needs a
        // matching slot in the Parcel constructor.
        dest.writeInt(this.forumId);
        dest.writeInt(this.isAnchor);
        dest.writeInt(this.isValuable);
    }

    /**
     * Reads forumId, isAnchor then isValuable, the order writeToParcel writes.
     */
    protected ValuableInfo(Parcel in) {
        this.forumId = in.readInt();
        this.isAnchor = in.readInt();
        this.isValuable = in.readInt();
    }

    public static final Creator<ValuableInfo> CREATOR = new Creator<ValuableInfo>() {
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
