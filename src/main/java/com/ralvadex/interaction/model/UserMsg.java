/*
 * User profile that can move by Parcel or Java serialization, with relation flags, counts, a
 * verification record and an identity. Instance setters return this so calls can chain. Static
 * helpers accept a possibly null UserMsg and then return -1 or null, or do nothing. getNickName
 * falls back to userName when nickName is null or empty. The Parcel form writes ten plain fields
 * and then the two nested Parcelables, and reads them back in that order. spell and following are
 * not in the Parcel, so they come back as null and false.
 */
package com.ralvadex.interaction.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class UserMsg implements Parcelable, Serializable {


    public int userId;
    /**
     * Separate from followType; hasFocus reads only followType, never this flag.
     */
    public boolean following = false;
    public Identification identification;
    public String spell;
    public String userName;
    public String userAvatar;
    public String nickName;
    public int followType;//(1表示互相关注 2:单向关注)
    public int defriendType;//(1:拉黑,0:无)
    public int topicCount;
    public int fansCount;//粉丝数
    public int forumCount;
    public int followCount;//关注数
    public Identity identity;

    public UserMsg(){

    }

    /**
     * True only when identification is present and its status is 2.
     */
    public boolean hasIdentification(){
        return identification != null && identification.isIdentityed();
    }

    /**
     * Null-tolerant form: a null user gives false instead of throwing.
     */
    public static boolean isIdentificationed(UserMsg userMsg){
        return userMsg == null ? false : userMsg.hasIdentification();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. For example, nickName "" with userName "abc"
     * returns "abc", and if both are empty userName is returned as it is.
     */
    public String getNickName() {
        return TextUtils.isEmpty(nickName) ? userName : nickName;
    }


    public UserMsg setUserId(int mUserId) {
        this.userId = mUserId;
        return this;
    }

    public UserMsg setUserName(String mUserName) {
        this.userName = mUserName;
        return this;
    }

    public UserMsg setUserAvatar(String mUserAvatar) {
        this.userAvatar = mUserAvatar;
        return this;
    }

    public UserMsg setNickName(String mNickName) {
        this.nickName = mNickName;
        return this;
    }

    public UserMsg setFollowType(int mFocusType) {
        this.followType = mFocusType;
        return this;
    }

    public UserMsg setDefriendType(int mDefriendType) {
        this.defriendType = mDefriendType;
        return this;
    }

    public UserMsg setTopicCount(int mTopicCount) {
        this.topicCount = mTopicCount;
        return this;
    }

    public UserMsg setFansCount(int mFansCount) {
        this.fansCount = mFansCount;
        return this;
    }

    public UserMsg setForumCount(int mForumCount) {
        this.forumCount = mForumCount;
        return this;
    }

    public UserMsg setFollowCount(int mFocusCount) {
        this.followCount = mFocusCount;
        return this;
    }

    public UserMsg setIdentification(Identification mIdentification) {
        this.identification = mIdentification;
        return this;
    }

    public UserMsg setIdentity(Identity mIdentity) {
        this.identity = mIdentity;
        return this;
    }

    /**
     * Each static setter ignores a null target instead of throwing.
     */
    public static void setUserAvatar(UserMsg mRecordUser, String mUserAvatar) {
        if (mRecordUser != null) {
            mRecordUser.userAvatar = mUserAvatar;
        }
    }

    /**
     * Returns -1 to mark a null user, since a real instance defaults to id 0.
     */
    public static int getUserID(UserMsg mRecordUser) {
        return mRecordUser == null ? -1 : mRecordUser.userId;
    }

    public static String getNickName(UserMsg mRecordUser) {
        return mRecordUser == null ? null : mRecordUser.getNickName();
    }

    public static void setUserID(UserMsg mRecordUser, int mUserID) {
        if (mRecordUser != null) {
            mRecordUser.userId = mUserID;
        }
    }

    public static String getUserAvatar(UserMsg mRecordUser) {
        return mRecordUser == null ? null : mRecordUser.userAvatar;
    }

    public static String getUserName(UserMsg mRecordUser) {
        return mRecordUser == null ? null : mRecordUser.userName;
    }

    public static void setUserName(UserMsg mRecordUser, String mShowName) {
        if (mRecordUser != null) {
            mRecordUser.userName = mShowName;
        }
    }

    public static void setNickName(UserMsg mRecordUser, String mNickName) {
        if (mRecordUser != null) {
            mRecordUser.nickName = mNickName;
        }
    }

    /**
     * True for followType 1 (mutual) or 2 (one-way); 0 or any other value counts as not following.
     */
    public boolean hasFocus() {
        return followType == 1 || followType == 2;
    }

    /**
     * True only when defriendType is exactly 1.
     */
    public boolean isLahei(){
        return defriendType == 1;
    }

    public static Identity getIndentify(UserMsg userMsg){
        return userMsg == null ? null : userMsg.identity;
    }

    /**
     * The labels differ from the field names: userName prints as showName, followType as forumType
     * and followCount as attentionCount. Identification and identity are left out.
     */
    @Override
    public String toString() {
        return "UserMsg{" +
                "userId=" + userId +
                ", showName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", nickName='" + nickName + '\'' +
                ", forumType=" + followType +
                ", defriendType=" + defriendType +
                ", topicCount=" + topicCount +
                ", fansCount=" + fansCount +
                ", forumCount=" + forumCount +
                ", attentionCount=" + followCount +
                ", spell='" + spell + '\'' +
                ", following=" + following +
                '}';
    }

    /**
     * Reads in the order writeToParcel writes. Each nested readParcelable is given that class's
     * loader so its CREATOR can be found, and a nested value written as null comes back null.
     */
    protected UserMsg(Parcel in) {
        userId = in.readInt();
        userName = in.readString();
        userAvatar = in.readString();
        nickName = in.readString();
        followType = in.readInt();
        defriendType = in.readInt();
        topicCount = in.readInt();
        fansCount = in.readInt();
        forumCount = in.readInt();
        followCount = in.readInt();
        identification = in.readParcelable(Identification.class.getClassLoader());
        identity = in.readParcelable(Identity.class.getClassLoader());

    }

    public static final Creator<UserMsg> CREATOR = new Creator<UserMsg>() {
        @Override
        public UserMsg createFromParcel(Parcel in) {
            return new UserMsg(in);
        }

        @Override
        public UserMsg[] newArray(int size) {
            return new UserMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(userName);
        dest.writeString(userAvatar);
        dest.writeString(nickName);
        dest.writeInt(followType);
        dest.writeInt(defriendType);
        dest.writeInt(topicCount);
        dest.writeInt(fansCount);
        dest.writeInt(forumCount);
        dest.writeInt(followCount);
        // Flags 0 writes the nested objects in the plain way; both are read back after the ten
        // plain fields.
        dest.writeParcelable(identification, 0);
        dest.writeParcelable(identity, 0);

    }
}
