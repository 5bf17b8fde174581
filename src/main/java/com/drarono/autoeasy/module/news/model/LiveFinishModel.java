/*
 * Carries four counters across Android Parcels: visits, likes and comments as ints, duration as a
 * long. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.drarono.autoeasy.module.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveFinishModel implements Parcelable {
	public int totalvisit;
	public int likes;
	public int comments;
	public long duration;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.totalvisit);
		dest.writeInt(this.likes);
		dest.writeInt(this.comments);
		// duration is a long, so it must be read back with readLong at this same position in the
		// order.
		dest.writeLong(this.duration);
	}

	public LiveFinishModel() {
	}

	protected LiveFinishModel(Parcel in) {
		this.totalvisit = in.readInt();
		this.likes = in.readInt();
		this.comments = in.readInt();
		this.duration = in.readLong();
	}

	/**
	 * Android looks up this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Creator<LiveFinishModel> CREATOR = new Creator<LiveFinishModel>() {
		@Override
		public LiveFinishModel createFromParcel(Parcel source) {
			return new LiveFinishModel(source);
		}

		@Override
		public LiveFinishModel[] newArray(int size) {
			return new LiveFinishModel[size];
		}
	};
}
