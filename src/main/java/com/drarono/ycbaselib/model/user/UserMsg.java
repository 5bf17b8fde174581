/*
 * Holds a user's profile: ids and names, avatar, follow and blacklist states, counts, and nested
 * objects for the bound car, self-media account, big-V info, car verification and identity. It is
 * Parcelable, Serializable and Groupable; CREATOR rebuilds it through the protected Parcel
 * constructor, which reads the scalar fields and then each nested Parcelable in the order
 * writeToParcel writes them. The static helpers accept a null UserMsg and then return -1 or null,
 * or do nothing. The master-id and serial-name getters prefer a passed car verification over the
 * bound car.
 */
package com.drarono.ycbaselib.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drarono.ycbaselib.model.Groupable;

import java.io.Serializable;

public class UserMsg implements Parcelable ,Groupable,Serializable{

    public int userId;
    public String userName;
    public String userAvatar;
    public String nickName;
    public int followType;//关注状态 0:未关注，1:已关注
    public int defriendType;//黑名单状态 0:不在黑名单，1:在黑名单内
    public int topicCount;
    public int fansCount;//粉丝数
    public int forumCount;//番题数
    public int followCount;//关注数
    public BindCar bindCar;
    public SelfMediaInfo selfMedia;
    public ValuableInfo valuableInfo;
    public Identification identification;
    public Identity identity;

    /**
     * Kept apart from followType; writeToParcel doesn't write it, so it is false after a parcel
     * round trip.
     */
    public boolean following = false;

    public UserMsg(){

    }
    protected UserMsg(Parcel in) {
        this.userId = in.readInt();
        this.userName = in.readString();
        this.userAvatar = in.readString();
        this.nickName = in.readString();
        this.followType = in.readInt();
        this.defriendType = in.readInt();
        this.topicCount = in.readInt();
        this.fansCount = in.readInt();
        this.forumCount = in.readInt();
        this.followCount = in.readInt();
        // Each nested object is read with its own class loader so the Parcel can resolve its
        // class; a null written on the other side comes back null.
        this.bindCar = in.readParcelable(BindCar.class.getClassLoader());
        this.selfMedia= in.readParcelable(SelfMediaInfo.class.getClassLoader());
        this.valuableInfo = in.readParcelable(ValuableInfo.class.getClassLoader());
        this.identification = in.readParcelable(Identification.class.getClassLoader());
        this.identity = in.readParcelable(Identity.class.getClassLoader());
    }

    public static final Creator<UserMsg> CREATOR = new Creator<UserMsg>() {
        @Override
        public UserMsg createFromParcel(Parcel source) {
            return new UserMsg(source);
        }

        @Override
        public UserMsg[] newArray(int size) {
            return new UserMsg[size];
        }
    };

    public static void setUserAvatar(UserMsg bean, String userAvatar) {
        if (bean != null) {
            bean.userAvatar = userAvatar;
        }
    }
    /**
     * Unlike the instance setMasterID, this creates an empty BindCar when none exists, so the id
     * is stored for any non-null userMsg.
     */
    public static void setBindMasterId(UserMsg userMsg, int determineMasterID) {
        if(userMsg == null)return;
        if(userMsg.bindCar == null)userMsg.bindCar = new BindCar();
        userMsg.bindCar.masterId = determineMasterID;
    }
    public static int getUserID(UserMsg userMsg) {
        return userMsg == null ? -1 : userMsg.userId;
    }
    /**
     * Returns null for a null userMsg; otherwise the nickname, with the userName fallback of the
     * instance method.
     */
    public static String getNickName(UserMsg userMsg) {
        return userMsg == null ? null : userMsg.getNickName();
    }
    public static void setUserID(UserMsg userMsg, int userID) {
        if(userMsg == null)return;
        userMsg.userId = userID;
    }

    public static String getUserAvatar(UserMsg userMsg) {
        return userMsg == null ? null : userMsg.userAvatar;
    }



    public static String getUserName(UserMsg userMsg) {
        return userMsg == null ? null : userMsg.userName;
    }
    public static void setUserName(UserMsg userMsg, String name) {
        if(userMsg == null)return;
        userMsg.userName = name;
    }

    public int  getUserfulMasterID(){
        // A verified identification (status 2) wins; otherwise the bound car's master id is used,
        // or -1 when there is no bound car. With identification status 1 and bindCar.masterId 8,
        // the result is 8.
        return hasIdentification() ?  identification.masterId : (bindCar == null ? - 1 : bindCar.masterId);
    }
    public static int getUserFulMasterID(UserMsg userMsg) {
        return userMsg == null ? -1 : userMsg.getUserfulMasterID();
    }

    public String getUserfulSerialName(){
        // Same preference as getUserfulMasterID, returning null when there is neither a verified
        // identification nor a bound car.
        return hasIdentification() ? identification.serialName : (bindCar == null ? null : bindCar.serialName);
    }

    /**
     * 昵称为空时返回用户名
     */
    public String getNickName() {
        // TextUtils.isEmpty treats null and "" alike, so nickName "" with userName "abc" returns
        // "abc"; when both are empty, userName is returned as it is.
        return !TextUtils.isEmpty(nickName) ? nickName : userName;
    }

    public void setMasterID(int masterId) {
        // Does nothing without a bound car; the static setBindMasterId creates one instead.
        if (bindCar != null) {
            bindCar.masterId = masterId;
        }
    }

    public static void setNickName(UserMsg userMsg,String name) {
        if(userMsg == null)return;
        userMsg.nickName = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * These setters return this so calls can be chained, as in new
     * UserMsg().setUserId(5).setNickName("abc").
     */
    public UserMsg setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public UserMsg setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public UserMsg setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    public UserMsg setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public UserMsg setFollowType(int followType) {
        this.followType = followType;
        return this;
    }

    public UserMsg setDefriendType(int defriendType) {
        this.defriendType = defriendType;
        return this;
    }

    public UserMsg setTopicCount(int topicCount) {
        this.topicCount = topicCount;
        return this;
    }

    public UserMsg setFansCount(int fansCount) {
        this.fansCount = fansCount;
        return this;
    }

    public UserMsg setForumCount(int forumCount) {
        this.forumCount = forumCount;
        return this;
    }

    public UserMsg setFollowCount(int followCount) {
        this.followCount = followCount;
        return this;
    }

    public UserMsg setBindCar(int serialId, String serialName, int masterId, String masterName) {
        // Replaces any existing bound car, so the old carId, carName, plateCode and coverImg are
        // lost and start again at 0 or null.
        this.bindCar = new BindCar(serialId,serialName,masterId,masterName);
        return this;
    }

    public UserMsg setSelfMedia(int id, String summary, String name) {
        this.selfMedia = new SelfMediaInfo(id,summary,name);
        return this;
    }

    public UserMsg setValuableInfo(int forumId, int isAnchor) {
        // Any non-null valuableInfo makes hasBigV true, even when isAnchor is 0.
        this.valuableInfo = new ValuableInfo(forumId,isAnchor);
        return this;
    }

    public UserMsg setIdentification(Identification identification) {
        this.identification = identification;
        return this;
    }

    public UserMsg setIdentity(Identity identity) {
        this.identity = identity;
        return this;
    }

    public boolean isLahei() {
        // Only defriendType 1 counts as blacklisted.
        return defriendType == 1;
    }

    public boolean hasFocus() {
        // Both 1 and 2 count as followed.
        return followType == 1 || followType == 2;
    }

    public static Identity getIndentify(UserMsg userMsg) {
        return userMsg == null ? null : userMsg.identity;
    }
    /**
     * 判断是否已经车型认证
     * @return
     */
    public boolean hasIdentification() {
        // Needs a non-null identification whose status is exactly 2.
        return identification != null && identification.isIdentityed();
    }

    public static boolean isIdentificationed(UserMsg userMsg) {
        return userMsg != null && userMsg.hasIdentification();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userAvatar);
        dest.writeString(this.nickName);
        dest.writeInt(this.followType);
        dest.writeInt(this.defriendType);
        dest.writeInt(this.topicCount);
        dest.writeInt(this.fansCount);
        dest.writeInt(this.forumCount);
        dest.writeInt(this.followCount);
        // writeParcelable also records each nested object's class and accepts null; the Parcel
        // constructor reads these five back in the same order, after the ten scalar fields.
        dest.writeParcelable(this.bindCar,0);
        dest.writeParcelable(this.selfMedia,0);
        dest.writeParcelable(this.valuableInfo,0);
        dest.writeParcelable(this.identification,0);
        dest.writeParcelable(this.identity,0);
    }

    /**
     * These three fields are not written to the parcel, so after a parcel round trip they are
     * null.
     */
    public com.drarono.autoeasy.module.login.data.UserVIP vip;
    public Organization orgMedia;
    public String spell;

    public boolean hasIdentityed() {
        // True only with a non-null vip whose realVip reports true.
        return (vip != null && vip.realVip());
    }

    @Override
    public String getGroupName() {
        // With big-V info the user's own spell is used; otherwise the self-media spell when
        // non-empty, else the user's spell. For example, no valuableInfo and selfMedia.spell "abc"
        // give "abc".
        if (hasBigV()){
            return this.spell;
        }else {
            if (selfMedia != null && !TextUtils.isEmpty(selfMedia.spell)){
                return selfMedia.spell;
            }else {
                return this.spell;
            }
        }
    }

    /**
     * 判断是否开通了媒体号
     * @return
     */
    public boolean hasSelfMedia() {
        return selfMedia != null;
    }

    public boolean checkIsOrgMedia() {
        return selfMedia != null && selfMedia.isOrgMedia;
    }

    public int getBigVForumId(){
        int  forumId = -9870;
        // Only an anchor (isAnchor 1) yields its forumId; otherwise -9870 is returned, so forumId
        // 12 with isAnchor 0 gives -9870.
        if (valuableInfo != null && valuableInfo.isAnchor == 1){
            forumId = valuableInfo.forumId;
        }
        return forumId;
    }
    /**
     * 判断是否开通了蓝V认证
     * @return
     */
    public boolean hasBigV() {
        return valuableInfo != null;
    }
    @Override
    public String toString() {
        // Prints the scalar fields, bindCar, spell and following; selfMedia, valuableInfo,
        // identification, identity, vip and orgMedia are left out.
        return "UserMsg{" +
                "userId=" + userId +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", nickName='" + nickName + '\'' +
                ", forumType=" + followType +
                ", defriendType=" + defriendType +
                ", topicCount=" + topicCount +
                ", fansCount=" + fansCount +
                ", forumCount=" + forumCount +
                ", followCount=" + followCount +
                ", bindCar=" + bindCar +
                ", spell='" + spell + '\'' +
                ", following=" + following +
                '}';
    }
}
