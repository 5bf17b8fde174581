/*
 * An identity verification record holding a type, a description and a status, with constants
 * naming type values 0 to 2 and status values 0 to 3. It is Parcelable and Serializable.
 * writeToParcel writes type, description and status, and the Parcel constructor reads them back in
 * that order through CREATOR. Nothing here checks that type or status fall within the named
 * ranges.
 */
package com.ralvadex.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Function：身份信息实体类
 */

public class Identity implements Parcelable, Serializable {

    public static final int IDENTITY_TYPE_DEFAULT = 0;
    public static final int IDENTITY_TYPE_PERSON = 1;
    public static final int IDENTITY_TYPE_AGENCY = 2;

    public static final int IDENTITY_STATUS_UNCOMMIT = 0;
    public static final int IDENTITY_STATUS_UNCHECK = 1;
    public static final int IDENTITY_STATUS_PASS = 2;
    public static final int IDENTITY_STATUS_UNPASS = 3;

    public int type; // 身份认证类型，0（缺省）、1（个人）、2（机构）
    public String description; // 文字描述
    public int status; // 认证状态，0（缺省,未提交）、1（审核中）、2（审核通过）、3（审核未通过）

    public Identity(int type, String description, int status) {
        this.type = type;
        this.description = description;
        this.status = status;
    }

    /**
     * Leaves type and status at 0, which equal IDENTITY_TYPE_DEFAULT and IDENTITY_STATUS_UNCOMMIT.
     */
    public Identity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match Identity(Parcel): int, string, int.
        dest.writeInt(this.type);
        dest.writeString(this.description);
        dest.writeInt(this.status);
    }

    public static final Parcelable.Creator<Identity> CREATOR = new Parcelable.Creator<Identity>() {
        @Override
        public Identity createFromParcel(Parcel source) {
            return new Identity(source);
        }

        @Override
        public Identity[] newArray(int size) {
            return new Identity[size];
        }
    };

    protected Identity(Parcel in) {
        this.type = in.readInt();
        this.description = in.readString();
        this.status = in.readInt();
    }
}
