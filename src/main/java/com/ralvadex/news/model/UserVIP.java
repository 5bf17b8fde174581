/*
 * A VIP membership record with a flag and an honour summary, usable as Parcelable or Serializable.
 * realVip turns the int flag into a boolean. writeToParcel and the Parcel constructor move isVip,
 * then summary, in that order.
 */
package com.ralvadex.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Function：菁英实体类
 */

public class UserVIP implements Parcelable, Serializable {
    public static final int VIP_TYPE_NO = 0;
    public static final int VIP_TYPE_YES = 1;

    public int isVip; // 0 不是vip 1是vip
    public String summary; // 成员荣誉

    public boolean realVip() {
        // Only 1 counts as VIP; 0 or any other value, such as 2 or -1, returns false.
        return isVip == VIP_TYPE_YES;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isVip);
        dest.writeString(this.summary);
    }

    public UserVIP() {
    }

    protected UserVIP(Parcel in) {
        this.isVip = in.readInt();
        this.summary = in.readString();
    }

    public static final Parcelable.Creator<UserVIP> CREATOR = new Parcelable.Creator<UserVIP>() {
        @Override
        public UserVIP createFromParcel(Parcel source) {
            return new UserVIP(source);
        }

        @Override
        public UserVIP[] newArray(int size) {
            return new UserVIP[size];
        }
    };

    @Override
    public String toString() {
        // Prints both fields, for example UserVIP{isVip=1, summary='x'}.
        return "UserVIP{" +
                "isVip=" + isVip +
                ", summary='" + summary + '\'' +
                '}';
    }
}
