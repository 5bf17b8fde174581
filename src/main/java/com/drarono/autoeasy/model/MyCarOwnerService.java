/*
 * Describes one service entry with its name, image, link scheme, badge, tip and login requirement.
 */
package com.drarono.autoeasy.model;

import android.support.annotation.Keep;

/**
 * 汽车服务入口实体类
 */
public class MyCarOwnerService {
    public String name;
    public String imageUrl;
    public String urlScheme;
    public String badgeText;
    public Tip tip;

    public int needLogin;

    @Keep
    public static class Tip {
        public boolean highlight;
        public String number;
        public String suffix;
    }
}
