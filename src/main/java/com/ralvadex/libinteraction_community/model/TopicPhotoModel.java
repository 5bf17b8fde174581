/*
 * Pairs a picked LocalMedia with its note, and is Parcelable so it can pass between Android
 * components. writeToParcel writes the note and then the media, and the Parcel constructor reads
 * them back in that same order. CREATOR gives that constructor to the framework, so the read and
 * write order must stay matched.
 */
package com.ralvadex.libinteraction_community.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

public class TopicPhotoModel implements Parcelable {
    /*文字*/
    public String note;
    /*图片*/
    public LocalMedia localMedia;

    public TopicPhotoModel(String note, LocalMedia localMedia) {
        this.note = note;
        this.localMedia = localMedia;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(note);
        dest.writeParcelable(localMedia, flags);
    }

    public TopicPhotoModel() {
    }

    protected TopicPhotoModel(Parcel in) {
        note = in.readString();
        // LocalMedia's class loader is passed so the nested Parcelable can be found when
        // unparceling.
        localMedia = in.readParcelable(LocalMedia.class.getClassLoader());
    }

    public static final Creator<TopicPhotoModel> CREATOR = new Creator<TopicPhotoModel>() {
        @Override
        public TopicPhotoModel createFromParcel(Parcel in) {
            return new TopicPhotoModel(in);
        }

        @Override
        public TopicPhotoModel[] newArray(int size) {
            return new TopicPhotoModel[size];
        }
    };
}
