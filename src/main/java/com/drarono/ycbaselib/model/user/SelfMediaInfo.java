/*
 * Holds a user's self-media account: id, summary, name, spell, an official-account flag, member
 * and news counts and an auth status. It travels as Serializable or by Parcel, where CREATOR
 * rebuilds it through the protected constructor, which reads fields in write order.
 */
package com.drarono.ycbaselib.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SelfMediaInfo implements Parcelable ,Serializable{
    public int id;
    public String summary;
    public String name;
    public String spell;
    public boolean isOrgMedia;//是否是官方媒体号
    public int memberCount;
    public int newsCount;
    public int authStatus;

    public static final Creator<SelfMediaInfo> CREATOR = new Creator<SelfMediaInfo>() {
        @Override
        public SelfMediaInfo createFromParcel(Parcel source) {
            return new SelfMediaInfo(source);
        }

        @Override
        public SelfMediaInfo[] newArray(int size) {
            return new SelfMediaInfo[size];
        }
    };

    /**
     * Fills id, summary and name only; spell stays null, isOrgMedia false, and the counts and
     * authStatus 0.
     */
    public SelfMediaInfo(int id, String summary, String name) {
        this.id = id;
        this.summary = summary;
        this.name = name;
    }
    public SelfMediaInfo() {
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All fields go into the parcel.
        dest.writeInt(this.id);
        dest.writeString(this.summary);
        dest.writeString(this.name);
        dest.writeString(this.spell);
        // The flag is written as one byte, 1 for true and 0 for false, and the reader turns any
        // non-zero byte back into true.
        dest.writeByte(this.isOrgMedia ? (byte) 1 : (byte) 0);
        dest.writeInt(this.memberCount);
        dest.writeInt(this.newsCount);
        dest.writeInt(this.authStatus);
    }

    protected SelfMediaInfo(Parcel in) {
        this.id = in.readInt();
        this.summary = in.readString();
        this.name = in.readString();
        this.spell = in.readString();
        this.isOrgMedia = in.readByte() != 0;
        this.memberCount = in.readInt();
        this.newsCount = in.readInt();
        this.authStatus = in.readInt();
    }
}
