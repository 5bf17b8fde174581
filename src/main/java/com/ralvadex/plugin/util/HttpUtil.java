/* Stand-in for the plugin SDK (not served; loads plugin APKs at run time): the network the host
 * lends the plugin runtime, requests, downloads and uploads. */
package com.ralvadex.plugin.util;

import com.ralvadex.plugin.plugin.PluginInfo;
import com.ralvadex.plugin.plugin.PluginRequest;

import okhttp3.Response;

public abstract class HttpUtil {

    public interface CallBack {
        void onRequestSuccess(Response response);

        void onDownLoadSuccess(String filePath);
    }

    public abstract void request(PluginRequest pluginRequest, CallBack callBack);

    public abstract void downLoad(PluginInfo pluginInfo, CallBack callBack);

    public abstract void upLoad(String url, Object filePath, CallBack callBack);
}
