package com.drarono.autoeasy.module.news.model;

/**
 * Wraps one flag; an unset field reads as false.
 */
public class LiveStatus {
    public boolean state; // 直播状态
}
