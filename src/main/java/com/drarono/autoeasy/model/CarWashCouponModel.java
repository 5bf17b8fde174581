/*
 * Holds one car-wash coupon's fee, expiry, text and link as strings and carries it between Android
 * components through a Parcel. Two coupons are equal when their fee strings match, so hash-based
 * collections treat coupons with the same fee as duplicates.
 */
package com.drarono.autoeasy.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CarWashCouponModel implements Parcelable {
    public String couponFee;
    public String couponExpTime;
    public String couponText;
    public String couponUrl;

    public CarWashCouponModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        // Equality compares only couponFee through TextUtils.equals, which treats two null fees as
        // equal. hashCode below follows the same rule so that equal coupons share a hash.
        if (o instanceof CarWashCouponModel) {
            return TextUtils.equals(((CarWashCouponModel) o).couponFee, this.couponFee);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.couponFee == null ? 0 : this.couponFee.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor must read back in the
        // same order. Adding a field means changing both places.
        dest.writeString(this.couponFee);
        dest.writeString(this.couponExpTime);
        dest.writeString(this.couponText);
        dest.writeString(this.couponUrl);
    }

    protected CarWashCouponModel(Parcel in) {
        this.couponFee = in.readString();
        this.couponExpTime = in.readString();
        this.couponText = in.readString();
        this.couponUrl = in.readString();
    }

    /**
     * Android looks up CREATOR by name to rebuild instances from a Parcel, so it must stay public
     * static.
     */
    public static final Creator<CarWashCouponModel> CREATOR = new Creator<CarWashCouponModel>() {
        public CarWashCouponModel createFromParcel(Parcel source) {
            return new CarWashCouponModel(source);
        }

        public CarWashCouponModel[] newArray(int size) {
            return new CarWashCouponModel[size];
        }
    };
}
