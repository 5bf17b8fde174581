/*
 * Vehicle identification record that can travel both as a Parcelable and through Java
 * serialization. isIdentityed is true only for status 2.
 */
package com.ralvadex.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Identification implements Parcelable, Serializable {

    /**
     * -1 is the value before any status is set, and it makes isIdentityed return false.
     */
    public int status = -1;
    public int serialId;
    public int masterId;
    public String masterName;
    public String serialName;
    public int carId;
    public String carName;
    public String plateCode;

    public Identification() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: three ints, two strings, an
     * int, two strings. Changing one method without the other corrupts every later field.
     */
    protected Identification(Parcel in) {
        status = in.readInt();
        serialId = in.readInt();
        masterId = in.readInt();
        masterName = in.readString();
        serialName = in.readString();
        carId = in.readInt();
        carName = in.readString();
        plateCode = in.readString();
    }

    public static final Creator<Identification> CREATOR = new Creator<Identification>() {
        @Override
        public Identification createFromParcel(Parcel in) {
            return new Identification(in);
        }

        @Override
        public Identification[] newArray(int size) {
            return new Identification[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(serialId);
        dest.writeInt(masterId);
        dest.writeString(masterName);
        dest.writeString(serialName);
        dest.writeInt(carId);
        dest.writeString(carName);
        dest.writeString(plateCode);
    }

    public boolean isIdentityed(){
        // For example, status 2 gives true, while -1, 0 or any other value gives false.
        if (status == 2) {
            return true;
        }
        return false;
    }
}
