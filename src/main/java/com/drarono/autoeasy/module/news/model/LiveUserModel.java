/*
 * Parcelable user record for live broadcasts: one int id and three strings. The write and read
 * methods mirror each other field by field, so a new field has to be added at the same position in
 * both, or every later value is read from the wrong slot.
 */
package com.drarono.autoeasy.module.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播 UserModel
 */

public class LiveUserModel implements Parcelable {

    public int userId;
    public String userAvatar;
    public String userName;
    public String nickName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.userAvatar);
        dest.writeString(this.userName);
        dest.writeString(this.nickName);
    }

    public LiveUserModel() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: the int id first, then avatar, name and
     * nickname strings.
     */
    protected LiveUserModel(Parcel in) {
        this.userId = in.readInt();
        this.userAvatar = in.readString();
        this.userName = in.readString();
        this.nickName = in.readString();
    }

    public static final Creator<LiveUserModel> CREATOR = new Creator<LiveUserModel>() {
        @Override
        public LiveUserModel createFromParcel(Parcel source) {
            return new LiveUserModel(source);
        }

        @Override
        public LiveUserModel[] newArray(int size) {
            return new LiveUserModel[size];
        }
    };
}
