package com.drarono.autoeasy.module.splash;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 颜值测试的结果：上传照片后服务端给出的分数和最配的车，imagePath 是本地显示的照片路径
 */
public class FaceScoreData implements Parcelable {
    public int score;
    public String title;
    public String faceImageUrl;
    public String carImageUrl;
    public String carName;
    public String carPrice;
    public String shareUrl;
    public String imagePath;

    public FaceScoreData() {
    }

    protected FaceScoreData(Parcel in) {
        this.score = in.readInt();
        this.title = in.readString();
        this.faceImageUrl = in.readString();
        this.carImageUrl = in.readString();
        this.carName = in.readString();
        this.carPrice = in.readString();
        this.shareUrl = in.readString();
        this.imagePath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.score);
        dest.writeString(this.title);
        dest.writeString(this.faceImageUrl);
        dest.writeString(this.carImageUrl);
        dest.writeString(this.carName);
        dest.writeString(this.carPrice);
        dest.writeString(this.shareUrl);
        dest.writeString(this.imagePath);
    }

    public static final Creator<FaceScoreData> CREATOR = new Creator<FaceScoreData>() {
        @Override
        public FaceScoreData createFromParcel(Parcel source) {
            return new FaceScoreData(source);
        }

        @Override
        public FaceScoreData[] newArray(int size) {
            return new FaceScoreData[size];
        }
    };

    @Override
    public String toString() {
        return "FaceScoreData{score=" + score + ", title='" + title + "', carName='" + carName
                + "', carPrice='" + carPrice + "', imagePath='" + imagePath + "'}";
    }
}
