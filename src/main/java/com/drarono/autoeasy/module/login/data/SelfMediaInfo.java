/*
 * Holds an int id and three strings so they can cross Android component boundaries in a Parcel,
 * rebuilt through CREATOR, or be written with Java serialization. A null string written with
 * writeString comes back as null from readString, so unset fields stay unset after transfer.
 */
package com.drarono.autoeasy.module.login.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Parcelable and Serializable. The parcel carries id, summary, name and spell.
 */
public class SelfMediaInfo implements Parcelable,Serializable{

    public int id;
    public String summary;
    public String name;
    public String spell;

    public SelfMediaInfo() {
    }

    /**
     * spell is not set here and stays null until it is assigned directly.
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
        // Order here must match the Parcel constructor: id, summary, name, spell.
        dest.writeInt(this.id);
        dest.writeString(this.summary);
        dest.writeString(this.name);
        dest.writeString(this.spell);
    }

    /**
     * Each read must line up with the matching write. Reading out of order would, for example, put
     * the summary text into name.
     */
    protected SelfMediaInfo(Parcel in) {
        this.id = in.readInt();
        this.summary = in.readString();
        this.name = in.readString();
        this.spell = in.readString();
    }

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
}
