/*
 * Holds one car-wash coupon as parsed from a response like the sample in the comment, and can be
 * serialized. Each setter returns this, so several fields can be set in one chained expression.
 * getEnableState decides from state and couponCode whether the coupon can be used.
 */
package com.drarono.autoeasy.module.usecar.model;

import com.drarono.ycbaselib.model.network.NRI;
import com.drarono.ycbaselib.tools.StringUtils;

import java.io.Serializable;

public class CarWashCouponBean extends NRI implements Serializable {
    /**
     "id": 122896,
     "couponCode": "DFD-661961",
     "couponId": "5e9c8b574cd7",
     "couponLevel": 1,
     "totalAmount": 2000,
     "currency": 1,
     "startTime": "2017-08-22",
     "endTime": "2017-10-31",
     "state": 1,
     "cityId": 201,
     "cityName":"",
     "channel": 3/(0有赞 1防听小签 2b2b支付 3专业洗芯)
     */
    public int id;
    public String couponCode;
    public String couponId;
    public int couponLevel;
    public int totalAmount;
    public int currency;
    public String startTime;
    public String endTime;
    public int state;
    public int cityId;
    public String cityName;
    public int channel;

    public int expire;

    public int getCityId() {
        return cityId;
    }

    /**
     * 设置城市id
     */
    public CarWashCouponBean setCityId(int cityId) {
        this.cityId = cityId;
        return this;
    }

    /**
     * 获取优惠券状态：状态为1或者2时，仅当couponCode不为空才可用；其他状态均可用
     */
    public boolean getEnableState() {
        // Because && binds tighter than ||, this reads as "state is neither 1 nor 2, or couponCode
        // is non-empty". For example, state 3 is usable with no code, while state 1 is usable only
        // with a code.
        return state != 1 && state != 2 || !StringUtils.isEmpty(couponCode);
    }

    /**
     * Like setCityId, each setter below returns this for chaining, e.g. new
     * CarWashCouponBean().setCouponCode(code).setTotalAmount(amount).setCurrency(currency).
     */
    public CarWashCouponBean setCouponCode(String couponCode) {
        this.couponCode = couponCode;
        return this;
    }

    public CarWashCouponBean setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public CarWashCouponBean setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public CarWashCouponBean setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
        return this;
    }

    public CarWashCouponBean setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public CarWashCouponBean setCurrency(int currency) {
        this.currency = currency;
        return this;
    }
}
