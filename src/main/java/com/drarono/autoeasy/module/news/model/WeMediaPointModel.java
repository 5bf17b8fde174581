/*
 * Holds a single updated flag, which stays false until assigned.
 */
package com.drarono.autoeasy.module.news.model;

public class WeMediaPointModel {
    public boolean updated;
// 是否是已关注达人更新，false表示没有    
}
