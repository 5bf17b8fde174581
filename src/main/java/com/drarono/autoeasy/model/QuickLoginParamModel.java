/*
 * Carries a mobile number and the token obtained for it as two public fields, both null until set.
 */
package com.drarono.autoeasy.model;

public class QuickLoginParamModel {

    public String mobile; // 用户手机号
    public String usertoken; // 获取的token

}
