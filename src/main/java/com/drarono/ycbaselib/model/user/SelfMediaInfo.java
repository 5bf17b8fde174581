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
     * Leaves the flags, counts, spell and authStatus at their defaults.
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
        // Only id, summary and name go into the parcel; spell, isOrgMedia, counts and authStatus
        // come back as defaults.
        dest.writeInt(this.id);
        dest.writeString(this.summary);
        dest.writeString(this.name);
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected SelfMediaInfo(Parcel in) {
        this.id = in.readInt();
        this.summary = in.readString();
        this.name = in.readString();
    }
}
