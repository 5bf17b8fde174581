package com.drarono.autoeasy.module.usecar.model;

/**
 * 生成订单对齐的bean
 */
public class DianPayOrderModel {
    /**
     * 订单id
     */
    public int orderId;
    /**
     * 订单号
     */
    public String orderNumber;
}
