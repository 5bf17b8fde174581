/*
 * Models a topic with an id, name, image URL, text, join count and reward flag. It implements
 * Parcelable so Android can pass it in Parcels such as Intent extras. writeToParcel flattens the
 * fields and CREATOR rebuilds an object through the Parcel constructor. Adding a field therefore
 * means changing both in step.
 */
package com.ralvadex.interaction.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoTopicModel implements Parcelable {
    public long topicId;
    public String topicName;
    public String imageUrl;
    public String content;
    private int joinNum;
    private boolean reward;


    public VideoTopicModel() {

    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. joinNum and reward are
     * parceled last.
     */
    protected VideoTopicModel(Parcel in) {
        topicId = in.readLong();
        topicName = in.readString();
        imageUrl = in.readString();
        content = in.readString();
        joinNum = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
        reward = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name when unparceling, so it must stay public, static
     * and named CREATOR.
     */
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

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(topicId);
        dest.writeString(topicName);
        dest.writeString(imageUrl);
        dest.writeString(content);
        dest.writeInt(joinNum);
        dest.writeByte((byte) (reward ? 1 : 0));
    }

    public int getJoinNum() {
        return joinNum;
    }

    public boolean hasReward() {
        return reward;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }
}
