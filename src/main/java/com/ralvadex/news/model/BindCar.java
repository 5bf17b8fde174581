/*
 * A car binding record that can pass between Android components as a Parcelable or be written with
 * Java serialization. writeToParcel writes nine fields in a fixed order, and the Parcel
 * constructor reads them back in that same order; CREATOR is the entry point Android uses to
 * rebuild objects. The four-argument constructor fills only the series and master fields, leaving
 * carId at zero and the other strings null.
 */
package com.ralvadex.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BindCar implements Parcelable,Serializable{

    public int serialId;
    public String serialName;
    public int masterId;
    public String masterName;

    public int carId;
    public String carName;
    public String plateCode;
    public String contactmobile;
    public String coverImg;

    public BindCar() {}

    public BindCar(int serialId, String serialName, int masterId, String masterName) {
        this.serialId = serialId;
        this.serialName = serialName;
        this.masterId = masterId;
        this.masterName = masterName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must match the reads in BindCar(Parcel). Adding or reordering a
        // field here needs the same change there, or values shift into the wrong fields.
        dest.writeInt(this.serialId);
        dest.writeString(this.serialName);
        dest.writeInt(this.masterId);
        dest.writeString(this.masterName);
        dest.writeInt(this.carId);
        dest.writeString(this.carName);
        dest.writeString(this.plateCode);
        dest.writeString(this.contactmobile);
        dest.writeString(this.coverImg);
    }

    public static final Creator<BindCar> CREATOR = new Creator<BindCar>() {
        @Override
        public BindCar[] newArray(int size) {
            return new BindCar[size];
        }

        @Override
        public BindCar createFromParcel(Parcel in) {
            return new BindCar(in);
        }
    };

    /**
     * Reads in the write order: int, string, int, string, int, then four strings.
     */
    protected BindCar(Parcel in) {
        this.serialId = in.readInt();
        this.serialName = in.readString();
        this.masterId = in.readInt();
        this.masterName = in.readString();
        this.carId = in.readInt();
        this.carName = in.readString();
        this.plateCode = in.readString();
        this.contactmobile = in.readString();
        this.coverImg = in.readString();
    }
}
