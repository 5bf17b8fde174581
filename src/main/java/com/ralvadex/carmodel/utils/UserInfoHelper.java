/*
 * Static facade over ModuleRouter's user accessors; each method returns a ModuleRouter value
 * unchanged, and several read an accessor with a different name.
 */
package com.ralvadex.carmodel.utils;

import com.ralvadex.libcommon.services.UserAccountService;

/**
 * 用户信息Helper
 * 封装用户信息获取方式，提供统一的接口
 */
public class UserInfoHelper {

    public static String getUserId() {
        // The value comes from ModuleRouter.getUserName(), not from an id accessor.
        return ModuleRouter.getUserName();
    }

    /**
     * 获取用户类型
     */
    public static int getUserType() {
        // The int returned here comes from ModuleRouter.getUserId().
        return ModuleRouter.getUserId();
    }

    /**
     * 获取用户昵称
     */
    public static String getUserName() {
        return ModuleRouter.getUserNickname();
    }

    /**
     * 获取用户头像URL
     */
    public static String getUserAvatar() {
        return ModuleRouter.getUserAvatar();
    }

    /**
     * 检查用户是否已登录
     */
    public static boolean isLogin() {
        return ModuleRouter.isIdentified();
    }

    public static String getUserPhone() {
        // The value comes from ModuleRouter.getIdentificationMasterId().
        return ModuleRouter.getIdentificationMasterId();
    }

    /**
     * 获取大V信息
     */
    public static UserAccountService.BigVip getBigVip() {
        return ModuleRouter.getBigVip();
    }
}
