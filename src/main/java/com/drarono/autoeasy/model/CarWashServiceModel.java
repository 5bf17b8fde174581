/*
 * Holds one car-wash service: two ids, a name and two price strings. It is Parcelable so that
 * CarWashDealerModel can write lists of it with writeTypedList and a single chosen service with
 * writeParcelable.
 */
package com.drarono.autoeasy.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CarWashServiceModel implements Parcelable {
    public String id;
    public String catId;
    public String name;
    /**
     * Both prices are kept as strings, so any arithmetic on them needs parsing first.
     */
    public String ktPrice;
    public String cashPrice;

    public CarWashServiceModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five strings are written in declaration order, and the Parcel constructor reads them
        // in that same order.
        dest.writeString(this.id);
        dest.writeString(this.catId);
        dest.writeString(this.name);
        dest.writeString(this.ktPrice);
        dest.writeString(this.cashPrice);
    }

    protected CarWashServiceModel(Parcel in) {
        this.id = in.readString();
        this.catId = in.readString();
        this.name = in.readString();
        this.ktPrice = in.readString();
        this.cashPrice = in.readString();
    }

    /**
     * CarWashDealerModel passes this CREATOR to createTypedArrayList, so it must stay public
     * static.
     */
    public static final Parcelable.Creator<CarWashServiceModel> CREATOR = new Parcelable.Creator<CarWashServiceModel>() {
        public CarWashServiceModel createFromParcel(Parcel source) {
            return new CarWashServiceModel(source);
        }

        public CarWashServiceModel[] newArray(int size) {
            return new CarWashServiceModel[size];
        }
    };
}
