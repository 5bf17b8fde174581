/*
 * Represents a placed car-wash order with its number, id, shop and service names, total and coupon
 * fees and expiry. A nested PayCode holds a payment code, an expiry count and a creation time. The
 * order writes its PayCode with writeParcelable, so PayCode's own write and read methods run
 * inside the order's. toString on both classes produces a readable dump of every field.
 */
package com.drarono.autoeasy.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

public class CarWashOrderModel implements Parcelable {
    public String orderNo;
    public PayCode payCode;
    public int orderId;
    public String expireTime;
    public String shopName;
    public String serviceName;
    public String totalFee;
    /**
     * couponFee is a double while totalFee is a String, so each goes through a different Parcel
     * method.
     */
    public double couponFee;

    @Override
    public String toString() {
        return "CarWashOrderModel{" +
                "orderNo='" + orderNo + '\'' +
                ", payCode=" + payCode +
                ", orderId=" + orderId +
                ", couponFee=" + couponFee +
                ", expireTime='" + expireTime + '\'' +
                ", shopName='" + shopName + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", totalFee='" + totalFee + '\'' +
                '}';
    }
    public CarWashOrderModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // couponFee is written right after orderId and before expireTime, which differs from the
        // declaration order. The Parcel constructor follows the same sequence, and the two must
        // stay aligned.
        dest.writeString(this.orderNo);
        dest.writeParcelable(this.payCode, flags);
        dest.writeInt(this.orderId);
        dest.writeDouble(this.couponFee);
        dest.writeString(this.expireTime);
        dest.writeString(this.shopName);
        dest.writeString(this.serviceName);
        dest.writeString(this.totalFee);
    }

    protected CarWashOrderModel(Parcel in) {
        this.orderNo = in.readString();
        // PayCode's class loader lets readParcelable resolve the nested class named in the parcel.
        // A null payCode comes back as null.
        this.payCode = in.readParcelable(PayCode.class.getClassLoader());
        this.orderId = in.readInt();
        this.couponFee = in.readDouble();
        this.expireTime = in.readString();
        this.shopName = in.readString();
        this.serviceName = in.readString();
        this.totalFee = in.readString();
    }

    public static final Creator<CarWashOrderModel> CREATOR = new Creator<CarWashOrderModel>() {
        public CarWashOrderModel createFromParcel(Parcel source) {
            return new CarWashOrderModel(source);
        }

        public CarWashOrderModel[] newArray(int size) {
            return new CarWashOrderModel[size];
        }
    };

    @Keep
    public static class PayCode implements Parcelable {
        public String code;
        public int expireIn;
        public String createTime;

        @Override
        public String toString() {
            return "PayCode{" +
                    "code='" + code + '\'' +
                    ", expireIn=" + expireIn +
                    ", createTime='" + createTime + '\'' +
                    '}';
        }

        public PayCode() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes code, expireIn and createTime in that order, and the PayCode Parcel
            // constructor reads them back in the same order.
            dest.writeString(this.code);
            dest.writeInt(this.expireIn);
            dest.writeString(this.createTime);
        }

        protected PayCode(Parcel in) {
            this.code = in.readString();
            this.expireIn = in.readInt();
            this.createTime = in.readString();
        }

        public static final Creator<PayCode> CREATOR = new Creator<PayCode>() {
            public PayCode createFromParcel(Parcel source) {
                return new PayCode(source);
            }

            public PayCode[] newArray(int size) {
                return new PayCode[size];
            }
        };
    }
}
