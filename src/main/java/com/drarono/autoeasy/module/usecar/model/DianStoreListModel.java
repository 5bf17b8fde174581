package com.drarono.autoeasy.module.usecar.model;

import java.io.Serializable;
import java.util.List;

/**
 * 电洗服务对应的json字符串
 */
public class DianStoreListModel {

    /**
     * list holds one page, and count is the total. In the sample, limit 10 pairs with count 20.
     */
    public List<CarWashStore> list;
    /**
     * Limit : 10
     * BigCarRaisePrice : 20
     * count : 20
     * Offset : 0一公里
     * price : 10.0
     */

    public int bigCarRaisePrice;
    public int count;
    public int price;
    /**
     * Serializable, so every field added here must be serializable too.
     */
    public static class CarWashStore implements Serializable{
        /**
         * entdistance : 1234
         * entid : 0
         * entimg : http://
         * entname :
         * ncomment : 1234   评论
         * norder : 1234     订单量
         * entworktime : 09:00-21:00   工作时间
         * entphone : 门店手机号码
         * entpoint : 111.12343213
         * isfreeclean : 1        是否洗车免单
         *               isVacation  【0】不是【1】节假日【2】双休日
         */
        public String entaddress;
        public double entdistance;
        public int entid;
        public String entimg;
        public String entname;
        public int ncomment;
        public int norder;
        public String entworktime;
        public String entphone;
        public String entpoint;
        public int isfreeclean;
        public int isVacation;
    }
}
