package com.ralvadex.msgcenter.utils;

/**
 * 应用升级相关常量定义
 */
public interface AppUpdateConstants {
    /**
     * 记录已发送应用升级消息版本的缓存 key
     */
    String APP_UPDATE_VERSION_KEY = "send_app_update_version";
}
