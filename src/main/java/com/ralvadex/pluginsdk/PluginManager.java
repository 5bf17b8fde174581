/* Stand-in for the plugin SDK (not served; loads plugin APKs at run time): holds the presenter it
 * is given; loads no plugin. */
package com.ralvadex.pluginsdk;

import android.content.Context;

public class PluginManager {
    private PluginPresenter presenter;

    public void init(Context context, PluginPresenter presenter) {
        this.presenter = presenter;
    }
}
