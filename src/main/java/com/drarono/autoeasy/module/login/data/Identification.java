/*
 * Holds one record of a status code, three int ids, four strings and a plate code, which can be
 * passed between Android components in a Parcel or written with Java serialization. writeToParcel
 * and the Parcel constructor must use the same field order, and the platform rebuilds instances
 * through CREATOR. isIdentityed looks at status alone.
 */
package com.drarono.autoeasy.module.login.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Identification implements Parcelable,Serializable{

    /**
     * Starts at -1, so an object that has not been given a status reports isIdentityed() as false.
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
     * Reads in exactly the order writeToParcel writes: three ints, two strings, one int, then two
     * strings. Reordering either side without the other shifts every later value into the wrong
     * field.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.serialId);
        dest.writeInt(this.masterId);
        dest.writeString(this.masterName);
        dest.writeString(this.serialName);
        dest.writeInt(this.carId);
        dest.writeString(this.carName);
        dest.writeString(this.plateCode);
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

    /**
     * True only when status is 2. The default -1 and every other value give false.
     */
    public boolean isIdentityed() {
        return status == 2;
    }

    @Override
    public String toString() {
        return "Identification{" +
                "status=" + status +
                ", serialId=" + serialId +
                ", masterId=" + masterId +
                ", masterName='" + masterName + '\'' +
                ", serialName='" + serialName + '\'' +
                ", carId=" + carId +
                ", carName='" + carName + '\'' +
                ", plateCode='" + plateCode + '\'' +
                '}';
    }
}
