/*
 * Extended identity data for a user: one nested brand holding its name.
 */
package com.drarono.viewmodel.user.model;

/**
 * @Description: 用户身份扩展信息
 */
public class ExtendInfo {

    public Brand brand;

    public static class Brand {
        /**
         * 品牌名
         */
        public String name;
    }
}
