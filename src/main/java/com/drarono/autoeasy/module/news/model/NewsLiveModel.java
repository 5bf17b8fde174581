/*
 * Represents a live broadcast block inside a video list. It implements INewsVideoListModel with a
 * fixed type of 3, and its single-video getters return only empty strings, zero, null or false, so
 * the real data sits in the videos list and the preview entry. Each Video is Parcelable and can
 * hold a nested list of further Videos, which is written and read recursively through the same
 * CREATOR. Video equality and hashing use only liveid, so two Videos with the same id but
 * different titles count as equal in sets and list lookups.
 */
package com.drarono.autoeasy.module.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarono.autoeasy.module.news.view.itemview.INewsVideoListModel;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.ArrayList;
import java.util.List;

public class NewsLiveModel implements INewsVideoListModel {

    /**
     * Patterns for showing a begin time; the server pattern further down is fourteen digits with
     * no separators.
     */
    public static final String BEGIN_TIME_SHOW_TEMPLATE_MDHM = "MM-dd HH:mm";
    public static final String BEGIN_TIME_SHOW_TEMPLATE_YMDHM = "yyyy-MM-dd HH:mm";
    public static final String BEGIN_TIME_SHOW_TEMPLATE_YMD = "yyyy-MM-dd";
    public static final String BEGIN_TIME_SERVER_TEMPLATE = "yyyyMMddHHmmss";

    public static final int PAGE_COUNT = 20;

    public List<Video> videos;
    public Video preview;

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String getVideoid() {
        return "";
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getCoverimg() {
        return "";
    }

    @Override
    public String getSourcename() {
        return "";
    }

    @Override
    public String getPublishtime() {
        return "";
    }

    @Override
    public String getModifytime() {
        return "";
    }

    @Override
    public String getMp4link() {
        return "";
    }

    @Override
    public String getDuration() {
        return "";
    }

    @Override
    public int getCommentcount() {
        return 0;
    }

    @Override
    public long getTotalvisit() {
        return 0;
    }

    @Override
    public String getWebUrl() {
        return "";
    }

    @Override
    public UserMsg getUser() {
        return null;
    }

    @Override
    public boolean isAd() {
        return false;
    }

    /**
     * One live entry; status is compared against the STATUS_* codes, and list holds child Videos
     * of this same type.
     */
    public static class Video implements Parcelable {

        /**
         * Codes for status start at 1, so a Video built with the no-argument constructor has
         * status 0 and matches none of them.
         */
        public static final int STATUS_ADVANCE = 1;
        public static final int STATUS_LIVE = 2;
        public static final int STATUS_TRANSFORM = 3;
        public static final int STATUS_PLAY = 4;

        public int liveid;
        public String title;
        public String coverimg;
        public String begintime;
        public int status;
        public int totalvisit;
        public UserMsg user;
        public String urlSchema;
        public String previewTime;
        public int index;
        public List<Video> list;
        public String coverimage;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public int hashCode() {
            return liveid;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj != null) {
                // 判断内存引用
                if (obj == this) {
                    return true;
                }

                // 判断类型
                if (getClass() != obj.getClass()) {
                    return false;
                }

                // 对象强转
                Video temp = (Video) obj;

                // 比较属性值
                return liveid == temp.liveid;
            }

            return false;
        }

        public Video() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.liveid);
            dest.writeString(this.title);
            dest.writeString(this.coverimg);
            dest.writeString(this.begintime);
            dest.writeInt(this.status);
            dest.writeInt(this.totalvisit);
            dest.writeParcelable(this.user, flags);
            dest.writeString(this.urlSchema);
            dest.writeString(this.previewTime);
            dest.writeInt(this.index);
            dest.writeString(this.coverimage);
            dest.writeTypedList(this.list);
        }

        protected Video(Parcel in) {
            this.liveid = in.readInt();
            this.title = in.readString();
            this.coverimg = in.readString();
            this.begintime = in.readString();
            this.status = in.readInt();
            this.totalvisit = in.readInt();
            // UserMsg's class loader lets readParcelable resolve the class name that
            // writeParcelable stored.
            this.user = in.readParcelable(UserMsg.class.getClassLoader());
            this.urlSchema = in.readString();
            this.previewTime = in.readString();
            this.index = in.readInt();
            this.coverimage = in.readString();
            // A fresh list is made first because readTypedList fills an existing list instead of
            // returning one; each child is built through this class's own CREATOR.
            this.list = new ArrayList<>();
            in.readTypedList(this.list, CREATOR);
        }

        /**
         * Used both by Android and by the nested list read above to rebuild Videos.
         */
        public static final Creator<Video> CREATOR = new Creator<Video>() {
            @Override
            public Video createFromParcel(Parcel source) {
                return new Video(source);
            }

            @Override
            public Video[] newArray(int size) {
                return new Video[size];
            }
        };
    }
}
