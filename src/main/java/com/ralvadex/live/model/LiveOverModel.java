package com.ralvadex.live.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The figures of a live show that has ended: its title, how long it ran, the visitors, comments
 * and likes. Parcelable: LiveOverActivity reads it from its intent with getParcelableExtra.
 */
public class LiveOverModel implements Parcelable {
    public long liveId;
    public String title;
    public long duration;
    public int totalVisit;
    public int comments;
    public int likes;

    public LiveOverModel() {
    }

    protected LiveOverModel(Parcel in) {
        liveId = in.readLong();
        title = in.readString();
        duration = in.readLong();
        totalVisit = in.readInt();
        comments = in.readInt();
        likes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(liveId);
        dest.writeString(title);
        dest.writeLong(duration);
        dest.writeInt(totalVisit);
        dest.writeInt(comments);
        dest.writeInt(likes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveOverModel> CREATOR = new Creator<LiveOverModel>() {
        @Override
        public LiveOverModel createFromParcel(Parcel in) {
            return new LiveOverModel(in);
        }

        @Override
        public LiveOverModel[] newArray(int size) {
            return new LiveOverModel[size];
        }
    };
}
