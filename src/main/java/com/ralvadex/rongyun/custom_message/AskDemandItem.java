package com.ralvadex.rongyun.custom_message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One question of an ask-demand message: its type ("1" the car, "2" to "4" a choice), the choices
 * (item), the index chosen by default, and for the car row its name and id.
 */
public class AskDemandItem implements Parcelable {
    private String type;
    private String[] item;
    private String defaultselect;
    private String carName;
    private String carId;

    public AskDemandItem() {
    }

    protected AskDemandItem(Parcel in) {
        type = in.readString();
        item = in.createStringArray();
        defaultselect = in.readString();
        carName = in.readString();
        carId = in.readString();
    }

    public String getType() {
        return type;
    }

    public String[] getItem() {
        return item;
    }

    public String getDefaultselect() {
        return defaultselect;
    }

    public void setDefaultselect(String defaultselect) {
        this.defaultselect = defaultselect;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarId() {
        return carId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeStringArray(item);
        dest.writeString(defaultselect);
        dest.writeString(carName);
        dest.writeString(carId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AskDemandItem> CREATOR = new Creator<AskDemandItem>() {
        @Override
        public AskDemandItem createFromParcel(Parcel in) {
            return new AskDemandItem(in);
        }

        @Override
        public AskDemandItem[] newArray(int size) {
            return new AskDemandItem[size];
        }
    };
}
