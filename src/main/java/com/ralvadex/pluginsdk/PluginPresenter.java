/* Stand-in for the plugin SDK (not served; loads plugin APKs at run time): no plugin runtime here,
 * so checking the plugin list installs nothing. */
package com.ralvadex.pluginsdk;

import android.content.Context;

import com.ralvadex.plugin.plugin.PluginInfo;
import com.ralvadex.plugin.util.HttpUtil;

import java.util.List;

public class PluginPresenter {
    private final HttpUtil httpUtil;

    public PluginPresenter(HttpUtil httpUtil) {
        this.httpUtil = httpUtil;
    }

    public void checkVersion(Context context, List<PluginInfo> plugins) {
    }
}
