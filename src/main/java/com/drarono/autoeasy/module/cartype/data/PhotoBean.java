/*
 * Photo record that can be passed through Android Parcel. Its writeToParcel method and its Parcel
 * constructor move the same fields in the same order. Parcel data is read back by position, not by
 * name, so the two lists must stay in step.
 */
package com.drarono.autoeasy.module.cartype.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 图片model
 *
 */

public class PhotoBean implements Parcelable {
    public int RowNumber;
    public int PhotoId;
    public String PhotoName;
    public String PositionName;
    public String PhotoUrl;
    public String MUrl;
    public int StyleId;
    public String AlbumName;
    public int AlbumId;//图册ID
    public int AlbumType;
    /**
     * Proportion is the only double field and is carried with writeDouble and readDouble.
     */
    public double Proportion;
    public int bitmapWidth;//图片实际宽度
    public int bitmapHeight;//图片实际高度
    public String GroupId;

    /**
     * Returns 0 because the bean holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A public no-argument constructor, kept apart from the Parcel one, so the bean can be built
     * empty and filled field by field.
     */
    public PhotoBean() {
    }

    /**
     * Fourteen values are written here: ints, strings and one double. Adding a field means adding
     * it at the same position here and in the Parcel constructor; otherwise every later value is
     * read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.RowNumber);
        dest.writeInt(this.PhotoId);
        // writeString accepts null, and readString gives the null back, so null strings survive
        // the round trip.
        dest.writeString(this.PhotoName);
        dest.writeString(this.PositionName);
        dest.writeString(this.PhotoUrl);
        dest.writeString(this.MUrl);
        dest.writeInt(this.StyleId);
        dest.writeString(this.AlbumName);
        dest.writeInt(this.AlbumId);
        dest.writeInt(this.AlbumType);
        dest.writeDouble(this.Proportion);
        dest.writeInt(this.bitmapWidth);
        dest.writeInt(this.bitmapHeight);
        dest.writeString(this.GroupId);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. For example, PhotoName is
     * the third value on both sides.
     */
    protected PhotoBean(Parcel in) {
        this.RowNumber = in.readInt();
        this.PhotoId = in.readInt();
        this.PhotoName = in.readString();
        this.PositionName = in.readString();
        this.PhotoUrl = in.readString();
        this.MUrl = in.readString();
        this.StyleId = in.readInt();
        this.AlbumName = in.readString();
        this.AlbumId = in.readInt();
        this.AlbumType = in.readInt();
        this.Proportion = in.readDouble();
        this.bitmapWidth = in.readInt();
        this.bitmapHeight = in.readInt();
        this.GroupId = in.readString();
    }

    /**
     * Android looks up a static field named CREATOR to rebuild Parcelable objects, so this field
     * must keep its name.
     */
    public static final Parcelable.Creator<PhotoBean> CREATOR = new Parcelable.Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel source) {
            return new PhotoBean(source);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}
