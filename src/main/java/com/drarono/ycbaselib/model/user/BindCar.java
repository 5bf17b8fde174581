/*
 * Holds the car a user has bound: serial, master and car ids and names, plate code and cover
 * image. It can travel as Serializable or through an Android Parcel, where CREATOR rebuilds it
 * with the protected Parcel constructor, reading fields in the exact order writeToParcel writes
 * them.
 */
package com.drarono.ycbaselib.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BindCar implements Parcelable ,Serializable{
    public int serialId;
    public String serialName;
    public int masterId;
    public String masterName;
    public int carId;
    public String carName;
    public String plateCode;
    public String coverImg;//绑车图片

    public static final Creator<BindCar> CREATOR = new Creator<BindCar>() {
        @Override
        public BindCar createFromParcel(Parcel source) {
            return new BindCar(source);
        }

        @Override
        public BindCar[] newArray(int size) {
            return new BindCar[size];
        }
    };

    /**
     * Sets only the serial and master parts; carId stays 0, and carName, plateCode and coverImg
     * stay null.
     */
    public BindCar(int serialId, String serialName, int masterId, String masterName) {
        this.serialId = serialId;
        this.serialName = serialName;
        this.masterId = masterId;
        this.masterName = masterName;
    }

    public BindCar() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is serialId, serialName, masterId, masterName, carId, carName, plateCode,
        // coverImg; the Parcel constructor reads in the same order, so a new field must go in at
        // matching positions in both.
        dest.writeInt(serialId);
        dest.writeString(serialName);
        dest.writeInt(masterId);
        dest.writeString(masterName);
        dest.writeInt(carId);
        dest.writeString(carName);
        dest.writeString(plateCode);
        dest.writeString(coverImg);
    }

    protected BindCar(Parcel in) {
        this.serialId = in.readInt();
        this.serialName = in.readString();
        this.masterId = in.readInt();
        this.masterName = in.readString();
        this.carId = in.readInt();
        this.carName = in.readString();
        this.plateCode = in.readString();
        this.coverImg = in.readString();
    }

}
