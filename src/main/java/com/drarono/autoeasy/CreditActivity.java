/*
 * Shows a points-mall web page in a WebView built in code. The address comes from the intent or,
 * when none is given, from a server request through UserAcountController.getDuiBaUrl, whose answer
 * DuiBaUrlCallback loads. Page navigation goes through handleUrl, which turns marker words in a
 * URL (dbnewopen, dbbackrefresh, dbbackrootrefresh, dbbackroot, dbback) and share or login paths
 * into opening another instance, finishing instances or updating share data. Every live instance
 * sits on one static stack with the first-created at index 0, so an instance can finish those
 * above the root or flag the root to reload. onCreate must build the views first, since the
 * bridge, the client setup and the first load all use the WebView made there.
 */
package com.drarono.autoeasy;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.autoeasy.asyncontroller.UserAcountController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.scheme.AppSchemeUtil;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.user.MallActivity;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.ShareHelper;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.Stack;

/**
 *
 * 积分商城
 */

@ActivityRouter(path = "thirdparty.duiba", className = "com.drarono.autoeasy.CreditActivity")
public class CreditActivity extends BaseFragmentActivity {
    /**
     * Appended to the default user agent as the suffix " Duiba/1.0.7".
     */
    public static final String APP_VERSION = "1.0.7";

    /**
     * Name under which the bridge object appears to page scripts; for example, a page calls
     * window.duiba_app.login().
     */
    public static final String JS_BRIDGE_NAME = "duiba_app";

    /**
     * Loaded by showErrorView to clear the page; onReceivedError and the retry click both treat it
     * as no real page.
     */
    public static final String BLANK_URL = "http://about:blank";
    public static final String FROM_KEY = "from";
    public static final String URL_KEY = "url";
    public static final String THIRD_WEBVIEW_JS = "ThirdWebViewJS";
    /**
     * 从消息进来的
     **/
    public static final String NOTIFICATION_SOURCE = "notification";
    private static final String TYPE_KEY = "type";
    private static final int REQUEST_CODE = 100;
    /**
     * Built once from the first WebView's user agent and reused by every later instance for the
     * rest of the process.
     */
    private static String defaultUserAgent;
    /**
     * Shared by all instances: created on the first onCreate, pushed in onCreate, and removed in
     * removeAndFinish or onDestroy. Being a Vector, get(0) is the oldest instance, the root that
     * the dbbackroot markers return to.
     */
    private static Stack<CreditActivity> activityStack;

    private TitleView titleView;
    private FrameLayout contentLayout;
    private ImageView rightImageButton;
    /**
     * Filled from the intent by the param injector; onCreate then reads url and from again from
     * the same extras.
     */
    @IntentParam(name = "url")
    protected String url;
    @IntentParam(name = "from")
    protected String from;
    @IntentParam(name = "type")
    protected String type;
    @IntentParam(name = "detialurl")
    protected String detailUrl;
    /**
     * Bridge and dblogin requests are passed on only when this is non-null, and then on the UI
     * thread through webView.post.
     */
    private DuibaCallback callback;
    /**
     * The four share fields are set together from a dbshare URL and read when the share button is
     * tapped.
     */
    private String shareImage;
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    /**
     * Last title from onReceivedTitle; onPageFinished prefers it over the document's own title.
     */
    private String pageTitle;
    private WebView webView;
    private TextView emptyView;
    /**
     * Set on the root instance by another instance handling dbbackrootrefresh, so the root's next
     * onResume loads the url that instance put into its intent.
     */
    protected Boolean needReload = false;
    /**
     * Together with loginPending, lets onResume notice a login made while this page was open, so
     * the page is requested once more with the new session.
     */
    private boolean loggedInOnCreate = false;
    private boolean loginPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = getActionBar();
            if(actionBar != null){
                actionBar.hide();
            }
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        from = getIntent().getStringExtra("from");
        url = getIntent().getStringExtra("url");
        loginPending = true; // 页面第一次流转的时候不算是登陆回调
        loggedInOnCreate = LoginUtils.isLogin();
        if (activityStack == null) {
            activityStack = new Stack<CreditActivity>();
        }
        activityStack.push(this);

        initViews();
        initJsBridge();
        initWebViewClient();
        loadInitialPage();
    }

    @Override
    protected void onDestroy() {
        // Keeps the shared stack free of destroyed instances; if removeAndFinish already removed
        // this one, remove changes nothing.
        activityStack.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a root flagged by dbbackrootrefresh takes this path; clearing the flag stops a
        // later resume from loading again.
        if (needReload) {
            url = getIntent().getStringExtra("url");
            webView.loadUrl(url);
            needReload = false;
        } else {
            // Otherwise the page is told it is shown again by calling its onDBNewOpenBack, if
            // defined. evaluateJavascript needs API 19, so older versions run the same script as a
            // javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        onBackScriptResult(value);
                    }

                    // The script's return value is ignored.
                    public void onBackScriptResult(String res) {

                    }
                });
            } else {
                String url = "javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}";
                webView.loadUrl(url);
            }
            // Example: the user is logged out at onCreate, so loggedInOnCreate is false. They log
            // in and return, isLogin is now true, and the original URL goes to the server again,
            // once only, because loginPending is then cleared.
            if (loginPending && !loggedInOnCreate && LoginUtils.isLogin()) {
                loginPending = false;
                loadDuibaUrl(webView.getOriginalUrl(), "");
            }
        }
    }

    private void initJsBridge() {
        // Page scripts call these methods on a WebView thread rather than the UI thread, which is
        // why copyCode and localRefresh post their work to the WebView before using the callback.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void login() {
                // When LoginActivity runs the first Runnable, the current page URL goes through
                // loadDuibaUrl so the server can return an address for the new session.
                LoginActivity.builder().build().setCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        loadDuibaUrl(webView.getUrl(), null);
                    }
                }, null).start(CreditActivity.this);
            }

            @JavascriptInterface
            public void copyCode(final String code) {
                if (callback != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCopyCodeRequest(webView, code);
                        }
                    });
                }
            }

            @JavascriptInterface
            public void localRefresh(final String code) {
                if (callback != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLocalRefreshRequest(webView, code);
                        }
                    });
                }
            }
        }, JS_BRIDGE_NAME);

        if (defaultUserAgent == null) {
            defaultUserAgent = webView.getSettings().getUserAgentString() + " Duiba/" + APP_VERSION;
        }

        webView.getSettings().setUserAgentString(defaultUserAgent);

        // Each title from the page is kept in pageTitle and shown at once in the title bar.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                pageTitle = title;
                updateTitle(view, pageTitle);
            }

        });

        // Removes objects that some platform WebView versions register by themselves, so page
        // scripts cannot reach them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    private void initWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // showErrorView itself loads BLANK_URL. A failure of that load must not call it
                // again, which would load BLANK_URL once more and repeat.
                if (!BLANK_URL.equals(failingUrl)) {
                    showErrorView();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A true result stops the WebView from loading the URL itself; handleUrl loads it
                // when needed.
                return handleUrl(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The chrome client's title wins. If none came, the document title is used, and an
                // empty one leaves the title bar as it was.
                if (ResourceUtils.isEmpty(pageTitle)) {
                    if (!ResourceUtils.isEmpty(view.getTitle())) {
                        updateTitle(view, view.getTitle());
                    }
                } else {
                    updateTitle(view, pageTitle);
                }
            }
        });
    }

    private void loadInitialPage() {
        // Four cases, checked in this order. From a URI, detailUrl and type are URI-decoded and
        // sent to the server. From a notification, the url and type extras are decoded and sent.
        // With no url, the server is asked with null arguments for its default page. Otherwise url
        // is loaded directly.
        if (isOpenFromUri()) {
            try {
                loadDuibaUrl(Uri.decode(detailUrl), type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(from) && TextUtils.equals(from, NOTIFICATION_SOURCE)) {
            try {
                loadDuibaUrl(Uri.decode(getIntent().getStringExtra("url")), Uri.decode(getIntent().getStringExtra("type")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.isEmpty(url)) {
            loadDuibaUrl((String) null, (String) null);
        } else {
            webView.loadUrl(url);
        }
    }

    private void loadDuibaUrl(String url, String type) {
        // The server's answer arrives in a new DuiBaUrlCallback, which loads the returned URL or
        // shows the error view.
        UserAcountController.getDuiBaUrl(new DuiBaUrlCallback(), url, type);
    }

    /**
     * Sets no from extra, so the notification branch of loadInitialPage is skipped and an empty
     * url leads to a server request. A non-empty type also swaps the share button for the help
     * button.
     */
    public static void launch(Context context, String url, String type) {
        Intent at = new Intent(context, CreditActivity.class);
        at.putExtra("url", url);
        at.putExtra("type", type);
        context.startActivity(at);
    }

    private void showErrorView() {
        // Clears the page by loading BLANK_URL and shows emptyView in place of the WebView;
        // tapping emptyView retries.
        webView.loadUrl("http://about:blank");
        webView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    protected void finishWithResult() {
        // Result code 99 with an empty intent. onActivityResult here reacts only to 100, so a
        // parent instance just passes this result to ShareHelper.
        setResult(99, new Intent());
        removeAndFinish(this);
    }

    private void initViews() {
        // contentLayout must exist before the WebView and emptyView are added. emptyView is added
        // last, so in the FrameLayout it draws above the WebView.
        setContentView(R.layout.activity_duiba);
        titleView = (TitleView) findViewById(R.id.credit_title_view);
        contentLayout = (FrameLayout) findViewById(R.id.content_root);

        initTitleBar();
        initWebViewSettings();
        initEmptyView();
    }

    private void initTitleBar() {

        titleView.setLeftImgBtnClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });

        // Without a type extra, the title bar gets a share button, hidden until a dbshare URL
        // supplies data. With one, it gets a help button, except when from is set and type equals
        // "2".
        if (TextUtils.isEmpty(getIntent().getStringExtra(TYPE_KEY))) {
            titleView.setLayoutFlag(TitleView.TITLE_STYLE1);

            rightImageButton = titleView.getRightImgBtn1();
            if (rightImageButton != null) {
                rightImageButton.setImageResource(SkinManager.getInstance().isNight() ? R.drawable.detail_activity_share_selector_night : R.drawable.detail_activity_share_selector);
            }
            setShareButtonVisible(false);
            titleView.setRightImgBtn1ClickEvent(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareHelper.ShareParams sparams = new ShareHelper.ShareParams();
                    sparams.shareType = 18;
                    sparams.title = shareTitle;
                    sparams.url = shareUrl;
                    sparams.imageUrl = shareImage;
                    // The description falls back to the title when it is empty or the literal text
                    // "null".
                    sparams.description = (TextUtils.isEmpty(shareDesc) || TextUtils.equals(shareDesc, "null")) ? shareTitle : shareDesc;
                    ShareHelper helper = new ShareHelper(CreditActivity.this, sparams);
                    helper.share(sparams.shareType, null);
                }
            });
        } else {
            if (!TextUtils.isEmpty(from)) {
                // type is read again from the intent, replacing any injected value.
                type = getIntent().getStringExtra(TYPE_KEY);
                if (!TextUtils.equals(type, "2")) {
                    showHelpButton();
                }
            } else {
                showHelpButton();
            }
        }
    }

    private void setShareButtonVisible(final boolean visible) {
        if (rightImageButton != null) {
            // Posted to the UI thread so it can be called from any thread; clickable follows
            // visibility, so a hidden button takes no taps.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rightImageButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                    rightImageButton.setClickable(visible);
                }
            });
        }
    }

    private void showHelpButton() {
        titleView.setLayoutFlag(TitleView.TITLE_STYLE3);
        titleView.setRightTxtBtnTextColor(SkinManager.getInstance().getColor(R.color.pub_date_text));
        titleView.setRightTxtBtnText("帮助");
        titleView.setRightTxtBtnClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallActivity.startMall(CreditActivity.this, "1");
            }
        });
    }

    private void initEmptyView() {
        emptyView = new TextView(this);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setCompoundDrawablePadding(ResourceUtils.dip2px(this, 15.0f));
        Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.pub_error_network_icon_selector);
        // setCompoundDrawables draws with the drawable's current bounds, so these are set to its
        // minimum size first; otherwise the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        emptyView.setCompoundDrawables(null, drawable, null, null);
        emptyView.setText(R.string.error_network);
        emptyView.setTextColor(ResourceUtils.getColor(R.color.pub_text_gray));
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        emptyView.setVisibility(View.GONE);
        emptyView.setGravity(Gravity.CENTER);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // The retry loads the current page unless that is empty or a blank page, in which
                // case url is used. If url is empty too, the server is asked again for the default
                // page.
                String path = "";
                if (ResourceUtils.isEmpty(webView.getUrl())
                        || TextUtils.equals("about:blank", webView.getUrl())
                        || TextUtils.equals(BLANK_URL, webView.getUrl())) {
                    path = url;
                } else {
                    path = webView.getUrl();
                }
                if (TextUtils.isEmpty(path)) {
                    loadDuibaUrl((String) null, (String) null);
                } else {
                    webView.loadUrl(path);
                }
            }
        });
        contentLayout.addView(emptyView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings() {

        // Built in code and added to contentLayout rather than inflated; initJsBridge and
        // initWebViewClient later configure this same instance.
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.addView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 支持JavaScript
        webSettings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);// 是否保存密码
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccess(false); // 防止漏洞-file 域协议读取文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
        }

        // CookieManager is a singleton, so cookies are accepted for every WebView in the process.
        CookieManager.getInstance().setAcceptCookie(true);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }

        webSettings.setSupportMultipleWindows(true);

        webView.setLongClickable(true);
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setDrawingCacheEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
        }

        // cache
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    protected void updateTitle(WebView webView, String pageTitle) {
        // Called from both the chrome client and onPageFinished; protected, so a subclass can
        // change how titles are shown.
        titleView.setCenterTitieText(pageTitle);
    }

    /**
     * Checks run in a fixed order. App-scheme links go to Router2, the activity's own url is
     * reloaded and tel: opens the dialer. Other non-http(s) schemes return false so the WebView
     * handles them. http(s) URLs are matched against the share and login paths and then the marker
     * words. Keep the marker order: dbbackrefresh, dbbackrootrefresh and dbbackroot all contain
     * dbback, and dbbackrootrefresh contains dbbackroot, so moving a shorter marker earlier would
     * catch the longer ones. Every http(s) URL, and any exception, ends with true.
     */
    protected boolean handleUrl(WebView webView, String url) {
        Uri r = null;
        boolean handled = false;
        try {
            if (AppSchemeUtil.isAppScheme(url)) {
                Router2.build(url).go(mSelf);
                return true;
            } else {
                r = Uri.parse(url);
            }

            if (this.url.equals(url)) {
                webView.loadUrl(url);
                return true;
            } else if (url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, r));
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // 分享
                if ("/client/dbshare".equals(r.getPath())) {
                    String shareStr = r.getQueryParameter("content");
                    if (!TextUtils.isEmpty(shareStr)) {
                        String[] shareDatas = shareStr.split("\\|");
                        if (shareDatas.length == 4) {
                            setShareData(shareDatas[0], shareDatas[1], shareDatas[2], shareDatas[3]);
                            setShareButtonVisible(true);
                        } else {
                            setShareButtonVisible(false);
                        }
                    } else {
                        setShareButtonVisible(false);
                    }
                } else if (AppSchemeUtil.isLoginUrl(url)) {
                    LoginActivity.builder().build().setCallbacks(new Runnable() {
                        @Override
                        public void run() {
                            loadDuibaUrl(CreditActivity.this.webView.getUrl(), null);
                        }
                    }, null).start(this);
                } else if ("/client/dblogin".equals(r.getPath())) {// 登录
                    if (callback != null) {
                        this.webView.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLoginRequest(CreditActivity.this.webView, CreditActivity.this.webView.getUrl());
                            }
                        });
                    }
                } else if (url.contains("dbnewopen")) {// 打开新的界面
                    Intent dbnewopenIntent = new Intent();
                    dbnewopenIntent.setClass(this, getClass());
                    // The marker is replaced with "none" so the new instance gets a URL without
                    // it. Request code 100 pairs with onActivityResult.
                    dbnewopenIntent.putExtra(URL_KEY, url.replace("dbnewopen", "none"));
                    dbnewopenIntent.putExtra("opennew", "opennew");
                    startActivityForResult(dbnewopenIntent, REQUEST_CODE);
                } else if (url.contains("dbbackrefresh")) {// 关闭当前页面，并刷新下一层
                    String refreshUrl = url.replace("dbbackrefresh", "none");
                    Intent detailactivityIntent = new Intent();
                    detailactivityIntent.putExtra(URL_KEY, refreshUrl);
                    // Result 100 with the cleaned URL makes the parent instance load it in
                    // onActivityResult after this one finishes.
                    setResult(100, detailactivityIntent);
                    removeAndFinish(this);
                } else if (url.contains("dbbackrootrefresh")) {// 关闭当前页面，并刷新首页
                    String refreshUrl = url.replace("dbbackrootrefresh", "none");
                    // Example: with three instances, the root at index 0 gets the cleaned URL in
                    // its intent and needReload set. finishExtraPages then finishes the other two,
                    // and the root reloads on resume. With one instance there is no root below, so
                    // this one just finishes.
                    if (activityStack.size() == 1) {// 如果首页，则刷新完后，返回主页面。不需要返回首页
                        removeAndFinish(this);
                    } else {
                        activityStack.get(0).getIntent().putExtra(URL_KEY, refreshUrl);
                        activityStack.get(0).needReload = true;
                        finishExtraPages();
                    }
                } else if (url.contains("dbbackroot")) {// 关闭附加页面
                    String refreshUrl = url.replace("dbbackroot", "none");
                    if (activityStack.size() == 1) {// 进来之后如果首页，则返回按钮，返回主页面。不需要返回首页
                        removeAndFinish(this);
                    } else {
                        finishExtraPages();
                    }
                } else if (url.contains("dbback")) {// 关闭当前的页面到达上一层
                    String refreshUrl = url.replace("dbback", "none");
                    removeAndFinish(this);
                } else if (url.endsWith(".apk") || url.contains(".apk?")) {// 下载 apk
                    // APK links are handed to another app through ACTION_VIEW instead of loading
                    // in the WebView.
                    startActivity(new Intent(Intent.ACTION_VIEW, r));
                } else {
                    webView.loadUrl(url);
                }
            } else {
                return handled;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to ShareHelper first, so share flows get their results whatever the code.
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);
        // 100 comes from a child instance handling dbbackrefresh. The parent loads the URL it sent
        // and clears needReload so onResume does not load again.
        if (resultCode == 100) {// 内部开启后，刷新了新的页面
            if (data.getStringExtra(URL_KEY) != null) {
                url = data.getStringExtra(URL_KEY);
                webView.loadUrl(url);
                needReload = false;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Pages opened from a notification or with from "1" start MainActivity in a new task
            // when ResourceUtils reports the app is not running, then finish without a result. Any
            // other start finishes with result 99, like the title bar's back button.
            if ((from != null && TextUtils.equals(from, NOTIFICATION_SOURCE))
                    || (from != null && TextUtils.equals(from, "1"))) {
                if (!ResourceUtils.isAppRunning(CreditActivity.this)) {
                    Intent backIntent = new Intent(CreditActivity.this, MainActivity.class);
                    backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(backIntent);
                }
                finish();
            } else {
                finishWithResult();
            }
            ret = true;
        }
        // Keys other than back go to the default handling.
        if (!ret) {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    public static int dpToPx(Context context, float dp) {
        // Example: 3 dp at density 1.5 gives 4.5; adding 0.5 gives 5.0, truncated to 5. The 0.5
        // rounds positive values to the nearest pixel.
        float densityDpi = (float) context.getResources().getDisplayMetrics().density;
        return (int) (dp * densityDpi + 0.5f);
    }

    private void setShareData(String imgUrl, String url, String title, String desc) {
        this.shareImage = imgUrl;
        this.shareUrl = url;
        this.shareDesc = desc;
        this.shareTitle = title;
    }

    /**
     * 关闭中间所有的界面
     */
    private void finishExtraPages() {
        // Pops count - 1 instances from the top and finishes each, leaving the root at index 0;
        // for example, five instances lose four. onDestroy's later remove then finds nothing.
        int count = activityStack.size();
        for (int i = 0; i < count - 1; i++) {
            Activity activity = activityStack.pop();
            activity.finish();
        }
    }

    /**
     * Removed before finishing, so stack size checks made before onDestroy runs already see the
     * smaller count.
     */
    private void removeAndFinish(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Receiver for page requests; each call this class makes to it runs on the UI thread through
     * webView.post.
     */
    public interface DuibaCallback {
        public void onLoginRequest(WebView webView, String currentUrl);

        public void onShareRequest(WebView webView, String shareImage, String shareUrl, String shareTitle, String shareDesc);

        public void onCopyCodeRequest(WebView webView, String code);

        public void onLocalRefreshRequest(WebView webView, String code);
    }

    /**
     * Inner class, so it writes the enclosing activity's url and uses its webView.
     */
    class DuiBaUrlCallback extends NetCallback2 {

        @Override
        public void onSuccess(Object obj) {
            NetResult<UserAcountController.DuiBaModel> result = (NetResult<UserAcountController.DuiBaModel>) obj;
            onDuiBaResult(result);
        }

        /**
         * A null model or empty URL leaves the current page as it is. Otherwise url is replaced,
         * so later retries and handleUrl's same-URL check use the new address.
         */
        public void onDuiBaResult(NetResult<UserAcountController.DuiBaModel> result) {
            UserAcountController.DuiBaModel model = result.data;
            if (model != null && !TextUtils.isEmpty(model.url)) {
                url = model.url;
                webView.loadUrl(url);
            }
        }

        @Override
        public void onError(Throwable error) {
            super.onError(error);
            // Any failure of the request swaps the WebView for the retry view.
            showErrorView();
        }
    }
}
