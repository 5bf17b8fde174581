/*
 * Carries a VIP flag as an int plus a summary string, passable by Parcel or by Java serialization.
 * realVip turns the int flag into a boolean.
 */
package com.drarono.autoeasy.module.login.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserVIP implements Parcelable,Serializable{

    public static final int VIP_TYPE_NO = 0;
    public static final int VIP_TYPE_YES = 1;

    public int isVip;
    public String summary;

    public UserVIP() {
    }

    /**
     * Only VIP_TYPE_YES (1) counts as VIP. VIP_TYPE_NO, negative values and any other value such
     * as 2 all return false.
     */
    public boolean realVip(){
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

    /**
     * Reads isVip and then summary, the same order that writeToParcel uses.
     */
    protected UserVIP(Parcel in) {
        this.isVip = in.readInt();
        this.summary = in.readString();
    }

    public static final Creator<UserVIP> CREATOR = new Creator<UserVIP>() {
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
        return "UserVIP{" +
                "isVip=" + isVip +
                ", summary='" + summary + '\'' +
                '}';
    }
}
