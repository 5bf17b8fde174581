/*
 * Models a car-series search result: the keyword, the result count as text and a list of Item
 * entries. Only Item is Parcelable, so single entries can be put into Intents and Bundles but the
 * whole result cannot.
 */
package com.drarono.autoeasy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchCarSeriesModel {

	public String Keyword;

	public String ResultCount;

	public ArrayList<Item> CarList;

	public static class Item implements Parcelable {

		public String Csid;

		public String Title;

		public String ImgUrl;

		public String RefPrice;

		public String GuidePrice;

		public String CsSaleStatus;

		public String CsLevel;

		public String CsSpell;

		public String BrandId;

		public String BrandName;

		/**
		 * Must read the fields in exactly the order writeToParcel writes them. Reordering either
		 * method without the other shifts every value into the wrong field.
		 */
		private Item(Parcel in) {
			Csid = in.readString();
			Title = in.readString();
			ImgUrl = in.readString();
			RefPrice = in.readString();
			GuidePrice = in.readString();
			CsSaleStatus = in.readString();
			CsLevel = in.readString();
			CsSpell = in.readString();
			BrandId = in.readString();
			BrandName = in.readString();
		}

		/**
		 * Needed for building items directly, because the Parcel constructor is private.
		 */
		public Item() {

		}

		@Override
		public int describeContents() {
			// 0 means the parcel contains no file descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Every field is written as a string, null included, and matched one-to-one by the
			// reads in the Parcel constructor.
			dest.writeString(Csid);
			dest.writeString(Title);
			dest.writeString(ImgUrl);
			dest.writeString(RefPrice);
			dest.writeString(GuidePrice);
			dest.writeString(CsSaleStatus);
			dest.writeString(CsLevel);
			dest.writeString(CsSpell);
			dest.writeString(BrandId);
			dest.writeString(BrandName);
		}

		/**
		 * Android uses this to rebuild items from a parcel; newArray returns a sized array whose
		 * slots are all null.
		 */
		public static final Creator<Item> CREATOR = new Creator<Item>() {

			@Override
			public Item createFromParcel(Parcel source) {
				return new Item(source);
			}

			@Override
			public Item[] newArray(int size) {
				return new Item[size];
			}
		};
	}
}
