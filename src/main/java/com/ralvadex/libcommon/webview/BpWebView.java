/*
 * Configures a WebView subclass for hosted pages and sends its WebView and WebChrome callbacks to
 * a WebViewJsBridge helper, an optional PageListener and an optional WebActionListener. Each
 * constructor calls init, which applies the settings, installs both clients and a download
 * handler, and then creates the helper. loadPage clears loadError before a load, the error
 * callbacks set it, and onPageFinished reads it to choose between success and error. showLoading
 * tears the helper down, and from then on the callbacks that test helper for null fall back to
 * WebView defaults. An optional touch mode decides whether an enclosing ViewPager or the page gets
 * each gesture.
 */
package com.ralvadex.libcommon.webview;

import presenter.WebViewHost;
import presenter.WebActionListener;
import presenter.JsBridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ralvadex.libcommon.AppInitializer;
import com.ralvadex.libcommon.config.finals.StoragePaths;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.WebProgressReporter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.drarono.library.ylog.YLog;

public class BpWebView extends WebView implements WebViewHost {
    private static final String TAG = "BpWebView";
    /**
     * Created last in init, after the clients are installed, and set to null by showLoading, so
     * callbacks test it before use.
     */
    private WebViewJsBridge helper;

    public BpWebView(Context context) {
        super(context);
        init();
    }

    public BpWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BpWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs from every constructor; settings and clients go in before the helper exists, so a
     * callback arriving earlier sees helper as null.
     */
    protected void init() {
        initSettings();
        helper = new WebViewJsBridge(this);
    }

    @SuppressWarnings("deprecation")
    protected void initSettings() {
        WebSettings webSetting = getSettings();
        try {
            webSetting.setJavaScriptEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }
        webSetting.setSupportZoom(false);
        String cacheDirPath = StoragePaths.getInternalCacheDir(getContext());
        webSetting.setDomStorageEnabled(true);
        // The app cache gets 1024 * 1024 * 4 = 4,194,304 bytes, kept under the internal cache
        // directory that StoragePaths returns.
        webSetting.setAppCacheMaxSize(1024 * 1024 * 4);
        webSetting.setAppCachePath(cacheDirPath);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, an HTTPS page never loads HTTP subresources.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents follows the app's debuggable flag, so it is on
            // only in debuggable builds.
            WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setUseWideViewPort(true);
        webSetting.setSavePassword(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setBuiltInZoomControls(false);
        // LOAD_NO_CACHE ignores the HTTP cache, so every load goes to the network.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Removes any interface registered under these three names, so page script cannot reach an
        // object through them.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");

        String ua = WebSettings.getDefaultUserAgent(getContext());
        // The app tag is appended straight after the default agent string, so servers get both in
        // one header value.
        ua += "ralvadex.application (Android; zh_CN)";
        webSetting.setUserAgentString(ua);
        webSetting.setAllowFileAccess(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // On API 16 and later, scripts in file URLs may not read other file URLs or other
            // origins, although plain file access stays on.
            webSetting.setAllowUniversalAccessFromFileURLs(false);
            webSetting.setAllowFileAccessFromFileURLs(false);
        }


        setWebChromeClient(new ChromeClient());
        setWebViewClient(new PageWebViewClient());
        // The WebView saves no downloads: the URL goes to an ACTION_VIEW intent that starts only
        // when DensityUtils2.isIntentAvailable accepts it; a null URL is ignored and start
        // failures are only logged.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (DensityUtils2.isIntentAvailable(intent)) {
                        try {
                            getActivity().startActivity(intent);
                        } catch (Throwable e) {
                            YLog.d(e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Turns load events into outcomes: the error callbacks log and may set loadError or load the
     * error page, and onPageFinished turns loadError into a PageListener call.
     */
    @NBSInstrumented
    protected class PageWebViewClient extends NBSWebViewClient {
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // Logs only for pages whose URL starts with http, recording the page URL and the
            // SslError text under code "5".
            String currUrl = webView.getUrl();
            if (!TextUtils.isEmpty(currUrl) && currUrl.startsWith("http")) {
                String errorMsg = error.toString();
                String errorCode = "5";
                AppInitializer.statsListener.recordLog(errorCode, "url=" + currUrl + ",errorMsg=" + errorMsg);
            }
            try {
                // Cancelling refuses the certificate and stops the load; the error page is shown
                // only if cancel itself throws.
                handler.cancel();
            } catch (Throwable e) {
                e.printStackTrace();
                showErrorPage();
            }
            // Marks the load as failed, so onPageFinished reports onPageError until loadPage
            // clears the flag.
            loadError = true;
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError rerror) {
            super.onReceivedError(webView, request, rerror);
            // Only logs, and only on API 23 and later; this variant neither sets loadError nor
            // loads the error page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String currUrl = webView.getUrl();
                if (!TextUtils.isEmpty(currUrl) && currUrl.startsWith("http")) {
                    String errorMsg = rerror.getDescription().toString();
                    String errorCode = "5";
                    AppInitializer.statsListener.recordLog(errorCode, "url=" + currUrl + ",errorMsg=" + errorMsg);
                }
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            String currUrl = webView.getUrl();
            if (!TextUtils.isEmpty(currUrl) && currUrl.startsWith("http")) {
                String errorMsg = description;
                String errCode = "5";
                AppInitializer.statsListener.recordLog(errCode, "url=" + currUrl + ",errorMsg=" + errorMsg);
            }
            // A failure reported for the EMPTY URL, which is what showErrorPage loads, does not
            // start another load of that page.
            if (!EMPTY.equals(failingUrl)) {
                showErrorPage();
            }
            loadError = true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            // Every page start tells pageCallback onClose, if one is set.
            notifyClose();
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (helper != null) {
                // The helper hears about the finished page before the listener does.
                helper.onPageLoaded(webView, url);
            }
            if (listener != null) {
                // Any error since the last loadPage makes this finish report onPageError, even if
                // a later page load works.
                if (!loadError) {
                    listener.onPageSuccess(webView);
                } else {
                    listener.onPageError(webView);
                }

            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String link) {
            YLog.d("shouldOverrideUrlLoading-" + link);
            // Returning false lets the WebView load the link itself; this happens for an empty
            // link or once showLoading has cleared helper.
            if (!TextUtils.isEmpty(link) && helper != null) {
                return helper.shouldOverrideUrl(getActivity(), webView, link);
            }
            return false;
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // The API 21 variant sends the request URL through the same helper check as the String
            // form.
            String link = request.getUrl().toString();
            YLog.d("shouldOverrideUrlLoading-" + link);
            if (!TextUtils.isEmpty(link) && helper != null) {
                return helper.shouldOverrideUrl(getActivity(), webView, link);
            }
            return false;
        }

        @Override
        public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            // The view is detached and destroyed; returning true tells the system the lost
            // renderer was handled, so the app process keeps running, and the view must not be
            // used afterwards.
            webView.destroy();
            return true;
        }
    }



    /**
     * Passes titles and progress to pageCallback and progressBar, refuses page dialogs and
     * location prompts while the activity is missing or finishing, and sends file choosing to the
     * helper.
     */
    protected class ChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (pageCallback == null) {
                return;
            }
            String url = getUrl();
            // Drops titles found inside the current URL; for example, the title "p" on a URL
            // ending in "/p" is never passed on.
            if (title != null && url != null && url.contains(title)) {
                return;
            }
            pageCallback.onTitleChanged(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress goes to WebProgressReporter first, even when no progressBar is set.
            WebProgressReporter.instance.reportProgress(view, newProgress);
            super.onProgressChanged(view, newProgress);
            if (progressBar != null) {
                // At 100 the bar is filled and then hidden; any lower value shows it again, so the
                // bar returns for the next load.
                if (newProgress == 100) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(GONE);
                } else {
                    progressBar.setVisibility(VISIBLE);
                    progressBar.setProgress(newProgress);
                }

            }
            Logger.log("jdoe", "newProgress[" + newProgress + "]");
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Cancelling and returning true suppresses the dialog over a missing or finishing
            // activity; the three JS dialog hooks below follow the same rule.
            if (isActivityGone()) {
                result.cancel();
                return true;
            } else {
                return super.onJsAlert(view, url, message, result);
            }
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            if (isActivityGone()) {
                result.cancel();
                return true;
            } else {
                return super.onJsBeforeUnload(view, url, message, result);
            }
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            if (isActivityGone()) {
                result.cancel();
                return true;
            } else {
                return super.onJsConfirm(view, url, message, result);
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (isActivityGone()) {
                result.cancel();
                return true;
            } else {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (isActivityGone()) {
                // Denies location access and does not retain the answer while the activity is
                // gone.
                callback.invoke(origin, false, false);
                return;
            }
            // The dialog answers callback later, when the user taps a button; this call returns at
            // once.
            askGeolocation(getContext(), origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        //For Android 5.0++
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (helper != null) {
                helper.onShowFileChooser(filePathCallback, fileChooserParams);
            }
            // Returning true claims the request, which leaves answering filePathCallback to the
            // helper.
            return true;
        }

        /**
         * Three overloads that take one, two or three arguments; a missing accept type or capture
         * value is passed to the helper as null.
         */
        public void chooseFile(ValueCallback<Uri> valueCallback) {
            if (helper != null) {
                helper.openFileChooser(valueCallback, null, null);
            }
        }

        @SuppressWarnings("unused")
        public void chooseFile(ValueCallback<Uri> valueCallback, String acceptType) {
            if (helper != null) {
                helper.openFileChooser(valueCallback, acceptType, null);
            }
        }

        @SuppressWarnings("unused")
        public void chooseFile(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            if (helper != null) {
                helper.openFileChooser(valueCallback, acceptType, capture);
            }
        }
    }

    @Override
    public boolean isActivityAlive() {
        // Both getActivity calls depend on the view's context being an Activity.
        return getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public Activity getActivity() {
        // The view must be built with an Activity context, because any other Context makes this
        // cast throw ClassCastException.
        return (Activity) getContext();
    }

    /**
     * show error page if failed to load url
     */
    private void showErrorPage() {
        // Does nothing once showLoading has cleared helper.
        if (helper != null) {
            helper.loadPage(this, EMPTY);//open error page
        }
    }

    /**
     * destroy webview if needed
     */
    @Override
    public final void showLoading() {
        // Releases the helper and drops the page listener; loadPage must not be called after this,
        // since it uses helper with no null check.
        helper.destroy();
        helper = null;
        listener = null;
    }

    /**
     * call this to
     * start loading url in the webview
     *
     * @param url page url
     */
    @Override
    public final void loadPage(String url) {
        // Clears loadError before the load, so failures from an earlier page do not carry over.
        loadError = false;
        helper.loadPage(this, url);
    }

    @Override
    public WebView getView() {
        return this;
    }

    @Override
    public void notifyUrlResult(String url) {
        if (pageCallback != null) {
            pageCallback.onUrlResult(url);
        }
    }

    @Override
    public void notifyClose() {
        if (pageCallback != null) {
            pageCallback.onClose();
        }
    }

    @Override
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }



    /**
     * The opposite of isActivityAlive; the Chrome client uses it to refuse dialogs and prompts.
     */
    private boolean isActivityGone() {
        return getActivity() == null || getActivity().isFinishing();
    }

    private ProgressBar progressBar;
    private WebActionListener pageCallback;
    /**
     * Set by the SSL and legacy error callbacks, cleared only by loadPage, and read by
     * onPageFinished.
     */
    private boolean loadError;
    private PageListener listener;

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    public interface PageListener {
        void onPageSuccess(WebView webView);
        void onPageError(WebView webView);
    }

    /**
     * set video state
     * @param state video state code
     */
    public void setVideoState(int state) {
        // Sends the state as a JSON string value to the page's CommonModule.setVideoState; for
        // example, state 3 becomes {"state":"3" }.
        JsBridge.invokeJsMethod(this, "CommonModule", "setVideoState",
                String.format("{\"state\":\"%s\" }", state));
    }

    public final void setPageCallback(WebActionListener pageCallback) {
        this.pageCallback = pageCallback;
    }


    /**
     * A blank URL that serves as the error-page address and as the no-page value; onReceivedError
     * and the fragment's back handling compare against it.
     */
    public static final String EMPTY = "";

    /**
     * Off by default, and while it is off onTouchEvent passes events straight through.
     */
    private boolean interceptTouch;

    //支持多点缩放导致的ViewPage事件冲突解决
    public void enableTouchIntercept(){
        // Nothing turns the flag back off.
        interceptTouch=true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(!interceptTouch){
            return super.onTouchEvent(ev);
        }
        // With one finger, the pager may take the gesture only after a horizontal over-scroll was
        // clamped; with several fingers, the gesture always stays in the WebView for pinch zoom.
        if (ev.getPointerCount() == 1) {

            switch(ev.getAction()){
                case MotionEvent.ACTION_DOWN:
                    // A new gesture forgets the last clamp and keeps the pager from intercepting.
                    scrolledX=false;
                    requestParentIntercept(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // For example, once onOverScrolled reports clampedX true at the page edge,
                    // MOVE passes false and the pager may start paging.
                    requestParentIntercept(!scrolledX);
                    break;
                default:
                    // UP, CANCEL and any other single-finger action release the pager.
                    requestParentIntercept(false);
            }
        } else {
            requestParentIntercept(true);
        }
        return super.onTouchEvent(ev);
    }
    /**
     * true disallows interception by the pager rather than asking for it; with no ViewPager
     * ancestor this does nothing.
     */
    public void requestParentIntercept(boolean toIntercept) {
        ViewParent parent = findViewPagerParent(this);
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(toIntercept);
        }
    }

    /**
     * Walks up the parent chain recursively and returns the nearest ViewPager, or null when the
     * chain ends first.
     */
    public ViewParent findViewPagerParent(View target) {
        if (target != null) {
            ViewParent parent = target.getParent();
            return parent == null ? null : parent instanceof ViewPager ?  parent : this.findViewPagerParent((View) parent);

        } else {
            return null;
        }
    }

    /**
     * True when the last over-scroll hit the horizontal limit; reset on ACTION_DOWN and read on
     * ACTION_MOVE.
     */
    boolean scrolledX;
    @Override
    protected void onOverScrolled(int x, int y, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(x, y, clampedX, clampedY);
        Log.d("isScrollX",scrolledX?"t":"f");
        scrolledX=clampedX;
    }

    /** Asks the user whether the page at origin may read the location, and answers callback. */
    public static void askGeolocation(Context context, final String origin, final GeolocationPermissions.Callback callback) {
        // The dialog cannot be cancelled, so callback gets its answer from one of the two buttons:
        // OK grants and Cancel denies, and neither answer is retained.
        new AlertDialog.Builder(context)
                .setMessage(origin + " 请求获取您的位置信息")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }
}
