/*
 * Plain serializable data holder for a car owner record: public fields for the owner, contact,
 * registration and car details, plus int constants for the default-car flag and the verification
 * status values that the status field takes.
 */
package com.drarono.ycbaselib.model.mycar;

import java.io.Serializable;

/**
 * 车主model
 */
public class UserCarOwnerModel implements Serializable {
    public static final int IS_DEFAULT_CAR = 1;//是默认车
    public static final int NON_STATUS = 0;//非车主认证状态
    public static final int GENERAL_CAROWNER_STATUS = 1;//待审核
    public static final int RENZHENG_CAROWNER_STATUS = 3;//已认证
    public static final int RENZHENG_ZHONG_CAROWNER_STATUS = 2;//认证中

    public int ownerId;
    public String userid;
    public String name;
    public String contactmobile;
    public String vcode;
    public String regcode;
    /**
     * Starts at 1, the same value as GENERAL_CAROWNER_STATUS, so a new instance reads as pending
     * review rather than NON_STATUS.
     */
    public int status = 1;
    public String billurl;
    public String shopname;
    public String pcode;
    public String ecode;
    public int carId;
    public String brandtype;
    public String cartype;
    public int cityid;
    public String buydate;
    public String buyprice;
    public String pubdate;
    public int isdefault;
    public String password;
    public String regmobile;
    public String idcard;
    public String regdate;
    public String idenurl;

}
