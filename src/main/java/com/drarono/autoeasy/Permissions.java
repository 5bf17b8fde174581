/*
 * Permission names used for push handling. Four of the five are built from AppConfig.PACKAGE_NAME,
 * so they follow any change to it.
 */
package com.drarono.autoeasy;

/**
 * 声明自己的权限列表
 *
 */
public final class Permissions {

    public static final class PushPermissions {
        /**
         * This is the only name here that does not depend on the package name.
         */
        public static final String EGG_PERMISSION = "com.drarono.permission.EGG";
        public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService." + AppConfig.PACKAGE_NAME;
        public static final String C2D_MESSAGE_PERMISSION = AppConfig.PACKAGE_NAME + ".permission.C2D_MESSAGE";
        public static final String PUSH_MESSAGE_PERMISSION = AppConfig.PACKAGE_NAME + ".push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE_PERMISSION = AppConfig.PACKAGE_NAME + ".permission.MIPUSH_RECEIVE";
    }

}
