package com.ralvadex.personalcenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The user's orders by kind, with the count of unfinished ones.
 */
public class MyOrder {
    public int incompleteCount;
    public ArrayList<OrderItem> orderTabs;

    /**
     * One kind of order: a tab of the order page, opened from url (or the module's own list for
     * ids 3 and 6). Parcelable so that the list can be handed to PersonalMyOrderActivity.
     */
    public static class OrderItem implements Parcelable {
        public int id;
        public int tab;
        public String title;
        public String subtitle;
        public String icon;
        public String url;
        public String button;
        public int incompleteCount;

        public OrderItem() {
        }

        protected OrderItem(Parcel in) {
            id = in.readInt();
            tab = in.readInt();
            title = in.readString();
            subtitle = in.readString();
            icon = in.readString();
            url = in.readString();
            button = in.readString();
            incompleteCount = in.readInt();
        }

        public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
            @Override
            public OrderItem createFromParcel(Parcel in) {
                return new OrderItem(in);
            }

            @Override
            public OrderItem[] newArray(int size) {
                return new OrderItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(tab);
            dest.writeString(title);
            dest.writeString(subtitle);
            dest.writeString(icon);
            dest.writeString(url);
            dest.writeString(button);
            dest.writeInt(incompleteCount);
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
