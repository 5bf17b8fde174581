/*
 * Car-owner verification record that can move through both an Android Parcel and Java
 * serialization. The status starts at -1 before any value is assigned, and isIdentityed is true
 * only when status is 2. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, with carId and carName before plateCode. A new field must therefore go into both
 * methods at the same position.
 */
package com.ralvadex.interaction.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Identification implements Parcelable ,Serializable{

    /**
     * -1 is the unset default, set apart from the listed values 0 to 2, so isIdentityed is false
     * for it.
     */
    public int status = -1; //0:未认证  1:认证中 2.已认证
    public int serialId;//车系id
    public int masterId;//品牌id
    public String masterName;//品牌名称
    public String serialName;//车系名称
    public String plateCode;//车牌
    public int carId;//carId
    public String carName;

    public Identification(){

    }

    public boolean isIdentityed() {
        return status == 2;
    }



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

    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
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
        // Returns 0 because no file descriptors are written.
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
}
