/*
 * Holds a user's identity verification as a type, a description and a status. The constants give
 * status values 0 to 3 and type values 0 to 2; nothing here checks that the fields hold one of
 * them. It travels as Serializable or by Parcel, where CREATOR rebuilds it through the protected
 * constructor.
 */
package com.drarono.ycbaselib.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Identity implements Parcelable, Serializable {

    /**
     * 未提交认证
     */
    public static final int IDENTITY_STATUS_UNCOMMIT = 0;

    /**
     * 待审核
     */
    public static final int IDENTITY_STATUS_UNCHECK = 1;

    /**
     * 认证通过
     */
    public static final int IDENTITY_STATUS_PASS = 2;

    /**
     * 认证不通过
     */
    public static final int IDENTITY_STATUS_UNPASS = 3;

    /**
     * 不认证
     */
    public static final int IDENTITY_TYPE_DEFAULT = 0;

    /**
     * 个人认证
     */
    public static final int IDENTITY_TYPE_PERSON = 1;

    /**
     * 组织认证
     */
    public static final int IDENTITY_TYPE_AGENCY = 2;

    public int type;
    public String description;
    public int status;

    public Identity(int type, String description, int status) {
        this.type = type;
        this.description = description;
        this.status = status;
    }

    /**
     * Leaves type and status at 0, which equal IDENTITY_TYPE_DEFAULT and IDENTITY_STATUS_UNCOMMIT,
     * and description null.
     */
    public Identity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes type, description, status, the order the Parcel constructor reads them back; both
        // must change together.
        dest.writeInt(this.type);
        dest.writeString(this.description);
        dest.writeInt(this.status);
    }

    protected Identity(Parcel in) {
        this.type = in.readInt();
        this.description = in.readString();
        this.status = in.readInt();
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
}
