/*
 * Public-field data holder for one video comment, holding author details, content, time, floor,
 * weight and praise state; floor, id and createTime are kept as strings.
 */
package com.drarono.autoeasy.module.shortvideo.model;

public class VideoComment {
    public String floor;
    public String userUrl;
    public String appSource;
    public String id;
    public String content;
    public String userName;
    public int userId;
    public int weight;
    public String createTime;
    public boolean praise;
    public String uuid;
    public String introUrl;
    public int praiseNumber;
}
