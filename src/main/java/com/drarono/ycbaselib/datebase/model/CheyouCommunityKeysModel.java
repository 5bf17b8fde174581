/*
 * Carries a forum's name and id between Android components as a Parcelable. Identity is the forum
 * id alone: equals and hashCode both use only forumId, so sets and maps treat two entries with the
 * same id as one. Parceling writes and reads the name and then the id, in that order.
 */
package com.drarono.ycbaselib.datebase.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CheyouCommunityKeysModel implements Parcelable {
    /**
     * A table name constant, although this class has no cursor or ContentValues mapping.
     */
    public static final String TABLE_NAME = "cheyou_community_hot_key";
    public String forumName;
    public int forumId;
    /**
     * Not written to the parcel, so a copy rebuilt from a parcel always has false here.
     */
    public boolean isPostable;

    public static final Creator<CheyouCommunityKeysModel> CREATOR = new Creator<CheyouCommunityKeysModel>() {
        @Override
        public CheyouCommunityKeysModel createFromParcel(Parcel in) {
            return new CheyouCommunityKeysModel(in);
        }

        @Override
        public CheyouCommunityKeysModel[] newArray(int size) {
            return new CheyouCommunityKeysModel[size];
        }
    };

    public CheyouCommunityKeysModel(){
    }
    public CheyouCommunityKeysModel(String forumName,int forumId){
        this.forumName = forumName;
        this.forumId = forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public int getForumId() {
        return forumId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    /**
     * Integer.hashCode returns the value itself, so forumId 42 hashes to 42.
     */
    @Override
    public int hashCode() {
        return Integer.valueOf(getForumId()).hashCode();
    }

    /**
     * Only the id is compared, so ("A", 5) equals ("B", 5). Any non-null argument is cast, and an
     * argument of another type throws ClassCastException.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && getForumId() == ((CheyouCommunityKeysModel)obj).getForumId();
    }



    /**
     * Returns 0 because the parcel holds only a string and an int, with no file descriptors.
     */
    @Override
    public  int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor below, or the id and
     * name are misread.
     */
    @Override
    public  void writeToParcel(Parcel dest, int flags) {
        dest.writeString(forumName);
        dest.writeInt(forumId);
    }
    protected CheyouCommunityKeysModel(Parcel in) {
        forumName = in.readString();
        forumId = in.readInt();
    }
}
