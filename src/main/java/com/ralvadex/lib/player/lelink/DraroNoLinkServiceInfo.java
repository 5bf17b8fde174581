package com.ralvadex.lib.player.lelink;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device that can receive a cast: its name and address. Parcelable, so the device screen can
 * return it in its result.
 */
public class DraroNoLinkServiceInfo implements Parcelable {
    private String deviceName;
    private String ip;

    public DraroNoLinkServiceInfo(String deviceName, String ip) {
        this.deviceName = deviceName;
        this.ip = ip;
    }

    protected DraroNoLinkServiceInfo(Parcel in) {
        deviceName = in.readString();
        ip = in.readString();
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getIp() {
        return ip;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(ip);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DraroNoLinkServiceInfo> CREATOR = new Creator<DraroNoLinkServiceInfo>() {
        @Override
        public DraroNoLinkServiceInfo createFromParcel(Parcel in) {
            return new DraroNoLinkServiceInfo(in);
        }

        @Override
        public DraroNoLinkServiceInfo[] newArray(int size) {
            return new DraroNoLinkServiceInfo[size];
        }
    };
}
