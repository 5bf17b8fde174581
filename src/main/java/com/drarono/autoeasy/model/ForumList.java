/*
 * Forum entry used in sectioned lists: getSection returns the initial, so SectionHolder can group
 * entries by letter. It is Parcelable and Cloneable, and it defines special ids, group constants
 * and section title strings for callers. Nine fields travel through a Parcel in a fixed order.
 * topicCount, joinCount and isPostable are not written, so they come back at their defaults.
 */
package com.drarono.autoeasy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarono.autoeasy.adapter.SectionHolder;

public class ForumList implements Parcelable , SectionHolder.SectionItem<String>,Cloneable{
    public static final int SPECIAL_ID_FOR_CAR_TYPE = -2321;
    public static final int SPECIAL_ID_FOR_INTEREST = -2326;
    public static final int GROUP_CAR_TYPE = 0;
    public static final int GROUP_INTEREST = 1;


    /**
     * Section header titles for the followed, posted-in, recommended and all-categories groups.
     */
    public static final String S_I_FOCUS = "我关注的";
    public static final String S_FA_BIAO_GUO_DE = "发表过的";
    public static final String S_RECOMMENT = "大家都在逛";
    public static final String S_ALL = "社区分类";

    public int forumId;
    public String forumName;
    public String logo;
    public int type;
    public String brief;
    public int masterId;
    public int serialId;
    public String initial;
    public int followType;
    /** 社区的主贴数*/
    public int topicCount;
    /** 社区关注人数 */
    public int joinCount;
    /** 是否可以发帖 */
    public boolean isPostable;

    public ForumList() {

    }

    /**
     * Copies id, name, type, brief, logo and the master and series ids only. initial, followType
     * and the last three fields stay at their defaults, so the copy has no section.
     */
    public ForumList(ForumList model) {
        this.forumId = model.forumId;
        this.forumName = model.forumName;
        this.type = model.type;
        this.brief = model.brief;
        this.logo = model.logo;
        this.masterId = model.masterId;
        this.serialId = model.serialId;
    }

    /**
     * Builds an entry for a section list with just an id, name, logo and the initial used as its
     * section.
     */
    public ForumList(int forumId, String forumName, String logo, String initial){
        this.forumId = forumId;
        this.forumName = forumName;
        this.logo = logo;
        this.initial = initial;
    }

    public int getForumId() {
        return forumId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getMasterId() {
        return masterId;
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    public int getSerialId() {
        return serialId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Read order must match writeToParcel exactly: forumId, forumName, type, brief, logo,
     * masterId, serialId, followType, initial. Reordering either side shifts every later field.
     */
    private ForumList(Parcel in) {
        this.forumId = in.readInt();
        this.forumName = in.readString();
        this.type = in.readInt();
        this.brief = in.readString();
        this.logo = in.readString();
        this.masterId = in.readInt();
        this.serialId = in.readInt();
        this.followType = in.readInt();
        this.initial = in.readString();
    }

    public static final Creator<ForumList> CREATOR = new Creator<ForumList>() {
        @Override
        public ForumList createFromParcel(Parcel source) {
            return new ForumList(source);
        }

        @Override
        public ForumList[] newArray(int size) {
            return new ForumList[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.forumId);
        dest.writeString(this.forumName);
        dest.writeInt(this.type);
        dest.writeString(this.brief);
        dest.writeString(this.logo);
        dest.writeInt(this.masterId);
        dest.writeInt(serialId);
        dest.writeInt(followType);
        dest.writeString(initial);
    }

    /**
     * Returns null when initial was never set, for example after the copy constructor.
     */
    @Override
    public String getSection() {
        return   initial;
    }

	/**
	 * Shallow copy in which every field is copied by value and strings are shared. Both catches
	 * only print the trace and return null; since the class implements Cloneable, Object.clone
	 * does not raise CloneNotSupportedException here.
	 */
	@Override
	public ForumList clone() {
		ForumList forum = null;
		try{
			forum = (ForumList)super.clone();

		}catch(CloneNotSupportedException e) {
			e.printStackTrace();
		}catch(ClassCastException e) {
			e.printStackTrace();
		}
		return forum;
	}
}
