package com.drarono.autoeasy.model;

/**
 * 活动实体类
 *
 */
public class Campaign {
    public String id;           //String    活动Id（当活动类型为特卖，参赛时有效）
    public String title;        //String    活动标题
    public String coverImg;     //String    封面图
    public String urlSchema;    //String    活动链接schema
    public String beginTime;    //String    活动开始时间,
    public String endTime;      //String    活动结束时间,
    /**
     * isNew and the version list are strings: isNew must be parsed before the >0 check, and
     * versions split on "；".
     */
    public String isNew;        //String    >0 为新资讯,
    public String surportedVersions; //String   支持的版本，可能多个版本以“；”分割
}
