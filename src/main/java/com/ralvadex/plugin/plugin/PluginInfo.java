/* Stand-in for the plugin SDK (not served; loads plugin APKs at run time): one plugin of the
 * "PluginConfig" answer, where to download it and under which folder and file name. */
package com.ralvadex.plugin.plugin;

public class PluginInfo {
    public String downloadUrl;
    public String dName;
    public String fName;

    @Override
    public String toString() {
        return "PluginInfo{downloadUrl=" + downloadUrl + ", dName=" + dName + ", fName=" + fName + "}";
    }
}
