package com.ralvadex.ych.bean;

/** The answer of create_order: the new order's id, or a message why there is none. */
public class OrderBean {
    public String orderId;
    public String message;
}
