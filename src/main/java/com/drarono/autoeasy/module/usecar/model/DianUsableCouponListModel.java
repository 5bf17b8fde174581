/*
 * Holds the usable coupons returned as CarWashCouponBean entries, along with the response's count
 * field.
 */
package com.drarono.autoeasy.module.usecar.model;

import java.util.List;

/**
 * 可使用优惠卷列表
 */
public class DianUsableCouponListModel {
    public List<CarWashCouponBean> list;
    /**
     * Limit : 10
     * count : 1
     * Offset : 0
     */
    public int count;
}
