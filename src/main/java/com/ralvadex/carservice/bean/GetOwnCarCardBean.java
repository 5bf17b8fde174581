package com.ralvadex.carservice.bean;

import java.io.Serializable;

/**
 * 我的车辆卡片: the owner's licence data and the car it is bound to.
 */
public class GetOwnCarCardBean implements Serializable {
    public UserCarOwnerModel owner;
    public BindCar bindCar;

    /**
     * 车主信息 (the plate, engine and frame numbers travel encrypted; see OwnCarCardCrypto)
     */
    public static class UserCarOwnerModel implements Serializable {
        public int ownerId;
        public int carId;
        /** 车牌号 */
        public String pcode;
        /** 发动机号 */
        public String ecode;
        /** 车架号 */
        public String vcode;
        /** 注册日期 */
        public String regdate;
        /** 发证日期 */
        public String pubdate;
        public String realname;
        /** 行驶证照片 */
        public String idenurl;
        /** 认证状态 */
        public int status;
    }

    /**
     * 绑定的车款
     */
    public static class BindCar implements Serializable {
        public int carId;
        public String masterName;
        public String serialName;
        public String carName;
    }
}
