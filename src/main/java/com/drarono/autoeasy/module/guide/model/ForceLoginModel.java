package com.drarono.autoeasy.module.guide.model;

/**
 * The flag is held as text, so callers compare strings rather than read a boolean.
 */
public class ForceLoginModel {
    //true 强制登录 false游客状态
    public String ForceLogin;
}
