package com.ralvadex.rongyun.custom_message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The robot that sent a sales message: its name and portrait ("robot": {"name", "portrait"} in the
 * message JSON).
 */
public class Robot implements Parcelable {
    private String name;
    private String portrait;

    public Robot(String name, String portrait) {
        this.name = name;
        this.portrait = portrait;
    }

    protected Robot(Parcel in) {
        name = in.readString();
        portrait = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(portrait);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Robot> CREATOR = new Creator<Robot>() {
        @Override
        public Robot createFromParcel(Parcel in) {
            return new Robot(in);
        }

        @Override
        public Robot[] newArray(int size) {
            return new Robot[size];
        }
    };
}
