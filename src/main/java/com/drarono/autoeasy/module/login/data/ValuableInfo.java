/*
 * Holds three ints, forumId, isAnchor and isValuable, for passing between Android components in a
 * Parcel or for Java serialization. CREATOR rebuilds instances from a Parcel.
 */
package com.drarono.autoeasy.module.login.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ValuableInfo implements Parcelable,Serializable{

    public int forumId;
    public int isAnchor;
    public int isValuable;

    public ValuableInfo() {
    }

    /**
     * isValuable is left at 0 here. Only the Parcel constructor or a direct assignment sets it.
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
        // The parcel carries forumId, isAnchor then isValuable. The Parcel constructor reads them
        // in that order.
        dest.writeInt(this.forumId);
        dest.writeInt(this.isAnchor);
        dest.writeInt(this.isValuable);
    }

    /**
     * Reads three ints back in the order they were written. A Parcel missing data would give 0 for
     * the missing values.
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
