/*
 * Wraps one ad entry holding an image and a target URL.
 */
package com.drarono.autoeasy.model;

public class NoViolationAdModel {
    public WeiZhang weizhangdasai;

    public class WeiZhang{
        public String image;
        public String url;
    }
}
