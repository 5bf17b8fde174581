/*
 * Wraps a single mobile number string set through its constructor.
 */
package com.drarono.autoeasy.model;

/**
 * @desc 根据手机号获取验证码
 */

public class MobileModel {

    public String mobile;

    public MobileModel(String mobile) {
        this.mobile = mobile;
    }
}
