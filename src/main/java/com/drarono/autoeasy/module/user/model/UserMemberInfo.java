/*
 * Membership info with start and end times and a nested level, both Parcelable so Android can pass
 * them between components. Each class writes its fields in a fixed order and reads them back in
 * that same order in its Parcel constructor, and each CREATOR rebuilds instances from a Parcel.
 */
package com.drarono.autoeasy.module.user.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserMemberInfo implements Parcelable {
    public LevelBean level;
    public String startTime;
    public String endTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is startTime, endTime, level. The Parcel constructor reads in exactly
        // this order, so adding or moving a field means changing both places.
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        // A null level is written as a null marker and read back as null.
        dest.writeParcelable(this.level, flags);
    }

    public UserMemberInfo() {
    }

    protected UserMemberInfo(Parcel in) {
        this.startTime = in.readString();
        this.endTime = in.readString();
        // LevelBean's class loader is passed so that readParcelable can find LevelBean.CREATOR.
        this.level = in.readParcelable(LevelBean.class.getClassLoader());
    }

    /**
     * Android needs this public static CREATOR to rebuild instances. newArray only allocates an
     * array of the given size with every slot null.
     */
    public static final Creator<UserMemberInfo> CREATOR = new Creator<UserMemberInfo>() {
        @Override
        public UserMemberInfo createFromParcel(Parcel source) {
            return new UserMemberInfo(source);
        }

        @Override
        public UserMemberInfo[] newArray(int size) {
            return new UserMemberInfo[size];
        }
    };

    public static class LevelBean implements Parcelable {

        public int level;
        public String title;
        public String imageUrl;
        public String note;

        public LevelBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int comes first, then title, imageUrl and note, matching the read order in the
            // Parcel constructor below.
            dest.writeInt(this.level);
            dest.writeString(this.title);
            dest.writeString(this.imageUrl);
            dest.writeString(this.note);
        }

        protected LevelBean(Parcel in) {
            this.level = in.readInt();
            this.title = in.readString();
            this.imageUrl = in.readString();
            this.note = in.readString();
        }

        public static final Creator<LevelBean> CREATOR = new Creator<LevelBean>() {
            @Override
            public LevelBean createFromParcel(Parcel source) {
                return new LevelBean(source);
            }

            @Override
            public LevelBean[] newArray(int size) {
                return new LevelBean[size];
            }
        };
    }
}
