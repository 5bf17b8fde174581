package com.ralvadex.ych.bean;

/** Whether an order is paid (get_order_pay_status). */
public class PayStatus {
    public boolean result;
}
