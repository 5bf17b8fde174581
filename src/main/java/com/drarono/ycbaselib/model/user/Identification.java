/*
 * Holds a user's car verification: a status, and the verified car's serial, master and car ids and
 * names plus plate code. It travels as Serializable or by Parcel, where CREATOR rebuilds it
 * through the protected constructor. isIdentityed is the only check on status.
 */
package com.drarono.ycbaselib.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Identification implements Parcelable,Serializable {

    public int status = -1;//认证状态：-1=未认证，0=未通过，1=审核中，2=已通过
    public int serialId;
    public int masterId;
    public String masterName;
    public String serialName;
    public int carId;
    public String carName;
    public String plateCode;

    public static final Creator<Identification> CREATOR = new Creator<Identification>() {
        @Override
        public Identification createFromParcel(Parcel source) {
            return new Identification(source);
        }

        @Override
        public Identification[] newArray(int size) {
            return new Identification[size];
        }
    };

    public Identification() {
    }

    protected Identification(Parcel in) {
        // Reads status, serialId, masterId, masterName, serialName, carId, carName, plateCode;
        // masterName comes before serialName, unlike the field declarations, and writeToParcel
        // must keep this same order.
        this.status = in.readInt();
        this.serialId = in.readInt();
        this.masterId = in.readInt();
        this.masterName = in.readString();
        this.serialName = in.readString();
        this.carId = in.readInt();
        this.carName = in.readString();
        this.plateCode = in.readString();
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

    /**
     * 判断用户是否已经CarID认证
     *
     * @return
     */
    public boolean isIdentityed() {
        // Only status 2 counts; the default -1 and the values 0 and 1 all give false.
        return status == 2;
    }
}
