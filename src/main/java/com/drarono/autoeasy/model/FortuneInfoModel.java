/*
 * Carries the car-fund share page data: the accumulated amount, a car's image, name and price, a
 * share link and a ranking percentage. It is Parcelable so it can travel in a Bundle or Intent.
 * writeToParcel and the Parcel constructor must list the six fields in the same order, or values
 * shift into the wrong fields on read.
 */
package com.drarono.autoeasy.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 爱车基金分享页所需要的UI数据结构
 */
public class FortuneInfoModel implements Parcelable {
    /**
     * 当前累计基金，注意key:Money
     */
    public int Money;
    /**
     * carImg string 车款图
     */
    public String CarImg;
    /**
     * carName  string  车款名称
     */
    public String CarName;
    /**
     * carMoney  string 车款价格
     */
    public String CarMoney;
    /**
     * shareUrl    string  分享连接
     */
    public String ShareUrl;
    /**
     * ExceedPercent  string  累计基金超过当前榜单用户的%
     */
    public String ExceedPercent;

    public FortuneInfoModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Money);
        dest.writeString(this.CarImg);
        dest.writeString(this.CarName);
        dest.writeString(this.CarMoney);
        dest.writeString(this.ShareUrl);
        dest.writeString(this.ExceedPercent);
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them: one int, then five strings.
     */
    protected FortuneInfoModel(Parcel in) {
        this.Money = in.readInt();
        this.CarImg = in.readString();
        this.CarName = in.readString();
        this.CarMoney = in.readString();
        this.ShareUrl = in.readString();
        this.ExceedPercent = in.readString();
    }

    /**
     * CREATOR is the static field the Parcel machinery looks up to rebuild instances; it delegates
     * to the Parcel constructor and sizes typed arrays.
     */
    public static final Creator<FortuneInfoModel> CREATOR = new Creator<FortuneInfoModel>() {
        @Override
        public FortuneInfoModel createFromParcel(Parcel source) {
            return new FortuneInfoModel(source);
        }

        @Override
        public FortuneInfoModel[] newArray(int size) {
            return new FortuneInfoModel[size];
        }
    };

    @Override
    public String toString() {
        return "FortuneInfoModel{" +
                "Money=" + Money +
                ", CarImg='" + CarImg + '\'' +
                ", CarName='" + CarName + '\'' +
                ", CarMoney='" + CarMoney + '\'' +
                ", ShareUrl='" + ShareUrl + '\'' +
                ", ExceedPercent='" + ExceedPercent + '\'' +
                '}';
    }
}
