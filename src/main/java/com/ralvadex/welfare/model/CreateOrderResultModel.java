package com.ralvadex.welfare.model;

/**
 * A created order: its id and the milliseconds left to pay it.
 */
public class CreateOrderResultModel {

    public long orderId;
    public long expireLeftMs;
}
