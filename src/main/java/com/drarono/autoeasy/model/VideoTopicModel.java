/*
 * Carries one video topic's id, name, image URL and text content between Android components by
 * writing them into a Parcel and rebuilding an object from one.
 */
package com.drarono.autoeasy.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoTopicModel implements Parcelable {

    public long     topicId;

    public String   topicName;

    public String   imageUrl;

    public String   content;

    /**
     * Reads fields in exactly the order writeToParcel writes them, the long first and then three
     * strings; changing one side alone would misalign every later field.
     */
    protected VideoTopicModel(Parcel in) {
        topicId = in.readLong();
        topicName = in.readString();
        imageUrl = in.readString();
        content = in.readString();
    }

    public VideoTopicModel() {
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(topicId);
        dest.writeString(topicName);
        dest.writeString(imageUrl);
        dest.writeString(content);
    }

    public static final Creator<VideoTopicModel> CREATOR = new Creator<VideoTopicModel>() {
        @Override
        public VideoTopicModel createFromParcel(Parcel in) {
            return new VideoTopicModel(in);
        }

        @Override
        public VideoTopicModel[] newArray(int size) {
            return new VideoTopicModel[size];
        }
    };

}
