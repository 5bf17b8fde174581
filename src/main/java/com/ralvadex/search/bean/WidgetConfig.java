/*
 * Wraps an on/off switch for a small-tool widget; needShow treats a missing switch object as off.
 */
package com.ralvadex.search.bean;

/**
 * 小工具配置
 */
public class WidgetConfig {
    // 小工具开关
    public Config smalltool;

    public boolean needShow() {
        return smalltool == null ? false : smalltool.isopen;
    }

    private static class Config {
        public boolean isopen;
    }
}
