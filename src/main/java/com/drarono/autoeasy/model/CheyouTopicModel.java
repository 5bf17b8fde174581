/*
 * Holds one community topic and lets Android pass it between components by flattening it into a
 * Parcel and rebuilding it from one.
 */
package com.drarono.autoeasy.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车友社区的话题信息
 *
 */
public class CheyouTopicModel implements Parcelable{
	public int id;
	public String name;
	public String icon;
	public String summary;
	public int joinCount;
	public String createdOn;
	public int isRecommend;

	public CheyouTopicModel() {
	}

	public CheyouTopicModel(String name) {
		this.name = name;
	}

	public CheyouTopicModel(int id, String name){
		this.id = id;
		this.name = name;	
	}

	@Override
	public String toString() {
		return "CheyouTopicModel{" +
				"id=" + id +
				", name='" + name + '\'' +
				", icon='" + icon + '\'' +
				", summary='" + summary + '\'' +
				", joinCount=" + joinCount +
				", createdOn='" + createdOn + '\'' +
				", isRecommend=" + isRecommend +
				'}';
	}

	/**
	 * Returns 0 because no file descriptors are written into the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order int, string, string, string, int, string, int must match the reads in the
	 * Parcel constructor exactly; adding or reordering a field means changing both, or values land
	 * in the wrong fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.name);
		dest.writeString(this.icon);
		dest.writeString(this.summary);
		dest.writeInt(this.joinCount);
		dest.writeString(this.createdOn);
		dest.writeInt(this.isRecommend);
	}

	protected CheyouTopicModel(Parcel in) {
		this.id = in.readInt();
		this.name = in.readString();
		this.icon = in.readString();
		this.summary = in.readString();
		this.joinCount = in.readInt();
		this.createdOn = in.readString();
		this.isRecommend = in.readInt();
	}

	/**
	 * Android looks up this static field by the name CREATOR to rebuild instances; newArray
	 * returns an array whose slots are all null.
	 */
	public static final Parcelable.Creator<CheyouTopicModel> CREATOR = new Parcelable.Creator<CheyouTopicModel>() {
		@Override
		public CheyouTopicModel createFromParcel(Parcel source) {
			return new CheyouTopicModel(source);
		}

		@Override
		public CheyouTopicModel[] newArray(int size) {
			return new CheyouTopicModel[size];
		}
	};
}
