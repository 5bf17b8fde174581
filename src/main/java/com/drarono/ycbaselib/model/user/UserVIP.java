/*
 * Holds a user's VIP state as an int flag and a summary, with realVip true only for VIP_TYPE_YES.
 * It travels as Serializable or by Parcel, where CREATOR rebuilds it through the protected
 * constructor, reading isVip then summary, the order writeToParcel writes them.
 */
package com.drarono.ycbaselib.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserVIP implements Parcelable, Serializable {
	public final static int VIP_TYPE_NO = 0;//已认证非会员，显示认证车型
	public final static int VIP_TYPE_YES = 1;//已认证会员，显示认证车型和VIP跑车

	public int isVip;
	public String summary;

	public UserVIP(){

	}

	public boolean realVip(){
		// Any value other than 1, such as 0 or 2, gives false.
		return isVip == VIP_TYPE_YES;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.isVip);
		dest.writeString(this.summary);
	}

	protected UserVIP(Parcel in) {
		this.isVip = in.readInt();
		this.summary = in.readString();
	}

	public static final Creator<UserVIP> CREATOR = new Creator<UserVIP>() {
		@Override
		public UserVIP createFromParcel(Parcel source) {
			return new UserVIP(source);
		}

		@Override
		public UserVIP[] newArray(int size) {
			return new UserVIP[size];
		}
	};

	@Override
	public String toString() {
		return "UserVIP{" +
				"isVip=" + isVip +
				", summary='" + summary + '\'' +
				'}';
	}
}
