package com.ralvadex.carservice.bean;

/**
 * A refuel order just created; its detail page is opened by orderNo.
 */
public class RefuelOrderResponseBean {
    public String orderNo;
}
