/*
 * A self-media account record with an id, text fields, member and news counts, an organization
 * flag and an auth status. It is Parcelable and Serializable. writeToParcel and the Parcel
 * constructor handle the eight fields in the same order, and CREATOR rebuilds objects from a
 * Parcel.
 */
package com.ralvadex.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Function：自媒体信息实体类
 */

public class SelfMediaInfo implements Parcelable, Serializable {

    public int id;
    public String summary;
    public String name;
    public String spell;
    public int memberCount;
    public int newsCount;
    public boolean isOrgMedia;
    /**
     * 只针对机构用户，未认证用户和认证用户为0
     */
    public int authStatus;

    public SelfMediaInfo() {
    }

    /**
     * Sets only id, summary and name; the counts stay 0, isOrgMedia false and spell null.
     */
    public SelfMediaInfo(int id, String summary, String name) {
        this.id = id;
        this.summary = summary;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.summary);
        dest.writeString(this.name);
        dest.writeString(this.spell);
        dest.writeInt(this.memberCount);
        dest.writeInt(this.newsCount);
        // Parcel gets the boolean as a byte: true writes 1, false writes 0.
        dest.writeByte(this.isOrgMedia ? (byte) 1 : (byte) 0);
        dest.writeInt(this.authStatus);
    }

    /**
     * Reads must follow the write order exactly; a mismatch shifts values into the wrong fields.
     */
    protected SelfMediaInfo(Parcel in) {
        this.id = in.readInt();
        this.summary = in.readString();
        this.name = in.readString();
        this.spell = in.readString();
        this.memberCount = in.readInt();
        this.newsCount = in.readInt();
        // Any nonzero byte reads back as true, so a written 1 gives true and 0 gives false.
        this.isOrgMedia = in.readByte() != 0;
        this.authStatus = in.readInt();
    }

    public static final Parcelable.Creator<SelfMediaInfo> CREATOR = new Parcelable.Creator<SelfMediaInfo>() {
        @Override
        public SelfMediaInfo createFromParcel(Parcel source) {
            return new SelfMediaInfo(source);
        }

        @Override
        public SelfMediaInfo[] newArray(int size) {
            return new SelfMediaInfo[size];
        }
    };
}
