/* Stand-in for the LinkedME deep-link SDK (not served), under the shrunk names the code calls: lets the calls run; no link ever arrives. */
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/** A link's properties as the SDK hands them in an intent extra; O00000Oo() is its control parameters. */
public class LinkProperties implements Parcelable {

    private final HashMap<String, String> controlParams;

    public LinkProperties() {
        controlParams = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    protected LinkProperties(Parcel in) {
        controlParams = (HashMap<String, String>) in.readSerializable();
    }

    public HashMap<String, String> O00000Oo() {
        return controlParams;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(controlParams);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            return new LinkProperties(in);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
