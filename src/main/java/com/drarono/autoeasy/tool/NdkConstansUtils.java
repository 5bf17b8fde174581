/*
 * Loads the DraronoConstans native library once, at class initialization, and copies the values
 * its native methods return into static fields. The key and IV go into CryptoKeys, then the share
 * app ids and keys go into ShareHelper before ShareHelper.applyAppKeys runs. Any first use of the
 * class, including getInstance, triggers this.
 */
package com.drarono.autoeasy.tool;

public class NdkConstansUtils {

    private static NdkConstansUtils instance;

    static {
        // The library must be loaded before initCryptoKeys and initAppIds, since both call native
        // methods.
        System.loadLibrary("DraronoConstans");
        initCryptoKeys();
        initAppIds();
    }


    private static void initAppIds() {
        // 初始化wechat appid和app_secret
        String wxAppId = getWXAppID();
        ShareHelper.wxAppId = wxAppId;
        String weiboAppKey = getWeiboAppKey();
        ShareHelper.weiboAppKey = weiboAppKey;
        String wxAppKey = getWXAppSecret();
        ShareHelper.wxAppSecret = wxAppKey;
        String qqAppId = getQQAppID();
        ShareHelper.qqAppId = qqAppId;
        String qqAppKey = getQQAppKey();
        ShareHelper.qqAppKey = qqAppKey;
        // Called last, after every ShareHelper field above has been set.
        ShareHelper.applyAppKeys();
    }

    private static void initCryptoKeys() {
        // 初始化key
        CryptoKeys.key = getKey();
        // 初始化向量
        CryptoKeys.iv = getIV();
    }

    private NdkConstansUtils() {
    }

    public static NdkConstansUtils getInstance() {
        if (instance == null) {
            instance = new NdkConstansUtils();
        }
        return instance;
    }

    private static native byte[] getKey();

    private static native byte[] getIV();

    private static native String getWXAppSecret();

    private static native String getWXAppID();

    private static native String getQQAppID();

    private static native String getQQAppKey();

    private static native String getWeiboAppKey();

}
