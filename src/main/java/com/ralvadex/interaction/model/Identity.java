/*
 * Identity record holding a type, a reason text and an audit status, with constants naming the
 * allowed values of each. The Parcel form writes type, description and status, and reads them back
 * in that same order.
 */
package com.ralvadex.interaction.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Identity implements Parcelable,Serializable{
    public int type;//身份   0:未知  1:个人认证 2.机构
    public String description;//理由
    public int status;//状态   1:待审核 2.审核通过 3.审核不通过
    /**
     * Values for type. The no-arg constructor leaves type at IDENTITY_TYPE_DEFAULT, which is 0.
     */
    public static final int IDENTITY_TYPE_DEFAULT = 0;
    public static final int IDENTITY_TYPE_PERSON = 1;
    public static final int IDENTITY_TYPE_AGENCY = 2;
    /**
     * Values for status. IDENTITY_STATUS_UNCOMMIT, which is 0, is also the status the no-arg
     * constructor leaves.
     */
    public static final int IDENTITY_STATUS_UNCOMMIT = 0;
    public static final int IDENTITY_STATUS_UNCHECK = 1;
    public static final int IDENTITY_STATUS_PASS = 2;
    public static final int IDENTITY_STATUS_UNPASS = 3;

    public Identity(int type, String description, int status) {
        this.type = type;
        this.description = description;
        this.status = status;
    }

    /**
     * Leaves type 0, description null and status 0.
     */
    public Identity(){}

    protected Identity(Parcel in) {
        type = in.readInt();
        description = in.readString();
        status = in.readInt();
    }

    public static final Creator<Identity> CREATOR = new Creator<Identity>() {
        @Override
        public Identity createFromParcel(Parcel in) {
            return new Identity(in);
        }

        @Override
        public Identity[] newArray(int size) {
            return new Identity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(description);
        dest.writeInt(status);
    }
}
