/*
 * Runs car-series searches and hands the raw reply text to a ControllerCallback rather than a
 * parsed model. Both methods send a GET with their query through a StringCallback. A non-empty
 * reply is wrapped in a map under the single key content and reported with code 200. An empty
 * reply, or any exception thrown while reporting, becomes onFailure, and an error reaching onError
 * is passed on only when callBack is non-null. The full search sends keyword, page and size; the
 * simple one sends only k.
 */
package com.drarono.autoeasy.asyncontroller;

import android.text.TextUtils;

import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.StringCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;

import java.util.HashMap;
import java.util.Map;

public class SearchController {

    /**
     * Prefixes the debug log lines of both searches.
     */
    private static String TAG = "SearchController";

    public static void searchCarSeries(String key, int page, int size, final ControllerCallback<Map<String, String>> callBack) {

        NetParams params = new NetParams();

        params.put("keyword", key);
        // page and size are sent as decimal strings.
        params.put("page", "" + page);
        params.put("size", "" + size);

        RequestBuilder builder = RequestBuilder.get().url("http://search.mobileapp.example/APP/BSearchCarForApp.ashx").params(params);

        HttpClient.execute(builder, new StringCallback() {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The whole reply is logged before it is checked.
                LogUtil.debug(TAG, "searchCarSeries-" + response);
                try {
                    if (!TextUtils.isEmpty(response)) {
                        Map<String, String> map = new HashMap<>();
                        // The reply is passed on unparsed, so callers read and parse the content
                        // entry themselves; 200 is a literal here, not a status read from the
                        // response.
                        map.put("content", response);
                        callBack.onSuccess(200, map);
                    } else {
                        // An empty reply is reported as a bare Exception with no message.
                        callBack.onFailure(new Exception());
                    }
                } catch (Exception e) {
                    // If callBack.onSuccess itself throws, the exception lands here, so onFailure
                    // is then called after onSuccess.
                    e.printStackTrace();
                    callBack.onFailure(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors are passed on only when a callback was given.
                if (callBack != null) {
                    callBack.onFailure(e);
                }
            }

        });

    }

    public static void searchCarSeriesSimple(String key, final ControllerCallback<Map<String, String>> callBack) {

        NetParams params = new NetParams();

        // The simple search sends only the key, as k, with no paging.
        params.put("k", key);

        RequestBuilder builder = RequestBuilder.get().url("http://203.0.113.10/yicheappsug.php").params(params);
        HttpClient.execute(builder, new StringCallback() {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtil.debug(TAG, "searchCarSeriesSimple-" + response);
                try {
                    // Same handling as the full search: non-empty text goes out under content with
                    // code 200, and anything else fails.
                    if (!TextUtils.isEmpty(response)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("content", response);
                        callBack.onSuccess(200, map);
                    } else {
                        callBack.onFailure(new Exception());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFailure(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callBack != null) {
                    callBack.onFailure(e);
                }
            }

        });

    }

}
