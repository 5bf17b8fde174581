package com.drarono.autoeasy.model;

import com.ralvadex.plugin.plugin.PluginInfo;

import java.util.List;

/**
 * Answer of the "PluginConfig" resource group: the plugins to install on Android.
 */
public class PluginLoadBean {
    public PluginConfigBean PluginConfig;

    public static class PluginConfigBean {
        public List<PluginInfo> andPluginConfig;
    }

    @Override
    public String toString() {
        return "PluginLoadBean{PluginConfig=" + (PluginConfig == null ? null : PluginConfig.andPluginConfig) + "}";
    }
}
