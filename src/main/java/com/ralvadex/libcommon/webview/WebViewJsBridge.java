/*
 * Connects a host-owned WebView to native features: it registers a JsBridge on the host's view,
 * loads pages with version and device headers, and serves commands that arrive as URLs whose query
 * parameters carry the arguments and an optional jscallback name. Most commands open a native
 * screen through Router or a helper, subscribe to the returned Observable, and answer the page by
 * loading a script built with jsInterface.buildJsCall. Page scripts post values back through
 * onReceiveJsData by tag: "0" for the custom meta content queried after each page load, and "11"
 * for pay info requested by queryPayInfo, which goes to PayManager with payCallback reporting the
 * outcome. File chooser callbacks wait in fields until the picker returns. The host field is
 * shared state: isViewDetached guards work against it, and destroy nulls it, clears the bridge
 * callbacks and releases the pay manager.
 */
package com.ralvadex.libcommon.webview;

import io.reactivex.functions.Consumer;

import presenter.CookieSynchronizer;
import presenter.WebViewHost;
import presenter.JsBridge;
import presenter.QaNavigator;
import presenter.ExtraBtnListener;
import presenter.PayRequest;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.R;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.AppUtils;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.LiteAppLauncher;
import com.ralvadex.libcommon.tools.LoginCallback;
import com.ralvadex.libcommon.tools.LoginHelper;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.ParseUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.model.RalvadexAppPayInfo;
import com.ralvadex.libcommon.webview.model.RalvadexAppPayResult;
import com.ralvadex.libcommon.webview.model.SimpleCarInfo;
import com.ralvadex.libcommon.webview.model.WebViewShareResult;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.drarono.library.ylog.YLog;
import com.drarono.paylibrary.PayListener;
import com.drarono.paylibrary.PayManager;
import com.drarono.router.Router;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 负责WebView中与JavaScript交互的一些逻辑
 */

public class WebViewJsBridge {
    private static final int DEFAULT_TIMEOUT = 10 * 1000;
    /**
     * Sent as the single argument to the page's logout callback: "1" when logout succeeded, "0"
     * when it failed.
     */
    private static final String STATE_SUCCESS = "1";
    private static final String STATE_FAILURE = "0";
    /**
     * Picker modes for launchPicker; any other value makes it build no intent and return.
     */
    private static int MODE_VIDEO = 1;
    private static int MODE_IMAGE = 2;
    /**
     * Object exposed to page scripts as ThirdWebViewJS; it also builds the script strings this
     * class loads back into the page.
     */
    private final JsBridge jsInterface;
    /**
     * Source of the view and activity; set in the constructor and nulled by destroy, after which
     * isViewDetached returns true and the callbacks that check it stop.
     */
    private WebViewHost host;
    /**
     * Set from PayManager.getInstance() on each payment attempt; held so destroy can release it.
     */
    private PayManager payManager;
    /**
     * URL prefixes accepted by isSupportedScheme; matching lowercases the URL first, so these
     * entries must be lowercase.
     */
    static final String[] appSchemes = new String[]{"openapp.jdmobil", "alipays", "weixin", "sinaweibo"};
    /**
     * Extra request headers sent with loadPage and with most scripts loaded into the view; filled
     * once in the static block when the class loads.
     */
    static final HashMap<String, String> headers = new HashMap<>();
    /**
     * Pending callback from the single-URI openFileChooser path; launchPicker delivers to it at
     * most once and then nulls it.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending callback from onShowFileChooser; launchPicker checks it before fileCallback, and
     * sendFileResult nulls it after delivery.
     */
    private ValueCallback<Uri[]> fileCallbackArray;
    /**
     * Only onPayFinish acts; the other events are ignored, so the page learns the outcome solely
     * from the finish call. payWithWeChat also calls onPayFinish directly when the app is missing,
     * and destroy sets this field to null.
     */
    private PayListener payCallback = new PayListener() {
        @Override
        public void onPaying(int payType) {
        }

        @Override
        public void onPaySuccess(int payType, String message) {

        }

        @Override
        public void onPayFailed(int payType, String message) {

        }

        @Override
        public void onPayCancel(int payType) {

        }

        @Override
        public void onPayFinish(int payType, String sdkResult) {
            // 支付结果回传给H5
            RalvadexAppPayResult ralvadexAppPayResult = new RalvadexAppPayResult();
            // Wraps the pay type and the raw SDK result string so the page receives them as one
            // JSON object.
            ralvadexAppPayResult.payType = payType;
            ralvadexAppPayResult.sdkResult = sdkResult;
            // Stays empty if serialization throws, so the page call is still built, with an empty
            // argument.
            String resultJson = "";
            try {
                Gson gson = new Gson();
                resultJson = NBSGsonInstrumentation.toJson(gson, ralvadexAppPayResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String script = jsInterface.buildJsCall("setPayResultForRalvadexApp", resultJson);
            // Checked because the host may have been destroyed while the payment SDK was in the
            // foreground; once destroy has nulled host, host.getView() would throw a
            // NullPointerException.
            if (isViewDetached())
                return;
            host.getView().loadUrl(script, headers);
        }
    };
    static {
        // 请求头中带上当前安装的版本号和设备id
        headers.put("appver", AppUtils.getVersionName(AppGlobals.getApplication()));
        // The device id is read once here, so a value that changes later is not reflected in these
        // headers.
        headers.put("devid", AppInfo2.getInstance().getDeviceId());
    }

    /**
     * Registers the bridge on the host's view at construction, so the host must already have its
     * view; page scripts reach it as window.ThirdWebViewJS.
     */
    public WebViewJsBridge(WebViewHost webViewHost) {
        host = webViewHost;
        jsInterface = new JsBridge(this);
        host.getView().addJavascriptInterface(jsInterface, "ThirdWebViewJS");
    }

    /**
     * Non-empty URLs are loaded with cookies synced first and the shared headers attached; an
     * empty or null URL goes to loadData as plain-text content instead of a navigation. A null
     * view does nothing.
     */
    public void loadPage(WebView webView, String url) {
        if (webView == null) {
            return;
        }
        if (isNotEmpty(url)) {
            // Cookies are synced before loadUrl so the first request already carries them.
            syncCookies(webView, url);
            webView.loadUrl(url, headers);
        } else {
            webView.loadData(url, "text/plain", null);
        }
        Logger.log("sudi", "needLoad url : " + url);
    }

    private void syncCookies(WebView webView, String url) {
        CookieSynchronizer.syncCookies(webView, url);
    }

    /**
     * ACTION_DIAL opens the dialer with the number prefilled and needs no call permission; a
     * failure to parse or launch, such as no app handling the intent, shows the tel error toast.
     */
    public void dialPhone(Activity activity, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(R.string.common_tel_error);
        }
    }

    public boolean shouldOverrideUrl(Activity activity, WebView webView, String url) {
        return UrlOverrideHandler.shouldOverrideUrl(activity, webView, url, this);
    }

    /**
     * Case-insensitive prefix check; a null url throws a NullPointerException.
     */
    public boolean isJdAppUrl(String url) {
        return url.toLowerCase().startsWith("openapp.jdmobile");
    }

    /**
     * Reads serialId, saleState and source from the command URL, opens the car selection screen
     * through Router, and when it returns passes the "selectCar" extra unchanged to the page
     * function named by jscallback. A null view does nothing, and errors from the Observable are
     * swallowed.
     */
    public void openSelectCar(WebView webView, String url) {
        if (webView != null) {
            final Uri uri = Uri.parse(url);
            final String serialId = uri.getQueryParameter("serialId");
            // The cast assumes the router call returns an Observable of the result Intent; the
            // view's context must be an Activity or the cast throws.
            Observable<Intent> observable = (Observable<Intent>) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openSelectCarBySerialId")
                    .addMethodParams("key_activity", (Activity) webView.getContext())
                    .addMethodParams("key_serialId", uri.getQueryParameter("serialId"))
                    .addMethodParams("key_from", "")
                    .addMethodParams("key_paramKey", "selectCar")
                    .addMethodParams("key_saleState", uri.getQueryParameter("saleState"))
                    .addMethodParams("key_source", uri.getQueryParameter("source"))
                    .execute();
            observable.subscribe(new Consumer<Intent>() {
                @Override
                public void accept(Intent intent) throws Exception {
                    final String selectCarJson = intent.getStringExtra("selectCar");
                    // The callback name is read only after the screen returns, from the URI
                    // captured above; an empty name drops the result.
                    String callbackUrl = uri.getQueryParameter("jscallback");
                    if (!TextUtils.isEmpty(callbackUrl)) {
                        String script = jsInterface.buildJsCall(callbackUrl, selectCarJson);
                        webView.loadUrl(script, headers);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        }
    }

    /**
     * Finishes the activity only when the view's context is a BPWebViewActivity that is not
     * already finishing, so views hosted elsewhere ignore the command.
     */
    public void closeWebView(WebView webView) {
        if (webView != null && webView.getContext() != null && webView.getContext() instanceof BPWebViewActivity) {
            final Activity activity = (Activity) webView.getContext();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Asks the page to evaluate getPayInfoForRalvadexApp() and post the value back with tag "11",
     * the tag onReceiveJsData parses as pay info and routes to a payment method.
     */
    public void queryPayInfo(WebView webView, String url) {
        webView.loadUrl(jsInterface.buildOnPostValueScript("getPayInfoForRalvadexApp()", "11"), headers);
    }

    /**
     * Starts the QR scanner from the view's activity and loads the scanned text through loadPage,
     * so it gets the same cookie and header handling; an empty result or an error does nothing.
     */
    public void openResultPage(WebView webView) {
        QaNavigator.scanQrCode((Activity) webView.getContext()).subscribe(new Consumer<Intent>() {
            @Override
            public void accept(Intent intent) throws Exception {
                String scanResult = intent.getStringExtra("result");
                if (!TextUtils.isEmpty(scanResult)) {
                    loadPage(webView, scanResult);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * 跳转到绑定手机
     */
    public void bindPhone(final WebView webView, String url) {
        final Uri parse = Uri.parse(url);
        // redirecturl is the page to load after binding; if it is missing the bind result is
        // ignored.
        final String originUrl = parse.getQueryParameter("redirecturl");
        // Without a login service the command is dropped before the router is called.
        if (UserService.getLoginService() == null) {
            return;
        }
        Observable<Intent> observable = (Observable<Intent>) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("gonBindPhoneResult")
                .addMethodParams("activity", (Activity) webView.getContext())
                .execute();
        // The router may return null, in which case no result is awaited.
        if (observable != null) {
            observable.subscribe(new Consumer<Intent>() {
                @Override
                public void accept(Intent intent) throws Exception {
                    if (intent == null || webView == null || TextUtils.isEmpty(originUrl)) {
                        return;
                    }
                    loadPage(webView, originUrl);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        }
    }

    /**
     * Opens the car model picker with fixed level 3, sale state 3 and source 1, then reduces the
     * returned "SelectCar" JSON to a smaller object for the page's jscallback.
     */
    public void openCarModel(final WebView webView, final String url) {
        // The gate uses the car model service; if it is absent nothing opens.
        if (UserService.getCarModelService() == null) {
            return;
        }
        Observable<Intent> observable = (Observable<Intent>) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openCarModel")
                .addMethodParams("key_activity", (Activity) webView.getContext())
                .addMethodParams("key_from", "")
                .addMethodParams("key_paramKey", "SelectCar")
                .addMethodParams("key_level", 3)
                .addMethodParams("key_saleState", 3)
                .addMethodParams("key_source", 1)
                .execute();

        if (observable != null) {
            observable.subscribe(new Consumer<Intent>() {
                                  @Override
                                  public void accept(Intent intent) throws Exception {
                                      // The extra key "SelectCar" matches key_paramKey above;
                                      // openSelectCar uses "selectCar" with a lowercase s for its
                                      // own screen.
                                      String selectCarString = intent.getStringExtra("SelectCar");
                                      String jsCallBack = Uri.parse(url).getQueryParameter("jscallback");
                                      if (!TextUtils.isEmpty(selectCarString) && !TextUtils.isEmpty(jsCallBack)) {
                                          // Fields are renamed for the page: name becomes carName,
                                          // mSerierId becomes modelId, mSeriesName becomes
                                          // modelName and year becomes carYear. If Gson or
                                          // JSONObject throws here, RxJava routes the exception to
                                          // the error consumer below, which ignores it.
                                          SimpleCarInfo carInfo = new Gson().fromJson(selectCarString, SimpleCarInfo.class);
                                          JSONObject object = new JSONObject();
                                          object.put("carId", carInfo.carId);
                                          object.put("carName", carInfo.name);
                                          object.put("modelId", carInfo.mSerierId);
                                          object.put("modelName", carInfo.mSeriesName);
                                          object.put("carYear", carInfo.year);
                                          String script = jsInterface.buildJsCall(jsCallBack, object.toString());
                                          webView.loadUrl(script, headers);
                                      }
                                  }
                              }, new Consumer<Throwable>() {
                                  @Override
                                  public void accept(Throwable throwable) throws Exception {

                                  }
                              }
            );
        }
    }

    /**
     * Opens the city picker with type 1 and reduces the returned "SelectProvince" JSON to cityId
     * and cityName for the page's jscallback.
     */
    public void openCitySelect(final WebView webView, final String url) {
        if (UserService.getCarModelService() == null) {
            return;
        }
        Observable<Intent> observable = (Observable<Intent>) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openCity")
                .addMethodParams("key_activity", (Activity) webView.getContext())
                .addMethodParams("key_from", "")
                .addMethodParams("key_paramKey", "SelectProvince")
                .addMethodParams("key_type", 1)
                .execute();
        if (observable != null) {
            observable.subscribe(new Consumer<Intent>() {
                @Override
                public void accept(Intent intent) throws Exception {
                    String selectCityString = intent.getStringExtra("SelectProvince");
                    String jsCallBack = Uri.parse(url).getQueryParameter("jscallback");
                    if (!TextUtils.isEmpty(selectCityString) && !TextUtils.isEmpty(jsCallBack)) {
                        JSONObject object = new JSONObject();
                        JSONObject jsonObject = new JSONObject(selectCityString);
                        // optString returns "" for a missing key, so the page still gets both
                        // fields; cityName is taken from the source's shortName, e.g.
                        // {"cityId":"","cityName":"..."} when cityId is absent.
                        object.put("cityId", jsonObject.optString("cityId"));
                        object.put("cityName", jsonObject.optString("shortName"));
                        String script = jsInterface.buildJsCall(jsCallBack, object.toString());
                        webView.loadUrl(script, headers);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        }
    }

    /**
     * Builds a ShareRequest from the query parameters and executes it on the view's activity; type
     * 0 to 4 restricts the share to one channel. When the share reports back, the channel is
     * mapped to a name and sent with the success flag to the page's jscallback.
     */
    public void share(final WebView webView, String url) throws Exception {
        final Uri uri = Uri.parse(url);
        int type = ParseUtils.parseInt(uri.getQueryParameter("type"));
        // Uri.decode runs on top of getQueryParameter's own decoding, so values the page encoded
        // twice arrive as plain text.
        String title = Uri.decode(uri.getQueryParameter("title"));
        String content = Uri.decode(uri.getQueryParameter("text"));
        String netUrl = Uri.decode(uri.getQueryParameter("url"));
        String picUrl = Uri.decode(uri.getQueryParameter("imageurl"));
        String litePath = Uri.decode(uri.getQueryParameter("litePath"));
        String liteId = Uri.decode(uri.getQueryParameter("liteId"));
        int shareType = ParseUtils.parseInt(uri.getQueryParameter("shareType"));
        // Lite-app mode is on only when both liteId and litePath are present; e.g. liteId set with
        // an empty litePath gives a normal link share.
        boolean isLiteApp = (!TextUtils.isEmpty(liteId) && !TextUtils.isEmpty(litePath));
        ShareRequest shareRequest = new ShareRequest()
                .title(title)
                .content(content)
                .link(netUrl)
                .imgUrl(picUrl)
                .setLiteApp(isLiteApp)
                .setLitePath(litePath)
                .shareType(shareType)
                .appletId(liteId)
                .shareResult(new ExtraBtnListener() {
                    @Override
                    public void onExtraBtnToggled(ExtraBtnType extraBtnType, boolean success) {
                        // The share UI may return after the page was closed; an inactive or
                        // destroyed host drops the result.
                        if (uri == null || host == null || !host.isActive()) {
                            return;
                        }
                        String jsCallback = DensityUtils2.safeString(uri.getQueryParameter("jscallback"));
                        // 分享回调给H5
                        String channel = getShareChannelName(extraBtnType);
                        // Channels outside the five mapped ones yield an empty name and no page
                        // callback.
                        if (TextUtils.isEmpty(channel)) {
                            return;
                        }
                        WebViewShareResult webViewShareResult = new WebViewShareResult("0", channel, success);
                        Gson gson = new Gson();
                        String jsonArgument = NBSGsonInstrumentation.toJson(gson, webViewShareResult);
                        if (!TextUtils.isEmpty(jsCallback)) {
                            String jsRequest = jsInterface.buildJsCall(jsCallback, jsonArgument);
                            Logger.log("wpd", "jsRequest :[" + jsRequest + "]");
                            if (webView != null) {
                                webView.loadUrl(jsRequest);
                            }
                        }
                    }
                });
        // Example: type=1 restricts the share to WECHAT_MOMENT; type=4 selects WEIBO and then
        // reaches the empty default; other values set no single channel.
        switch (type) {
            case 0:
                shareRequest.singleShare(ExtraBtnType.WECHAT);
                // 微信好友
                break;
            case 1:
                // 微信朋友圈
                shareRequest.singleShare(ExtraBtnType.WECHAT_MOMENT);
                break;
            case 2:
                shareRequest.singleShare(ExtraBtnType.QQ);
                break;
            case 3:
                shareRequest.singleShare(ExtraBtnType.QZONE);
                break;
            case 4:
                shareRequest.singleShare(ExtraBtnType.WEIBO);
            default:
                break;
        }
        // The view's context is cast to Activity, so a view built on another context throws
        // ClassCastException, which the throws clause passes to the caller.
        shareRequest.excute((Activity) webView.getContext());
        YLog.d("type[%d],title[%s],content[%s],netUrl[%s],picUrl[%s]", type, title, content, netUrl, picUrl);
    }

    /**
     * Maps a share channel to the name the page expects; null or any other type gives "", which
     * the share callback treats as nothing to report.
     */
    private String getShareChannelName(ExtraBtnType extraBtnType) {
        if (extraBtnType == null) {
            return "";
        }
        switch (extraBtnType) {
            case WECHAT:
                return "wxsession";
            case WECHAT_MOMENT:
                return "wxtimeline";
            case QQ:
                return "qq";
            case QZONE:
                return "qzone";
            case WEIBO:
                return "sina";
            default:
                return "";
        }
    }

    /**
     * Shows a loading dialog while LoginHelper logs out, then calls the page's jscallback with "1"
     * on success or "0" on failure after a toast. Without a login service nothing runs and the
     * page gets no callback.
     */
    public void logout(final WebView webView, String url) throws Exception {
        Uri uri = Uri.parse(url);
        final String jscallback = uri.getQueryParameter("jscallback");
        if (UserService.getLoginService() == null) {
            return;
        }
        LoginHelper.logout(new LoginCallback() {
            @Override
            public void onStart() {
                if (webView != null) {
                    LoadingDialog.show(webView.getContext(), DensityUtils2.getString(R.string.common_tuichu_zhong));
                }
            }

            @Override
            public void onSuccess() {
                if (webView != null) {
                    // The dialog is dismissed before the page is told, on both outcomes.
                    LoadingDialog.dismiss(webView.getContext());
                }
                if (jsInterface != null) {
                    String jsCall = jsInterface.buildJsCall(jscallback, STATE_SUCCESS);
                    YLog.d("jsRequest :[" + jsCall + "]");
                    if (webView != null) {
                        webView.loadUrl(jsCall);
                    }
                }
            }

            @Override
            public void onFailure() {
                if (webView != null) {
                    LoadingDialog.dismiss(webView.getContext());
                }
                ToastUtils.show(DensityUtils2.getString(R.string.common_tuichu_shibai));
                if (jsInterface != null) {
                    String jsCall = jsInterface.buildJsCall(jscallback, STATE_FAILURE);
                    YLog.d("jsRequest :[" + jsCall + "]");
                    if (webView != null) {
                        webView.loadUrl(jsCall);
                    }
                }
            }
        });
    }

    /**
     * Opens the decoded url as a new native web page through WebViewLauncher; webviewType picks
     * the page type and defaults to 0 when absent or not a number, e.g. webviewType=abc logs the
     * parse error and opens with type 0.
     */
    public void openNativeWebView(WebView webView, String url) {
        try {
            Uri uri = Uri.parse(url);
            String decodeUrl = Uri.decode(uri.getQueryParameter("url"));
            String webviewType = Uri.decode(uri.getQueryParameter("webviewType"));
            int type = 0;
            if (!TextUtils.isEmpty(webviewType)) {
                try {
                    type = Integer.parseInt(webviewType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Any failure here, including a context that is not an Activity, is caught and only
            // logged.
            WebViewLauncher.open((Activity) webView.getContext(), decodeUrl, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When logged out, starts login and loads redirecturl once login returns a result; when
     * already logged in, loads redirecturl straight away. An empty redirecturl means nothing is
     * loaded in either case.
     */
    public void requireLogin(final WebView webView, String url) throws Exception {
        Uri uri = Uri.parse(url);
        final String originUrl = uri.getQueryParameter("redirecturl");
        if (UserService.getLoginService() == null) {
            return;
        }
        boolean isLogin = LoginHelper.isLogin();
        if (!isLogin) {
            // login may return null, in which case the page is left as it is.
            Observable<Intent> observable = LoginHelper.login((Activity) webView.getContext());
            if (observable != null) {
                observable.subscribe(new Consumer<Intent>() {
                    @Override
                    public void accept(Intent intent) throws Exception {
                        if (intent == null || webView == null || TextUtils.isEmpty(originUrl)) {
                            return;
                        }
                        loadPage(webView, originUrl);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
            }
        } else {
            if (!TextUtils.isEmpty(originUrl)) {
                loadPage(webView, originUrl);
            }
        }
    }

    public boolean isNotEmpty(String url) {
        return !TextUtils.isEmpty(url);
    }

    /**
     * Dispatches values posted back by page scripts by tag: "0" carries the custom meta content,
     * "11" carries pay info; other tags are ignored. A null tag makes the string switch throw a
     * NullPointerException.
     */
    public void onReceiveJsData(String msg, String tag) {
        YLog.d("onReceiveJsData-msg=" + msg + "|tag=" + tag);
        if (isViewDetached()) {
            return;
        }
        switch (tag) {
            case "0":
                executeScript(msg);
                break;
            case "11":
                RalvadexAppPayInfo ralvadexAppPayInfo = null;
                try {
                    Gson gson = new Gson();
                    // A parse failure leaves the info null, and the message is then dropped by the
                    // check below.
                    ralvadexAppPayInfo = NBSGsonInstrumentation.fromJson(gson, msg, RalvadexAppPayInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isViewDetached() || ralvadexAppPayInfo == null) {
                    return;
                }
                // Only payType 1 and 2 start a payment; e.g. a message with payType 3 parses but
                // does nothing.
                if (ralvadexAppPayInfo.payType == 1) {// 支付宝支付
                    payWithAlipay(ralvadexAppPayInfo, msg);
                } else if (ralvadexAppPayInfo.payType == 2) {// 微信支付
                    payWithWeChat(ralvadexAppPayInfo, msg);
                }
                break;
        }
    }

    /**
     * Without the app installed, shows a toast and reports an error JSON to the page through
     * payCallback instead of starting the SDK. Otherwise the nested payInfo string is parsed as a
     * second RalvadexAppPayInfo whose fields fill the SDK's PayReq.
     */
    private void payWithWeChat(RalvadexAppPayInfo ralvadexAppPayInfo, String msg) {
        if (!LiteAppLauncher.isWeChatInstalled()) {
            ToastUtils.show(R.string.common_nin_wei_anzhuang_wx);
            final String errorJson = String.format("{\"errCode\"=\"%s\" ,\"errStr\"=\"%s\" }", "-100", "未安装微信");
            if (payCallback != null) {
                // onPayFinish loads a script into the WebView, which needs the UI thread, so the
                // call is posted there.
                host.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        payCallback.onPayFinish(1, errorJson);
                    }
                });
            }
            return;
        }
        // The PayManager singleton is reconfigured on every attempt: activity, selected type and
        // callback are set before pay is called.
        payManager = PayManager.getInstance();
        payManager.setActivity(host.getActivity());
        payManager.selectPay(ralvadexAppPayInfo.payType);
        // 注册支付结果回调
        payManager.setPayCallback(payCallback);
        PayRequest payRequest = new PayRequest();
        RalvadexAppPayInfo ralvadexAppPayInfoWechatPay = null;
        try {
            Gson gson = new Gson();
            ralvadexAppPayInfoWechatPay = NBSGsonInstrumentation.fromJson(gson, ralvadexAppPayInfo.payInfo, RalvadexAppPayInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A payInfo that fails to parse ends here with no SDK call and no page callback.
        if (ralvadexAppPayInfoWechatPay == null)
            return;
        PayReq payReq = new PayReq();
        payReq.packageValue = ralvadexAppPayInfoWechatPay.packagevalue;
        payReq.appId = ralvadexAppPayInfoWechatPay.appid;
        payReq.nonceStr = ralvadexAppPayInfoWechatPay.noncestr;
        payReq.partnerId = ralvadexAppPayInfoWechatPay.partnerid;
        payReq.prepayId = ralvadexAppPayInfoWechatPay.prepayid;
        payReq.sign = ralvadexAppPayInfoWechatPay.sign;
        payReq.timeStamp = ralvadexAppPayInfoWechatPay.timestamp;
        // On this path the request payload is a PayReq; the Alipay path sends the raw payInfo
        // string instead.
        payRequest.payload = payReq;
        payManager.pay(ralvadexAppPayInfo.payType, payRequest);
    }

    /**
     * Same PayManager setup as the WeChat path, but the payload is the payInfo string exactly as
     * the page sent it, and there is no install check.
     */
    private void payWithAlipay(RalvadexAppPayInfo ralvadexAppPayInfo, String msg) {
        payManager = PayManager.getInstance();
        payManager.setActivity(host.getActivity());
        payManager.selectPay(ralvadexAppPayInfo.payType);
        // 注册支付结果回调
        payManager.setPayCallback(payCallback);
        PayRequest payRequest = new PayRequest();
        payRequest.payload = ralvadexAppPayInfo.payInfo;
        payManager.pay(ralvadexAppPayInfo.payType, payRequest);
    }

    /**
     * Applies the custom meta content posted back with tag "0": a non-blank value goes to
     * host.applyCustomMeta, a blank or missing one clears it.
     */
    private void executeScript(final String script) {
        if (isViewDetached()) {
            return;
        }
        host.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the Runnable because the host can be destroyed between
                // posting and running.
                if (isViewDetached()) {
                    return;
                }
                if (!DensityUtils2.isBlank(script)) {
                    host.applyCustomMeta(script);
                } else {
                    host.clearCustomMeta();
                }
            }
        });
    }

    // 宿主已释放或不可用
    private boolean isViewDetached() {
        return host == null || !host.isActive();
    }

    public void onShowFileChooser(ValueCallback<Uri[]> uriCall,
                                  WebChromeClient.FileChooserParams params) {
        fileCallbackArray = uriCall;
        String type = null;
        if (params != null && params.getAcceptTypes() != null && params.getAcceptTypes().length != 0) {
            type = params.getAcceptTypes()[0];
            if (type.toLowerCase().contains("video")) {
                launchPicker(MODE_VIDEO);
            } else {
                launchPicker(MODE_IMAGE);
            }
        }else {
            launchPicker(MODE_IMAGE);
        }
    }

    /**
     * Single-URI variant with the same choice: an acceptType containing "video" opens the camera,
     * anything else the gallery.
     */
    public void openFileChooser(ValueCallback<Uri> uriCall, String acceptType, String capture) {
        fileCallback = uriCall;
        if (!TextUtils.isEmpty(acceptType) && acceptType.toLowerCase().contains("video")) {
            launchPicker(MODE_VIDEO);
        } else {
            launchPicker(MODE_IMAGE);
        }
    }


    /**
     * Delivers an empty array rather than null when nothing was picked, then drops the callback so
     * it is answered once.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void sendFileResult(Uri uri) {
        if (fileCallbackArray == null) {
            return;
        }
        Uri[] result = uri == null ? new Uri[]{} : new Uri[]{uri};
        fileCallbackArray.onReceiveValue(result);
        fileCallbackArray = null;
    }

    /**
     * Image mode opens a single-selection gallery with camera, preview, zoom animation and GIFs;
     * video mode opens the camera to record. The result goes to whichever callback is pending, the
     * array form first.
     */
    private void launchPicker(int mode) {
        if (host == null || host.getActivity() == null) {
            return;
        }
        Intent pictureSelectorIntent = null;
        if (mode == MODE_IMAGE) {
            // 选择图片
            pictureSelectorIntent = PictureSelector.create(host.getActivity())
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(1)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isGif(true)
                    .buildIntent();
        } else if (mode == MODE_VIDEO) {
            pictureSelectorIntent = PictureSelector.create(host.getActivity())
                    .openCamera(PictureMimeType.ofVideo())
                    .buildIntent();
        }
        if (pictureSelectorIntent == null) {
            return;
        }
        ActivityLauncher.startForResult(host.getActivity(), pictureSelectorIntent).subscribe(new Consumer<Intent>() {
            @Override
            public void accept(Intent intent) throws Exception {
                // Only the first picked item is used; an empty or missing result is reported as no
                // file to the pending callback.
                List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(intent);
                if (!CollectionUtils.isEmpty(resultList)){
                    String path = resultList.get(0).getPath();
                    Uri uri = Uri.fromFile(new File(path));
                    if (fileCallbackArray != null) {
                        sendFileResult(uri);
                    } else if (fileCallback != null) {
                        fileCallback.onReceiveValue(uri);
                        fileCallback = null;
                    }
                } else {
                    if (fileCallbackArray != null) {
                        sendFileResult(null);
                    } else if (fileCallback != null) {
                        fileCallback.onReceiveValue(null);
                        fileCallback = null;
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // An error from the launch Observable still answers the pending callback with no file.
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (fileCallbackArray != null) {
                    sendFileResult(null);
                } else if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
            }
        });
    }

    /**
     * Call when the host goes away: clears the bridge's callbacks, drops payCallback and releases
     * the pay manager, then nulls host so isViewDetached turns true for any callback still in
     * flight.
     */
    public void destroy() {
        if (jsInterface != null) {
            jsInterface.clearCallback();
        }
        if (payCallback != null) {
            // With payCallback null, payWithWeChat also skips its not-installed report afterwards.
            payCallback = null;
        }
        if (payManager != null) {
            payManager.release();
        }
        host = null;
    }

    /**
     * After each page load, asks the page for its custom meta content; the answer is meant to come
     * back through onReceiveJsData under tag "0".
     */
    public void onPageLoaded(WebView webView, String url) {
        queryCustomMeta(webView);
    }

    private void queryCustomMeta(WebView webView) {
        if (jsInterface == null || webView == null) {
            return;
        }
        // The script reads the content attribute of the meta named RalvadexCustom; on a page
        // without that meta, querySelector yields null and getAttribute throws inside the page
        // script.
        webView.loadUrl(
                jsInterface.buildOnPostValueScript(
                        "document.querySelector('meta[name=\"RalvadexCustom\"]').getAttribute('content')"
                        , "0"));
    }

    /**
     * Hands the URL to an app handling ACTION_VIEW in a new task; it returns true even when no app
     * can open it, since the exception is only logged.
     */
    public boolean openExternalUrl(Activity activity, String url) {
        final Intent externalIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            externalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            externalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(externalIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean isSupportedScheme(String url) {
        for (String scheme : appSchemes) {
            if (url.toLowerCase().startsWith(scheme)) {
                return true;
            }
        }
        return false;
    }
}
