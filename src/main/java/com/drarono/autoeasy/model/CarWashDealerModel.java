/*
 * Describes a car-wash shop: its location, contact, opening hours and score, its list of services,
 * and the service and coupon currently chosen for it. All of this is carried across a Parcel.
 * Identity rests on the integer id alone, so two dealers with the same id are equal whatever their
 * other fields hold. The nested service and coupon models are written through their own Parcelable
 * code, so the three classes must stay in step.
 */
package com.drarono.autoeasy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CarWashDealerModel implements Parcelable {
    public int id;
    public String name;
    public String phone;
    public String shopCode;
    public String cityCode;
    public String city;
    public String districtCode;
    public String district;
    public String address;
    public String longitude;
    public String latitude;
    public String img;
    public int distance;
    public String bizHourBegin;
    public String bizHourEnd;
    public String score;
    public List<CarWashServiceModel> serviceItems;

    /**
     * selectedService and couponModel are parcelled like the other fields, so the chosen service
     * and coupon travel with the dealer.
     */
    public CarWashServiceModel selectedService;
    public CarWashCouponModel couponModel;

    public CarWashDealerModel(){}

    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof CarWashDealerModel) {
            // equals and hashCode both use only id, which keeps them consistent. Dealers built
            // with the no-arg constructor all have id 0, so they compare equal until an id is set.
            return ((CarWashDealerModel) obj).id == id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is not the declaration order: distance comes before bizHourBegin, and
        // img comes after score. The Parcel constructor reads in exactly this sequence, so any
        // reordering must be made in both places or values land in the wrong fields.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.shopCode);
        dest.writeString(this.cityCode);
        dest.writeString(this.city);
        dest.writeString(this.districtCode);
        dest.writeString(this.district);
        dest.writeString(this.address);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeInt(this.distance);
        dest.writeString(this.bizHourBegin);
        dest.writeString(this.bizHourEnd);
        dest.writeString(this.score);
        dest.writeString(this.img);
        // writeTypedList writes an element count and then each element. A null list is recorded as
        // a marker, and createTypedArrayList then gives null back.
        dest.writeTypedList(serviceItems);
        // writeParcelable records the class name before the object, which is why the matching
        // reads pass a ClassLoader to find that class. A null value is written as a marker and
        // read back as null.
        dest.writeParcelable(this.selectedService, flags);
        dest.writeParcelable(this.couponModel, flags);
    }

    protected CarWashDealerModel(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.shopCode = in.readString();
        this.cityCode = in.readString();
        this.city = in.readString();
        this.districtCode = in.readString();
        this.district = in.readString();
        this.address = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.distance = in.readInt();
        this.bizHourBegin = in.readString();
        this.bizHourEnd = in.readString();
        this.score = in.readString();
        this.img = in.readString();
        this.serviceItems = in.createTypedArrayList(CarWashServiceModel.CREATOR);
        this.selectedService = in.readParcelable(CarWashServiceModel.class.getClassLoader());
        this.couponModel = in.readParcelable(CarWashCouponModel.class.getClassLoader());
    }

    public static final Creator<CarWashDealerModel> CREATOR = new Creator<CarWashDealerModel>() {
        public CarWashDealerModel createFromParcel(Parcel source) {
            return new CarWashDealerModel(source);
        }

        public CarWashDealerModel[] newArray(int size) {
            return new CarWashDealerModel[size];
        }
    };
}
