/*
 * Pairs an identity type and a review status, both plain int codes from the constants above, with
 * a free-text description. The object can be passed in a Parcel or written with Java
 * serialization. writeToParcel and the Parcel constructor share the order type, description,
 * status.
 */
package com.drarono.autoeasy.module.login.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Identity implements Parcelable,Serializable{

    //身份类型, 0: 未选择; 1: 个人; 2: 经纪人;
    public static final int IDENTITY_TYPE_DEFAULT = 0 ;
    public static final int IDENTITY_TYPE_PERSON = 1 ;
    public static final int IDENTITY_TYPE_AGENCY = 2 ;
    //认证状态, 0: 未提交; 1: 未审核; 2: 认证通过; 3: 认证失败;
    public static final int IDENTITY_STATUS_UNCOMMIT = 0 ;
    public static final int IDENTITY_STATUS_UNCHECK = 1 ;
    public static final int IDENTITY_STATUS_PASS = 2 ;
    public static final int IDENTITY_STATUS_UNPASS = 3 ;

    /**
     * Stored as given. Nothing here limits it to the IDENTITY_TYPE_* codes.
     */
    public int type;
    public String description;
    /**
     * Stored as given. Nothing here limits it to the IDENTITY_STATUS_* codes.
     */
    public int status;

    public Identity(int type,String description,int status){
        this.type = type;
        this.description = description;
        this.status = status;
    }

    /**
     * Leaves type and status at 0, which match IDENTITY_TYPE_DEFAULT and IDENTITY_STATUS_UNCOMMIT,
     * and leaves description null.
     */
    public Identity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.description);
        dest.writeInt(this.status);
    }

    /**
     * Must read in the same order that writeToParcel writes: int, string, int.
     */
    protected Identity(Parcel in) {
        this.type = in.readInt();
        this.description = in.readString();
        this.status = in.readInt();
    }

    public static final Creator<Identity> CREATOR = new Creator<Identity>() {
        @Override
        public Identity createFromParcel(Parcel source) {
            return new Identity(source);
        }

        @Override
        public Identity[] newArray(int size) {
            return new Identity[size];
        }
    };

    @Override
    public String toString() {
        return "Identity{" +
                "type=" + type +
                ", description='" + description + '\'' +
                ", status=" + status +
                '}';
    }
}
