package com.ralvadex.news.model;

/**
 * When the red-packet rain starts: time is the number of seconds left (0 or less: it is on).
 */
public class RedPaymentTimeModel {
    public long time;
}
