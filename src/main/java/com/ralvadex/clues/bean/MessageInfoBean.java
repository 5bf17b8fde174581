package com.ralvadex.clues.bean;

/**
 * The answer of an order action (cancel, refund, invoice upload): an empty message means it went
 * through, otherwise the message says why not.
 */
public class MessageInfoBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
