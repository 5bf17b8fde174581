/*
 * Parcelable bean for publishing a new live broadcast: an int type for which three TYPE_*
 * constants exist, several stream and share address strings, counters, timing fields and the host
 * as a LiveUserModel. writeToParcel and the Parcel constructor list all seventeen fields in one
 * order, and both sides must stay in step. toString prints only a subset: type, the push, rtmp and
 * hls addresses, liveid, title, begintime and status.
 */
package com.drarono.autoeasy.module.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发新直播 bean
 */

public class PublishNewLiveModel implements Parcelable {

    /**
     * Codes for type; 0 is also an int field's default, so a new instance whose type was never set
     * reads as TYPE_AUTO_SHOW.
     */
    public static final int TYPE_AUTO_SHOW = 0;
    public static final int TYPE_AUTO_EVALUATING = 1;
    public static final int TYPE_AUTO_WE_MEDIA = 2;

    public int type;
    public String description;
    public int likes;
    public int partnerid;
    public String pushurl;
    public int relativetime;
    public String rtmpurl;
    public String hlsurl;
    public String hdlurl;
    public String shareurl;
    public int liveid;
    public String title;
    public String coverimg;
    public String begintime;
    public int status;
    public int totalvisit;
    public LiveUserModel user;

    public PublishNewLiveModel() {
    }

    @Override
    public String toString() {
        return "PublishNewLiveModel{" +
                "type=" + type +
                ", pushurl='" + pushurl + '\'' +
                ", rtmpurl='" + rtmpurl + '\'' +
                ", hlsurl='" + hlsurl + '\'' +
                ", liveid=" + liveid +
                ", title='" + title + '\'' +
                ", begintime='" + begintime + '\'' +
                ", status=" + status +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.description);
        dest.writeInt(this.likes);
        dest.writeInt(this.partnerid);
        dest.writeString(this.pushurl);
        dest.writeInt(this.relativetime);
        dest.writeString(this.rtmpurl);
        dest.writeString(this.hlsurl);
        dest.writeString(this.hdlurl);
        dest.writeString(this.shareurl);
        dest.writeInt(this.liveid);
        dest.writeString(this.title);
        dest.writeString(this.coverimg);
        dest.writeString(this.begintime);
        dest.writeInt(this.status);
        dest.writeInt(this.totalvisit);
        // user goes last; writeParcelable stores its class name so the constructor below can
        // rebuild a LiveUserModel, and a null user comes back as null.
        dest.writeParcelable(this.user, flags);
    }

    protected PublishNewLiveModel(Parcel in) {
        this.type = in.readInt();
        this.description = in.readString();
        this.likes = in.readInt();
        this.partnerid = in.readInt();
        this.pushurl = in.readString();
        this.relativetime = in.readInt();
        this.rtmpurl = in.readString();
        this.hlsurl = in.readString();
        this.hdlurl = in.readString();
        this.shareurl = in.readString();
        this.liveid = in.readInt();
        this.title = in.readString();
        this.coverimg = in.readString();
        this.begintime = in.readString();
        this.status = in.readInt();
        this.totalvisit = in.readInt();
        // LiveUserModel's class loader lets readParcelable resolve the class name stored by
        // writeParcelable.
        this.user = in.readParcelable(LiveUserModel.class.getClassLoader());
    }

    /**
     * Android looks up this static field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PublishNewLiveModel> CREATOR = new Creator<PublishNewLiveModel>() {
        @Override
        public PublishNewLiveModel createFromParcel(Parcel source) {
            return new PublishNewLiveModel(source);
        }

        @Override
        public PublishNewLiveModel[] newArray(int size) {
            return new PublishNewLiveModel[size];
        }
    };
}
