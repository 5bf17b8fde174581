package com.ralvadex.carmodel.bean.taoche;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image of an imported car, passed to the image detail page in an intent.
 */
public class TaoCheImageBean implements Parcelable {
    public String bigImagePath;
    public String brandId;
    public String carName;
    public String disPrice;
    public String imgPath;
    public String refePrice;
    /** The used car's id and loan price, read by the used-car image page. */
    public String trandId;
    public String financialPrice;

    public TaoCheImageBean() {
    }

    protected TaoCheImageBean(Parcel in) {
        bigImagePath = in.readString();
        brandId = in.readString();
        carName = in.readString();
        disPrice = in.readString();
        imgPath = in.readString();
        refePrice = in.readString();
        trandId = in.readString();
        financialPrice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bigImagePath);
        dest.writeString(brandId);
        dest.writeString(carName);
        dest.writeString(disPrice);
        dest.writeString(imgPath);
        dest.writeString(refePrice);
        dest.writeString(trandId);
        dest.writeString(financialPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaoCheImageBean> CREATOR = new Creator<TaoCheImageBean>() {
        @Override
        public TaoCheImageBean createFromParcel(Parcel in) {
            return new TaoCheImageBean(in);
        }

        @Override
        public TaoCheImageBean[] newArray(int size) {
            return new TaoCheImageBean[size];
        }
    };
}
