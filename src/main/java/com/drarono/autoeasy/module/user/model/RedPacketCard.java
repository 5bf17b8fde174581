/*
 * A red-packet card's name, image URL, link URL and code. The nested Info holds a user id, an
 * isCan flag, and user and device counts.
 */
package com.drarono.autoeasy.module.user.model;

public class RedPacketCard {
    public String name;
    public String imgUrl;
    public String url;
    public String code;

    public static class Info{
        public int userId;
        public boolean isCan;
        public int userCount;
        public int deviceCount;
    }
}
