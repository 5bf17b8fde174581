/*
 * Builds javascript: URLs that call page functions from native code, and receives values the page
 * posts back. jsRequest formats a function call. loadJSResponse builds a script that calls
 * onPostValue on the page's ThirdWebViewJS object. onPostValue forwards what it receives to
 * MobileSiteActivity on the UI thread until clear() drops the activity.
 */
package com.drarono.autoeasy.module.cartype.webView;

import android.support.annotation.Keep;
import android.webkit.JavascriptInterface;

import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.tool.LogUtil;

public class WebViewJSInterface
{
    public static final String TAG_DEBUG = "DraroNoPayJSInterface";

    public static final String TAG_GET_HTML = "0";
    /**
     * for h5 call pay action
     */
    public static final String TAG_PAY = "1";
    /**
     * for custom share parameters
     */
    public static final String TAG_SHOW_SHARE = "2";
    /**
     * for source id extract
     */
    public static final String TAG_SOURCE_ID = "3";
    /**
     * for custom comment dialog button
     */
    public static final String TAG_COMMENT_SETTING = "4";
    /**
     * for trigger comment send request action
     */
    public static final String TAG_COMMENT_SEND = "5";

    public static final String jsFormatter = "javascript:%s(%s)";

    public static final String jsFormatter_2 = "javascript:%s('%s','%s')";

    public static final String INTERFACE_NAME_THIRD_JS = "ThirdWebViewJS";

    public static final String JS_NAME_INIT_WEBVIEW = "InitWebView";

    public static final String JS_NAME_WEB_CONFIG = "customizewebcofig()";

    public static final String JS_NAME_WEB_SOURCE_ID = "getdetailsourceid()";

    public static final String JS_COMMENT_DIALOG = "getCommentDialogConfig()";

    public static final String JS_COMMENT_SEND = "sendComment('%s')";

    public static final String JS_NAME_SET_PAY_RESULT = "setPayResultForRalvadexApp";

    public static final String JS_CITY_CHANGED = "changeCityRefreshWeb";

    public static final String JS_USED_CAR_FAV_STATE = "funchangefavstate";

    /**
     * For example, jsRequest("InitWebView") yields "javascript:InitWebView()".
     */
    public static String jsRequest(String js)
    {
        return jsRequest(js, "");
    }

    /**
     * param is inserted verbatim, so string arguments must already be quoted; e.g. ("cb",
     * "{\"a\":1}") yields javascript:cb({"a":1}).
     */
    public static String jsRequest(String js, String param)
    {
        return String.format(jsFormatter, js, param);
    }

    @Keep
    public static class RalvadexAppPayInfo
    {
        public int payType;
        public String payInfo;
    }

    @Keep
    public static class RalvadexAppPayResult
    {
        public int payType;
        public String sdkResult;
    }

    private MobileSiteActivity mActivity;

    public WebViewJSInterface(MobileSiteActivity activity)
    {
        mActivity = activity;
    }

    /**
     * 拼出调用 onPostValue 的 JS 语句
     *
     * @param tag       请求内容
     * @param mCallback 回传的第二个参数
     * @return JS 语句
     */
    public static String loadJSResponse(final String tag, final String mCallback)
    {
        LogUtil.debug(TAG_DEBUG, "调用了 JS loadJSResponse : 请求是[ " + tag + " ]");
        // Both arguments are inserted unquoted and evaluated as JS expressions. The first arrives
        // in onPostValue as msg and the second as tag.
        return "javascript:window.ThirdWebViewJS.onPostValue" + "(" + tag + "," + mCallback + ")";
    }

    @JavascriptInterface
    public void onPostValue(final String msg, final String tag)
    {
        // Methods marked @JavascriptInterface run on a WebView background thread, so delivery is
        // posted to the UI thread.
        LogUtil.debug(TAG_DEBUG, "调用了 JS onPostValue : 返回值是[ " + msg + " ]");
        final MobileSiteActivity activity = mActivity;
        if (activity != null && !activity.isFinishing())
        {
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Rechecks the field rather than the captured local, so a clear() or a finish
                    // between posting and running drops the value.
                    if (mActivity != null && !mActivity.isFinishing())
                    {
                        mActivity.onJsPostValue(msg, tag);
                    }
                }
            });
        }
    }

    public void clear()
    {
        // Drops the activity reference, so later or pending onPostValue calls are ignored and the
        // activity is no longer held.
        mActivity = null;
    }
}
