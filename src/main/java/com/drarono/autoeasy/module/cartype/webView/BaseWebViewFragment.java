/*
 * An abstract fragment that hosts a WebView inside a MobileSiteActivity and lets pages drive the
 * app through custom URL schemes and JavaScript round trips. Each navigation passes through
 * _shouldOverrideUrlLoading. Plain http(s) URLs load in place. Mail, geo, sms, tel and app schemes
 * are turned into intents, login, pay, share, photo upload, city or car pickers, favourites and
 * logout. Requests to the page are sent as loadJSResponse calls tagged with an action code, and
 * the replies come back through onReceiveJsData, which branches on the same code. Results from
 * started activities, EventBus events and pay callbacks end by calling a JavaScript callback name
 * that the page supplied earlier and that is kept in a field.
 */
package com.drarono.autoeasy.module.cartype.webView;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.MainActivity;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.FavController;
import com.drarono.autoeasy.asyncontroller.UserAcountController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.config.AppConfig2;
import com.drarono.autoeasy.scheme.AppSchemeUtil;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.event.SelectCarEvent;
import com.drarono.autoeasy.event.UsedCarEvent;
import com.drarono.autoeasy.model.QuickLoginParamModel;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.cartype.ProvinceActivity;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.news.fragment.UpgradeDialogFragment;
import com.drarono.autoeasy.module.usecar.ViolationPayCarListActivity;
import com.drarono.autoeasy.module.user.OrderPhotoChoseCameraActivity;
import com.drarono.autoeasy.module.user.UserUpdateHeadImgActivity;
import com.drarono.autoeasy.tool.AppUtils;
import com.drarono.autoeasy.tool.BitmapLoader;
import presenter.InputValidator3;
import com.drarono.autoeasy.tool.DeviceHelper;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.StatisticsUtils;
import com.drarono.autoeasy.tool.StorageUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.webview.BpWebView;
import com.drarono.autoeasy.widget.BottomInputView;
import com.drarono.autoeasy.widget.ChooseDialog;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.QuickLoginDialog;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.changeskin.SkinManager;
import com.drarono.library.ylog.YLog;
import com.drarono.paylibrary.PayListener;
import com.drarono.paylibrary.PayManager;
import com.drarono.paylibrary.model.PayInfo;
import com.drarono.ycbaselib.datebase.dao.UsedCarFavDao;
import com.drarono.ycbaselib.datebase.dao.UsedCarFavIdDao;
import com.drarono.ycbaselib.datebase.model.UsedCarFav;
import com.drarono.ycbaselib.datebase.model.UsedCarFavId;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public abstract class BaseWebViewFragment extends BaseFragment implements View.OnClickListener {
    public static final String WEB_SOPURCE = "2";
    private static final String WEB_SOURCE_ALL_TEST = "3";
    public static final String BLANK = "about:blank";
    private static final String TAG = "BaseWebViewFragment";
    /**
     * True from onPageStarted until onPageFinished or onReceivedError. While it is true, the
     * default share button in setCustomBtn does nothing, so a share never picks up a half-loaded
     * URL or title.
     */
    private boolean mIsLoading = false;
    private static final int REQUEST_CODE = 1000;
    private static final int REQUEST_CODE_PROVINCE = 2000;
    private static final int REQUEST_OPEN_WITH_SCHEMA = 12348;
    protected TitleView mTitleView;
    protected ShareHelper shareUtil;
    /**
     * Forwards every share result to dealWebViewShareResult, which subclasses may override.
     * clear() sets this to null, so shares started after clear() get no result callback.
     */
    protected WebViewShareResultCallback shareResult = new WebViewShareResultCallback() {
        @Override
        public void shareComplete(SHARE_MEDIA shareMedia, String message, boolean isSucess) {
            dealWebViewShareResult(shareMedia,message,isSucess);
        }
    };
    protected void dealWebViewShareResult(SHARE_MEDIA shareMedia, String message, boolean isSucess){};
    protected WebView mWebView;
    /**
     * Holds the redirecturl from a login schema while the login screen runs. dealActivityResult
     * loads it only when the REDIRCT_RESULTCODE request comes back with RESULT_OK.
     */
    private String redirecturl;
    /**
     * Set from the "url" extra returned to REQUEST_OPEN_WITH_SCHEMA. When it is set, later type-3
     * custom buttons pass it on in place of the activity's ad URL.
     */
    private String realtimeOriginUrl;

    /**
     * A shared, static map of extra request headers. It is passed to nearly every loadUrl call,
     * including the javascript: calls, so pages always receive the app version and device id.
     */
    static final HashMap<String, String> WEBKIT_HEADER = new HashMap<>();

    static {
        // Runs once when the class is loaded, so the application instance and DeviceInfo must
        // already be usable before any instance of this fragment is created.
        String appver = AppUtils.getVersionName(AutoEasyApplication.getInstance());
        WEBKIT_HEADER.put("appver", appver);
        WEBKIT_HEADER.put("devid", DeviceInfo.getInstance().getDeviceId());
    }

    private ProgressBar loading_progress;
    private ChooseDialog chooseDialog;

    /**
     * 选择图片
     */
    private String mCameraPath;
    /**
     * Upload state captured by upLoadPic from the upload schema. mPosition is passed to the picker
     * activities. mCallBack names the page function that receives the chosen picture path.
     * mAuthcode selects which stored preference is copied for the upload.
     */
    private String mPosition;
    private Uri mPicUri;
    private String mCallBack;
    private String mAuthcode;
    /**
     * The city id seen when the page was loaded. onCityChanged compares it with the stored
     * preference so that the page is told only when the city has really changed.
     */
    private String mCityId;

    /**
     * Request codes for the photo-upload flow. A local pick returns on ORDER_LOCAL_PHOTO. A camera
     * shot returns on ORDER_CAMERA_PHOTO and then goes through OrderPhotoChoseCameraActivity,
     * which returns on ORDER_CAMERA_PHOTO_RESULT.
     */
    public static final int ORDER_LOCAL_PHOTO = 33333;
    public static final int ORDER_CAMERA_PHOTO = 33334;
    public static final int ORDER_CAMERA_PHOTO_RESULT = 33335;
    public static final int ORDER_PHOTO_CANCEL = 33336;

    /**
     * 获取到需要分享的html url
     */
    public String getShareUrl() {
        // Precedence is mDownUrl from the launching activity, then the share URL the page sent
        // through its config, then the WebView's current URL. For example, with mDownUrl empty and
        // the config shareurl set, the config URL is shared.
        if (!ResourceUtils.isEmpty(mDownUrl)) {
            return mDownUrl;
        }
        if (!ResourceUtils.isEmpty(mJSSahreUrl)) {
            return mJSSahreUrl;
        }
        return mWebView.getUrl();
    }

    protected String mSource;
    /**
     * 需要加载的url
     */
    protected String mAdUrl;
    protected String mImageurl;
    protected boolean isThirdWebView;
    protected String mIsNeedStat;

    private String mFrom;
    /**
     * 如果mDownUrl有值则使用mDownUrl进行第三方的分享
     * 否则使用WebView的当前url
     */
    protected String mDownUrl;
    /**
     * 分享的内容部分
     */
    protected String mContent;
    /**
     * 分享的标题部分
     */
    protected String mShareTitle;
    /**
     * webView 标题
     **/
    protected String mTitleStr;
    protected String mActivityId;
    protected MobileSiteActivity mActivity;
    private TextView mNetErrorTxt;
    /**
     * Used by onShowFileChooser. dealActivityResult matches the result by this code and then hands
     * the chosen Uri[] to mFilePathCallback.
     */
    public static final int INPUT_FILE_REQUEST_CODE = 12347;
    /**
     * The pending file-chooser callback. It is answered once and then set to null. A new chooser
     * answers any leftover callback with null first, because an unanswered callback keeps the
     * WebView from opening another chooser.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * A "file:" URI of the temp photo made for the camera. It is used as the chooser result when
     * the camera returns RESULT_OK with no intent data.
     */
    private String mCameraPhotoPath;
    private BottomInputView mBottomInputView;
    /**
     * The jscallback name from the select-car schema. onEvent(SelectCarEvent.CarEvent) calls it
     * with the chosen car. While it is empty, car events are ignored.
     */
    private String mSelectCarCallBack;

    /**
     * Share settings the page sent through its config reply (action "2"). setRightTopBtn fills
     * them when hideshare is 0 and blanks them all when hideshare is 1.
     */
    protected String mJSSahreUrl;
    protected String mJSSahreImg;
    protected String mJSSahreContent;
    protected String mJSSahreTitle;
    protected String mJSSahreType;
    protected String mJSCallback;

    public BaseWebViewFragment() {
        super();
    }

    /**
     * FILECHOOSER_RESULTCODE answers the single-Uri legacy openFileChooser path.
     * REDIRCT_RESULTCODE returns from a login that was started so that a stored redirect URL can
     * be loaded.
     */
    public static final int FILECHOOSER_RESULTCODE = 12345;
    public static final int REDIRCT_RESULTCODE = 12346;
    private ValueCallback<Uri> mUploadMessage;

    /**
     * The jscallback name from the select-city schema. The REQUEST_CODE_PROVINCE result calls it
     * with the city id and name that the province picker stored in preferences.
     */
    private String mSelectCityCallBack;

    /**
     * Exposes the interface object to page scripts as the global ThirdWebViewJS. initWebView calls
     * this before any page loads, so scripts on the first page can already see it.
     */
    protected void registJsInterface() {
        mJSIntegerface = new WebViewJSInterface(mActivity);
        mWebView.addJavascriptInterface(mJSIntegerface, "ThirdWebViewJS");
    }

    /**
     * Needs registJsInterface to have run first, because mJSIntegerface is only created there.
     */
    protected void clearJsInterface() {
        mJSIntegerface.clear();
    }

    /**
     * Sets up two left buttons. The second one ("close") starts hidden and closes at once.
     * webViewGoback makes it visible after the first back step. The first one ("back") steps back
     * through history while canGoBack allows it and closes otherwise.
     */
    protected void initTitleView() {
        mTitleView = (TitleView) findViewById(R.id.title_view);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE15);
        mTitleView.setLeftTxtBtn2Text("关闭").setLeftTxtBtn2Visable(false).setLeftTxtBtn2ClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWebView();
            }
        });
        mTitleView.setLeftTxtBtnText("返回").setLeftTxtBtnClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canGoBack()) {
                    webViewGoback();
                } else {
                    closeWebView();
                }
            }
        });
        // Two launch sources get their own title-bar skin colours from SkinManager. Every other
        // source keeps the default style.
        if(TextUtils.equals("ViolationPayCarListActivity", mActivity.getFrom()) ||TextUtils.equals("PayForMiniCarActivity", mActivity.getFrom())){
            mTitleView.setTitleViewBackgroundColor(SkinManager.getInstance().getColor(2131624493));
            mTitleView.setLeftTxtBtnTextColor(SkinManager.getInstance().getColor(2131624661));
            mTitleView.setLeftTxtBtn2TextColor(SkinManager.getInstance().getColor(2131624661));
            mTitleView.setCenterTxtColor(SkinManager.getInstance().getColor(2131624661));
            mTitleView.setRightTxtBtnTextColor(SkinManager.getInstance().getColor(2131624661));
        }
    }
    protected void doDraroNoWebViewTitleShare(){};

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to MobileSiteActivity. Attaching it to any other activity
        // throws ClassCastException. Nearly every method reads launch data or starts activities
        // through mActivity.
        this.mActivity = (MobileSiteActivity) activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Paired with the registration in onCreateView. The isRegistered check keeps repeated view
     * creation from registering twice or unregistering a subscriber that is not registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Subclasses give the layout id, and it must contain title_view, net_error_txt and
        // loading_progress, because initViews and initTitleView look these up by id.
        return inflater.inflate(setRootViewRes(), container, false);
    }

    protected abstract int setRootViewRes();

    /**
     * Copies the launch parameters from the activity before initViews, because the title bar and
     * the WebView setup read mFrom and the other fields. It then loads mAdUrl and only after that
     * records the current city id.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mFrom = mActivity.getFrom();
        mAdUrl = mActivity.getAdUrl();
        mActivityId = mActivity.getActivityId();
        mDownUrl = mActivity.getDownUrl();
        mContent = mActivity.getShareContent();
        mShareTitle = mActivity.getShareTitle();
        mTitleStr = mActivity.getWebTitle();
        mImageurl = mActivity.getImageUrl();
        isThirdWebView = mActivity.isThirdWebView();
        mIsNeedStat = mActivity.getNeedStat();
        mSource = mActivity.getSource();
        initViews();

        loadWithCookies(mAdUrl);
        mCityId = PreferenceUtil.getString("cityid", "201");
    }

    /**
     * The order matters: the WebView must exist before initTitleView and before the error-view
     * toggling. If initWebView failed, mWebView is null, and the Throwable catch swallows what the
     * calls in the try then throw.
     */
    protected void initViews() {
        mNetErrorTxt = (TextView) findViewById(R.id.net_error_txt);
        mNetErrorTxt.setOnClickListener(this);
        mBottomInputView = new BottomInputView(mActivity);
        loading_progress = (ProgressBar) findViewById(R.id.loading_progress);
        initWebView();
        try {
            mWebView.setVisibility(View.VISIBLE);
            mNetErrorTxt.setVisibility(View.GONE);
            initTitleView();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * getWebView comes from the subclass. If it throws, the host activity is finished and none of
     * the settings or clients below are applied.
     */
    private void initWebView() {
        try {
            mWebView = getWebView();
        } catch (Exception e) {
            e.printStackTrace();
            if (mActivity != null)
                mActivity.finish();
            return;
        }

        mWebView.setBackgroundColor(0);
        WebSettings mWebSettings = mWebView.getSettings();
        // Plain file access stays on, while on API 16 and later, scripts in file: pages may not
        // reach other origins or other files.
        mWebSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            //不允许跨源
            mWebSettings.setAllowUniversalAccessFromFileURLs(false);
            mWebSettings.setAllowFileAccessFromFileURLs(false);
        }
        try {
            mWebSettings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mWebSettings.setSupportZoom(false);


        String cacheDir = AppConfig2.getWebCacheDir(mActivity);
        mWebSettings.setDomStorageEnabled(true);//支持本地存储
        // The app cache limit is 1024 * 1024 * 4 = 4,194,304 bytes, kept in the directory from
        // AppConfig2. Page loads still use LOAD_NO_CACHE below.
        mWebSettings.setAppCacheMaxSize(1024 * 1024 * 4);
        mWebSettings.setAppCachePath(cacheDir);
        mWebSettings.setAllowFileAccess(true);//支持本地文件
        mWebSettings.setAppCacheEnabled(true);//支持缓存
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // This runs in the middle of the settings, after JavaScript is enabled and before any URL
        // is loaded.
        registJsInterface();
        mWebSettings.setDefaultTextEncodingName("utf-8");
        //适应html meta viewport属性 wide
        mWebSettings.setUseWideViewPort(true);
        //适应html meta viewport属性 content
        mWebSettings.setLoadWithOverviewMode(true);

        mWebSettings.setBuiltInZoomControls(false);

        // LOAD_NO_CACHE makes every navigation go to the network, so a failed connection leads to
        // onReceivedError and the error view, not to a stale copy.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Removes the script bridges that older WebView versions add by themselves, so that only
        // ThirdWebViewJS remains for pages.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());

        // Software layer rendering is turned on only when the remote switch stored in preferences
        // is "0", and only on KitKat or later. The default "1" keeps the hardware layer.
        if (TextUtils.equals(PreferenceUtil.getString("cheyou_6648_bug_switch", "1"), "0")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        // Page lifecycle hooks. Start and finish toggle mIsLoading and the progress bar and then
        // call the overridable onPageStarted/onPageFinished. Errors switch to the error view.
        // Every navigation decision is delegated to _shouldOverrideUrlLoading.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Only logs the error. The super call keeps WebViewClient's default handling of
                // SSL errors.
                YLog.i(error.toString());
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // error() itself loads about:blank. Skipping that URL here keeps a failing blank
                // load from starting error() again and again.
                if (!"about:blank".equals(failingUrl)) {
                    error();
                }
                mIsLoading = false;
                // If the page failed before any title arrived, a fallback title is shown so the
                // bar is not left empty.
                if (mTitleView != null && ResourceUtils.isEmpty(mTitleView.getCenterTitieText())) {
                    mTitleView.setCenterTitieText("详情");
                }
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.debug("url", " dddddd " + url);
                return _shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mIsLoading = true;
                if (loading_progress != null) {
                    loading_progress.setVisibility(View.VISIBLE);
                }
                // Page statistics are sent only when the launching activity passed need-stat "1".
                // onPause checks the same flag.
                if (TextUtils.equals("1", mIsNeedStat)) {
                    StatisticsUtils.onPageStart(url);
                }
                LogUtil.info("sudi", mActivity.getLogTag() + " onPageStarted url = [" + url + "]");

                BaseWebViewFragment.this.onPageStarted();
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.debug("url", " eeeeeetitle" + view.getTitle());
                mIsLoading = false;
                if (loading_progress != null) {
                    loading_progress.setVisibility(View.GONE);
                }

                // Runs the page queries before the title is set. The fixed title from the activity
                // (mTitleStr) then wins over the document title, as it does in onReceivedTitle.
                BaseWebViewFragment.this.onPageFinished();

                //如果标题不为空，设置标题
                if (!ResourceUtils.isEmpty(mTitleStr)) {
                    mTitleView.setCenterTitieText(mTitleStr);
                } else if (!ResourceUtils.isEmpty(view.getTitle())) {
                    if (mTitleView != null) {
                        mTitleView.setCenterTitieText(view.getTitle());
                    }
                }
            }
        });
    }


    /**
     * Clears the right-hand title buttons as soon as each page starts, so buttons set up by the
     * previous page do not stay while the new one loads.
     */
    protected void onPageStarted() {
        resetCustomBtn();
    }

    /**
     * Sends three queries in this order: the head HTML for the custom button (action "0"), the
     * page config (action "2") and the detail source id (action "3"). Each reply comes back
     * through onReceiveJsData with that action code.
     */
    protected void onPageFinished() {
        loadCustomBtnMeta();
        loadWebViewconfig();
        getDetialSourceId();
    }

    /**
     * Empties the text button's label and removes its click listener, so a hidden button keeps no
     * action from an earlier page.
     */
    private void resetCustomBtn() {
        if (mTitleView != null) {
            mTitleView.setRightTxtBtnText("");
            mTitleView.setRightTxtBtnClickEvent(null);
            mTitleView.setRightImgBtn1Visable(false);
            mTitleView.setRightTxtBtnVisable(false);
        }
    }


    @Override
    public void onPause() {
        if (TextUtils.equals("1", mIsNeedStat)) {
            StatisticsUtils.onPause(mActivity);
        }
        super.onPause();
    }


    /**
     * 调用webview js
     */
    private void loadWebViewJs(String functionName, String action) {
        // Errors while building or loading the call are caught and only printed, so a failed page
        // call never breaks the fragment.
        try {
            String jsfunctionCall = WebViewJSInterface.loadJSResponse(functionName, action);
            mWebView.loadUrl(jsfunctionCall, WEBKIT_HEADER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向web 请求配置
     */
    private void loadWebViewconfig() {
        String jsfunctionCall = WebViewJSInterface.loadJSResponse("customizewebcofig()", "2");
        mWebView.loadUrl(jsfunctionCall, WEBKIT_HEADER);
    }
    /**
    * 向web 请求商品id
    */
    private void getDetialSourceId() {
        String jsfunctionCall = WebViewJSInterface.loadJSResponse("getdetailsourceid()", "3");
        mWebView.loadUrl(jsfunctionCall, WEBKIT_HEADER);

    }

    /**
     * JSONObject.quote turns the message into a valid JS string literal. For example, a message of
     * say "hi" becomes "say \"hi\"" with the outer quotes, so quotes or line breaks typed by the
     * user cannot break the sendComment call.
     */
    private void sendWebViewComment(String msg) {
        loadWebViewJs(String.format("sendComment(%s)", JSONObject.quote(msg)), "5");
    }

    /**
     * 向web 加载meta标签解析自定义按钮
     * <p/>
     * RalvadexCustom 的属性
     * Type 跳转的方式，结合Url使用
     * Url 跳转的地址
     * ShowShare 控制为是否展示分享
     * Title 一般与 Url 配合使用
     * 例如 <meta content="Type=1;Url=www.baidu.com;Title=百度" name="RalvadexCustom">
     */
    private void loadCustomBtnMeta() {
        // Asks the page for document.head.innerHTML with action "0". onReceiveJsData passes the
        // reply to setCustomBtn, which reads the RalvadexCustom meta tag from it.
        String jsfunctionCall = WebViewJSInterface.loadJSResponse("document.head.innerHTML", "0");
        mWebView.loadUrl(jsfunctionCall, WEBKIT_HEADER);
    }

    @Override
    public void onClick(View view) {
        // The share case marks the share as coming from the title bar (mShareSource 1) before
        // subclasses handle it.
        switch (view.getId()) {
            case R.id.share:
                LogUtil.debug("drarono", "R.id.share" + mShareSource);
                mShareSource = 1;
                doDraroNoWebViewTitleShare();
                break;
            case R.id.net_error_txt:
                mWebView.setVisibility(View.VISIBLE);
                mNetErrorTxt.setVisibility(View.GONE);
                // error() has already moved the WebView to about:blank, so the current URL is
                // usually blank here and the reload goes back to mAdUrl. A real current URL is
                // reloaded as it is.
                String reloadUrl = mAdUrl;
                if (!ResourceUtils.isEmpty(mWebView.getUrl()) && !TextUtils.equals(BLANK, mWebView.getUrl())) {
                    reloadUrl = mWebView.getUrl();
                }
                loadWithCookies(reloadUrl);
                break;
        }
    }

    /**
     * Called by the host activity with its activity results. A WebView file chooser must get
     * exactly one answer, so both chooser branches answer and then null their callback, even when
     * the result is cancelled.
     */
    public void dealActivityResult(int requestCode, int resultCode, Intent intent) {

        if (INPUT_FILE_REQUEST_CODE == requestCode && mFilePathCallback != null) {
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (intent == null) {
                    // If there is not data, then we may have taken a photo
                    if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        } else if (FILECHOOSER_RESULTCODE == requestCode) {
            if (mUploadMessage == null) return;
            // The legacy chooser wants one Uri: null on cancel or when there is no data, otherwise
            // the intent's data.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else {
            // A login started by dealLoginSchema with a stored redirect URL ends here. The
            // redirect is loaded only when login succeeded (RESULT_OK) and the WebView still
            // exists.
            if (REDIRCT_RESULTCODE == requestCode && resultCode == Activity.RESULT_OK) {
                if (mWebView != null && !ResourceUtils.isEmpty(redirecturl)) {
                    loadWithCookies(redirecturl);
                }
                if (TextUtils.equals(mSource, WEB_SOURCE_ALL_TEST)) {
                }
            }
            // Every request code not matched above, REDIRCT_RESULTCODE included, is also passed on
            // to ShareHelper for the share SDK's own results.
            ShareHelper.onActivityResult(mActivity, requestCode, resultCode, intent);
        }
    }


    /**
     * Returns false only for http(s) URLs, which lets the WebView load them itself with cookies
     * synced. Every other URL is handled here and gets true, so the WebView does not load it.
     */
    private boolean _shouldOverrideUrlLoading(WebView view, String url) {
        // These schemes go to the system. An sms_body extra from the launching intent is carried
        // over. With no app that can handle the intent, the error is only printed.
        if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("sms:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            String body = mActivity.getIntent().getStringExtra("sms_body");
            if (!TextUtils.isEmpty(body))
                intent.putExtra("sms_body", body);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("tel:")) {
            // tel: opens the dialer with the number filled in through ACTION_DIAL. It does not
            // place the call.
            makeCall(url);
        } else if (AppSchemeUtil.isAppScheme(url)) {
            //第三方分享，返回值为true则拦截
            if (url.startsWith("app://share?")) {
                // The old share scheme. If dealAppShare finds no usable parameters, it returns
                // false and the URL goes on through the checks below instead of being handled
                // here.
                mShareSource = 2;
                LogUtil.debug("drarono", "(url.startsWith(\"app://share?\"))" + mShareSource);
                boolean handle = dealAppShare(url);
                if (handle) {
                    return handle;
                }
            }
            // The close check is a plain if, not part of the else-if chain, so a close URL still
            // goes on to the schema checks after the page is closed.
            if (url.startsWith("app://close")) {
                closeWebView();
            }
            if (AppSchemeUtil.isShareSchema(url)) {
                //新分享
                mShareSource = 2;
                LogUtil.debug("drarono", "YCURLSchemas.isShareSchema(url)" + mShareSource);
                dealNewAppShare(url);
            } else if (AppSchemeUtil.isLoginSchema(url)) {
                //新登录
                dealLoginSchema(url);
            } else if (AppSchemeUtil.isOpenWebViewSchema(url)) {
                dealOpenWebViewSchema(url);
            } else if (AppSchemeUtil.isAppPaySchema(url)) {
                dealAppPaySchema(view, url);
            } else if (AppSchemeUtil.isWebLoginSchema(url)) {
                //登录
                if (TextUtils.equals(mSource, WEB_SOPURCE)) {
                    // When the page came from source "2", a successful login reloads mAdUrl in
                    // place and the other callback finishes this page. Any other source just opens
                    // the login screen with no follow-up.
                    LoginActivity.builder().build().setCallbacks(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl(mAdUrl, WEBKIT_HEADER);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }).start(mActivity);
                } else {
                    LoginActivity.builder().build().start(mActivity);
                }

            } else if (AppSchemeUtil.isUploadPicSchema(url)) {
                upLoadPic(url);
            } else if (AppSchemeUtil.isRouterSchema(url)) {
                Router2.build(url).go(mActivity);
            } else if (AppSchemeUtil.isViolationPaySchema(url)) {
                // The violation-pay list opens only through the login screen's callback, so the
                // user is logged in first.
                LoginActivity.builder().build().setCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        ViolationPayCarListActivity.start(mActivity);
                    }
                }, null).start(mActivity);
            } else if (AppSchemeUtil.isQuickLoginSchema(url)) {
                showQuickLoginDialog(url);
            } else if (AppSchemeUtil.isUsedCarFavSchema(url)) {
                handleUsedCarFav(url);
            } else if (AppSchemeUtil.isSwitchTabSchema(url)) {//切换底部
                // Only type=1 switches the bottom tab of the host activity. Other values are
                // ignored.
                try {
                    Uri uri = Uri.parse(url);
                    String type = uri.getQueryParameter("type");
                    if (!TextUtils.isEmpty(type) && TextUtils.equals("1", type)) {
                        mActivity.switchBottomTab();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventTracker.reportException(e);
                }
            } else if (AppSchemeUtil.isCommentDialogSchema(url)) {
                //文章详情页底部评论输入框
                dealShowDialogSchema(url);
            } else if (AppSchemeUtil.isLogoutSchema(url)) {
                dealLogoutSchema(url);
            } else if (AppSchemeUtil.isSelectCitySchema(url)) {
                // The jscallback is kept so that onActivityResult can report the chosen city. The
                // "source" parameter is passed to the province picker as it is.
                try {
                    Uri uri = Uri.parse(url);
                    mSelectCityCallBack = uri.getQueryParameter("jscallback");
                    String souce = uri.getQueryParameter("source");
                    ProvinceActivity.startForResult(mActivity, REQUEST_CODE_PROVINCE, 0, 0, souce);
                } catch (Exception e) {
                    e.printStackTrace();
                    EventTracker.reportException(e);
                }

            } else if (AppSchemeUtil.isSelectCar(url)) {
                // The jscallback is kept for the later SelectCarEvent. The URL itself is routed by
                // Router2 to the car picker.
                try {
                    LogUtil.debug("url", "YCURLSchemas.isSelectCar(url)");
                    Uri uri = Uri.parse(url);
                    mSelectCarCallBack = uri.getQueryParameter("jscallback");
                    Router2.build(url).go(mActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                    EventTracker.reportException(e);
                }
            } else {
                // Any other app scheme goes to the router.
                try {
                    Router2.build(url).go(mActivity);

                } catch (Exception e) {
                    // When routing throws, an UpgradeDialogFragment is shown. The transaction is
                    // committed only while the activity is alive and the fragment is added.
                    // commitAllowingStateLoss permits a commit even after state has been saved.
                    UpgradeDialogFragment upgradeDialogFragment = UpgradeDialogFragment.newInstance();
                    FragmentTransaction localFragmentTransaction = getChildFragmentManager().beginTransaction();
                    localFragmentTransaction.add(upgradeDialogFragment, UpgradeDialogFragment.class.getSimpleName());
                    if (mActivity != null && !mActivity.isFinishing() && isAdded()) {
                        localFragmentTransaction.commitAllowingStateLoss();
                    }
                    e.printStackTrace();
                }
            }
        } else if (!ResourceUtils.isEmpty(url) && this.isAdded() && !mActivity.isFinishing()) {
            if (!checkUrl(url)) {
                url = "http://" + url;
            }
            // Syncs cookies for the target URL before the WebView loads it on its own after this
            // method returns false.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                DraroNoCookiesSetting.synCookies(url);
                return false;
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mActivity.startActivity(intent);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                LogUtil.info("sudi", "needLoad url : " + url);
            }
        }
        // Reached for every handled scheme, and when the fragment is detached or the activity is
        // finishing. In both cases true keeps the WebView from loading the URL.
        return true;
    }

    /**
     * 处理js回传的数据，data 为数据类型
     *
     * @param msg
     * @param data
     */
    public void onReceiveJsData(String msg, String data) {
        // The data codes match the action argument of the loadJSResponse calls: "0" head HTML for
        // the custom button, "1" pay info, "2" page config, "3" detail source id. Any other code
        // is ignored.
        LogUtil.info("BaseWebViewFragment", "onReceiveJsData-msg=" + msg + "|" + data);
        if (TextUtils.equals("1", data)) {
            doPay(msg);
        } else if (TextUtils.equals("0", data)) {
            setCustomBtn(msg);
        } else if (TextUtils.equals("2", data)) {
            setRightTopBtn(msg);
        } else if (TextUtils.equals("3", data)) {
           dealSouceId(msg);
        }
    }
    /**
     * 处理js传入的商品id
     *
     * @param sourceid
     */
    private void dealSouceId(String sourceid) {
        // Only a type-1 source is looked up, in the local used-car favourites. For example,
        // {"type":1,"id":123} stored as a favourite gives javascript:funchangefavstate('1','<login
        // state>'). Parse errors are reported and the call is skipped.
        try {
            WebViewSourceResult bean = JSON.parseObject(sourceid, WebViewSourceResult.class);
            if (bean != null && bean.type==1) {
                boolean exists=UsedCarFavDao.getInstance().isFavorite(""+bean.id);
                LogUtil.info("BaseWebViewFragment", "dealSouceId-"+bean.id+"-"+exists);
                String jsFavRequest = String.format("javascript:%s('%s','%s')", "funchangefavstate", exists?1:0,LoginUtils.getLoginState());
                mWebView.loadUrl(jsFavRequest, WEBKIT_HEADER);
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker.reportException(e);
        }
    }

    /**
     * 处理js传入的数据
     *
     * @param response
     */
    private void setRightTopBtn(String response) {
        try {
            WebViewConfigBean bean = JSON.parseObject(response, WebViewConfigBean.class);
            // hideshare 1 hides the custom buttons and blanks the page's share settings. hideshare
            // 0 stores them. Any other value, or a reply that cannot be parsed, changes nothing.
            if (bean != null && bean.hideshare==1) {
                resetCustomBtn();
                mJSSahreUrl="";
                mJSSahreImg="";
                mJSSahreContent="";
                mJSSahreTitle="";
                mJSSahreType="";
                mJSCallback="";
            } else if (bean != null && bean.hideshare==0) {
                mJSSahreUrl = bean.shareurl;
                mJSSahreImg = bean.shareImg;
                mJSSahreContent = bean.shareContent;
                mJSSahreTitle = bean.shareTitle;
                mJSSahreType = bean.sharecontenttype;
                mJSCallback = bean.jscallback;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新分享
     *
     * @param url
     */
    private void dealNewAppShare(String url) {
        // Parses the new share scheme into ShareParams with platform 8. The "type" parameter is
        // passed to ShareHelper as callbackType. When parsing throws part way, the fields already
        // set are kept and callbackType stays -1.
        LogUtil.debug("BaseWebViewFragment", "url===" + url);
        ShareHelper.ShareParams shareParams = new ShareHelper.ShareParams();
        shareParams.platform = 8;
        int callbackType = -1;
        String callbackUrl;
        try {
            Uri uri = Uri.parse(url);
            callbackType = Integer.valueOf(uri.getQueryParameter("type"));
            shareParams.title = Uri.decode(uri.getQueryParameter("title"));
            shareParams.content = Uri.decode(uri.getQueryParameter("text"));
            callbackUrl = Uri.decode(uri.getQueryParameter("url"));
            shareParams.url = callbackUrl;
            shareParams.imageUrl = Uri.decode(uri.getQueryParameter("imageurl"));
            // A missing or non-numeric sharecontenttype throws here. The title, text, url and
            // imageurl read above are still used.
            shareParams.contentType = Integer.parseInt(Uri.decode(uri.getQueryParameter("sharecontenttype")));
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker.reportException(e);
        }
        // A share without a title falls back to the text. For example, text "Car deals" with no
        // title shares "Car deals" as both title and text.
        if (ResourceUtils.isEmpty(shareParams.title)) {
            shareParams.title = shareParams.content;
        }
        ShareHelper.share(mActivity, shareParams,
                callbackType, url, shareResult, new ShareSuccessLinstener());
    }

    /**
     * 登录
     *
     * @param url
     */
    private void dealLoginSchema(String url) {
        // Missing or bad parameters leave type at -1 and the callback URL empty, which ends in a
        // plain login screen.
        LogUtil.debug("BaseWebViewFragment", "url===" + url);

        int type = -1;
        String callbackUrl = "";
        try {
            Uri uri = Uri.parse(url);
            type = Integer.valueOf(uri.getQueryParameter("type"));
            callbackUrl = uri.getQueryParameter("redirecturl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("BaseWebViewFragment", "dealLoginSchema type===" + type + "redirecturl===[" + callbackUrl + "]");
        // With a redirect URL, a logged-in user goes straight to it. Otherwise the URL is stored
        // and the login screen is started for a result, which dealActivityResult handles.
        if (!ResourceUtils.isEmpty(callbackUrl)) {
            if (!LoginUtils.isLogin()) {
                redirecturl = callbackUrl;
                LoginActivity.builder().build().startForResult(mActivity, REDIRCT_RESULTCODE);
            } else {
                loadWithCookies(callbackUrl);
            }
        } else if (type == 0) {
            LoginActivity.builder().build().start(mActivity);
        } else {
            LoginActivity.builder().build().start(mActivity);
        }
    }

    /**
     * 在当前webView中打开url
     *
     * @param url
     */
    private void dealOpenWebViewSchema(String url) {
        // Loads the URL-decoded "url" parameter in this same WebView, so it goes through the
        // scheme and cookie handling of loadWithCookies.
        LogUtil.debug("BaseWebViewFragment", "url===" + url);
        try {
            Uri uri = Uri.parse(url);
            String realUrl = Uri.decode(uri.getQueryParameter("url"));
            loadWithCookies(realUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty on purpose: it skips the superclass call, so this fragment saves no instance state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * An empty or about:blank page means there is nothing to go back to. With history, the back
     * key steps back. Without it, a page opened from a notification while the app is not running
     * launches MainActivity first, so closing does not leave the user with no app screen.
     */
    public void onBackPressed() {
        if (ResourceUtils.isEmpty(mWebView.getUrl()) || mWebView.getUrl().equals(BLANK)) {
            finish();
        }
        if (canGoBack()) {
            webViewGoback();
        } else {
            if (mFrom != null && mFrom.equals("notification") && !ResourceUtils.isAppRunning(mActivity)) {
                startActivity(new Intent(mActivity, MainActivity.class));
            }
            finish();
        }
    }

    /**
     * Lets subclasses check whether a page is loading. The flag is the one set by the page hooks.
     */
    protected final boolean isWebViewLoading() {
        return mIsLoading;
    }

    protected final void closeWebView() {
        // When opened from a notification or from source "1" while the app is not running,
        // MainActivity is started as a new task first, so finishing this screen still leaves the
        // app open.
        if (mFrom != null && (mFrom.equals("notification") || mFrom.equals("1")) && !ResourceUtils.isAppRunning(mActivity)) {
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
        }
        // Loading about:blank and then stopping ends the page's scripts and network work before
        // the activity finishes.
        if (mWebView != null) {
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
        }
        finish();
    }

    /**
     * Skips one history entry when the previous page starts with WX_PAY_HOST. With current index
     * 3, backIndex is 2 and the step is 2 - 3 - 1 = -2, to index 1. The close button is shown
     * afterwards so the user can leave at once.
     */
    protected final void webViewGoback() {
        if (mWebView != null) {
            WebBackForwardList webBackForwardList =
                    mWebView.copyBackForwardList();
            int backIndex = webBackForwardList.getCurrentIndex() - 1;
            String backHistoryUrl = webBackForwardList.getItemAtIndex(backIndex).getUrl();
            boolean isUrlNeedFilter = false;
            if (!ResourceUtils.isEmpty(backHistoryUrl) && backHistoryUrl.startsWith(WX_PAY_HOST)) {
                isUrlNeedFilter = true;
            }

            if(isUrlNeedFilter){
                mWebView.goBackOrForward(backIndex - webBackForwardList.getCurrentIndex() - 1);
            }else{
                mWebView.goBack();
            }
        }
        mTitleView.setLeftTxtBtn2Visable(true);
    }

    /***
     * 历史记录中跳过微信支付页面
     */
    boolean canGoBack() {
        // A history of exactly two entries whose first entry starts with WX_PAY_HOST counts as
        // having nowhere to go back to, so back closes the page. Any other history the WebView can
        // go back in counts as going back.
        boolean result = false;
        if (mWebView != null && mWebView.canGoBack()) {
            WebBackForwardList webBackForwardList =
                    mWebView.copyBackForwardList();
            if (webBackForwardList != null && webBackForwardList.getSize() == 2) {
                String backHistoryUrl = webBackForwardList.getItemAtIndex(0).getUrl();
                if (ResourceUtils.isEmpty(backHistoryUrl) || !backHistoryUrl.startsWith(WX_PAY_HOST))
                    result = true;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Syncs cookies and reloads the WebView's current URL with the app headers. A WebView with no
     * URL yet is left alone.
     */
    public void reloadWithCookies() {
        if (mWebView != null) {
            String url = mWebView.getUrl();
            if (!ResourceUtils.isEmpty(url)) {
                DraroNoCookiesSetting.synCookies(mWebView.getUrl());
                mWebView.loadUrl(url, WEBKIT_HEADER);
            }
        }
    }


    /**
     * The common way to load a URL. Empty URLs are ignored. Loads are skipped once the fragment is
     * detached or the activity is finishing. Cookies are synced only for http(s), but every URL is
     * loaded with WEBKIT_HEADER.
     */
    protected void loadWithCookies(String url) {
        if (ResourceUtils.isEmpty(url)) {
            return;
        }
        if (this.isAdded() && !mActivity.isFinishing()) {
            if (!checkUrl(url)) {
                url = "http://" + url;
            }
            if (url.startsWith("http://") || url.startsWith("https://")) {
                DraroNoCookiesSetting.synCookies(url);
            }
            mWebView.loadUrl(url, WEBKIT_HEADER);
            LogUtil.info("sudi", "needLoad url : " + url);
        }
    }

    private boolean checkUrl(String url) {
        int index = url.indexOf("://");
        int queryIndex = url.indexOf("?");
        if (index == -1 || (index > queryIndex && queryIndex != -1)) {
            return false;
        }
        return true;
    }


    /**
     * Makes a uniquely named temp JPEG (prefix "JPEG_" plus a yyyyMMdd_HHmmss stamp, then a random
     * part) in the public Pictures directory. IOException is thrown when the file cannot be made.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.
                getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Subclasses supply the WebView from their layout. It is called once, from initWebView, after
     * the root view exists.
     */
    protected abstract WebView getWebView();


    /**
     * Posted through EventBus to ask for a reload. A page reacts only when mUrl is exactly equal
     * to its mAdUrl.
     */
    public static class RefreshEvent {
        public String mUrl;

        public RefreshEvent(String url) {
            this.mUrl = url;
        }
    }

    /**
     * Drops the share callback and the JS interface state, and clears the WebView cookies unless
     * the start URL contains "kuantu".
     */
    public void clear() {
        shareResult = null;
        if (mAdUrl != null && mAdUrl.contains("kuantu")) {
            //kuantu 页面不清理 cookies
        } else {
            DraroNoCookiesSetting.clearCookies();
        }
        clearJsInterface();
    }

    /**
     * On a configuration change, the share panel is closed, and an open photo-source dialog is
     * widened to the new screen width from the app's display metrics.
     */
    public void dealConfigurationChanged(Configuration configuration) {
        if (shareUtil != null) {
            shareUtil.dismiss();
        }
        if (chooseDialog != null) {
            Window window = chooseDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = AutoEasyApplication.getDisplayMetrics().widthPixels;
            window.setAttributes(attributes);
        }
    }

    /**
     * Moves the WebView to about:blank, which onReceivedError skips, and shows the tap-to-retry
     * text. The net_error_txt click then reloads.
     */
    private void error() {
        mWebView.loadUrl("about:blank");
        mWebView.setVisibility(View.GONE);
        mNetErrorTxt.setVisibility(View.VISIBLE);
    }

    /**
     * Chrome callbacks: the title, progress, location permission, file choosers and JS dialogs.
     * Dialogs are cancelled once the host is gone, so nothing is shown on a window that is
     * finishing.
     */
    private class MyWebChromeClient extends WebChromeClient {

        /**
         * A finishing or missing activity denies the request without keeping the choice (retain
         * false). Otherwise BpWebView asks the user.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (mActivity == null || mActivity.isFinishing()) {
                callback.invoke(origin, false, false);
                return;
            }
            BpWebView.askGeolocation(mActivity, origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        /**
         * The fixed title from the launching activity always wins. The document title is used only
         * when none was passed.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.debug("url", "title======" + title);
            //如果标题不为空，设置标题
            if (!ResourceUtils.isEmpty(mTitleStr)) {
                mTitleView.setCenterTitieText(mTitleStr);
            } else if (!ResourceUtils.isEmpty(title)) {
                if (mTitleView != null) {
                    mTitleView.setCenterTitieText(title);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            LogUtil.info("sudi", "newProgress[" + newProgress + "]");
            if (loading_progress != null) {
                loading_progress.setProgress(newProgress);
            }
        }


        /**
         * The Uri[] chooser used by newer WebViews. It opens a system chooser for image content,
         * with a camera capture added as an extra option when a camera app exists and a temp file
         * could be made. It always returns true, so the answer must come from dealActivityResult.
         */
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
            // Double check that we don't have any existing callbacks
            if (mFilePathCallback != null) {
                // Answers a chooser left unanswered with null before storing the new callback, so
                // the old request is ended.
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePath;

            // The capture writes into the temp file given as EXTRA_OUTPUT. If the file cannot be
            // made, the camera option is left out, not offered without a target.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    Log.e(TAG, "Unable to create Image File", ex);
                }

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(photoFile));
                } else {
                    takePictureIntent = null;
                }
            }

            // The chooser's main intent picks any openable image. The camera intent, if there is
            // one, appears beside it through EXTRA_INITIAL_INTENTS.
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");

            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            // Started on the activity, so the result arrives in the activity, which must pass it
            // on through dealActivityResult with INPUT_FILE_REQUEST_CODE.
            mActivity.startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
            return true;
        }

        // Hidden WebChromeClient method, no @Override here
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // Update message
            mUploadMessage = uploadMsg;
            // Create file chooser intent
            Intent chooserIntent = Intent.createChooser(new Intent(
                    Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(
                        TextUtils.isEmpty(acceptType) ? "image/*" : acceptType
            ), ResourceUtils.getString(2131363713));
            mActivity.startActivityForResult(chooserIntent,
                    FILECHOOSER_RESULTCODE);
        }

        /**
         * The other overloads match the older chooser method signatures, which the WebView looks
         * up by name. Both pass through to the two-argument version, and the capture hint is
         * ignored.
         */
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, null);
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture                                    ) {
            openFileChooser(uploadMsg, acceptType);

        }

        /**
         * Each JS dialog callback below follows the same rule. When the activity is missing or
         * finishing, or the fragment is not added, the result is cancelled and true is returned so
         * the WebView shows nothing. Otherwise the default dialog is shown.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (mActivity == null || mActivity.isFinishing() || !BaseWebViewFragment.this.isAdded()) {
                result.cancel();
                return true;
            } else {
                return super.onJsAlert(view, url, message, result);
            }
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            if (mActivity == null || mActivity.isFinishing() || !BaseWebViewFragment.this.isAdded()) {
                result.cancel();
                return true;
            } else {
                return super.onJsBeforeUnload(view, url, message, result);
            }
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (mActivity == null || mActivity.isFinishing() || !BaseWebViewFragment.this.isAdded()) {
                result.cancel();
                return true;
            } else {
                return super.onJsConfirm(view, url, message, result);
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (mActivity == null || mActivity.isFinishing() || !BaseWebViewFragment.this.isAdded()) {
                result.cancel();
                return true;
            } else {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        }
    }


    /**
     * Downloads are handed to whatever app can view the URL. Nothing happens when the fragment is
     * detached, the URL is null or no activity matches.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if (!BaseWebViewFragment.this.isAdded()) {
                return;
            }
            if (url == null) {
                return;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (ResourceUtils.isIntentAvailable(intent)) {
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the dialer with the tel: URI. When the dialer cannot be started, a toast is shown.
     */
    private void makeCall(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(2131363736);
        }
    }

    /**
     * 上传图片的方法
     *
     * @param url
     */
    private void upLoadPic(String url) {

        // Reads position, authcode and callback from the upload schema. A non-empty authcode
        // copies the preference stored under that authcode into a fixed upload key. When parsing
        // throws, the position is reset to empty.
        try {
            Uri uri = Uri.parse(url);
            mPosition = uri.getQueryParameter("position");
            mAuthcode = uri.getQueryParameter("authcode");
            mCallBack = uri.getQueryParameter("callback");
            if (!TextUtils.isEmpty(mAuthcode)) {
                PreferenceUtil.put("yichehui_picuploadppi", PreferenceUtil.getString(mAuthcode, ""));
                PreferenceUtil.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mPosition = "";
        }

        // The dialog and its listener are made once and reused. The listener reads mPosition when
        // clicked, so it always sees the position from the latest upload request.
        if (chooseDialog == null) {
            chooseDialog = new ChooseDialog(
                    mActivity,
                    ResourceUtils.getString(2131363089),
                    ResourceUtils.getString(2131362420));
            chooseDialog.setChooseOnClickListener(new ChooseDialog.OnChooseOnClickListener() {
                @Override
                public void onChooseOnClick(int position, Dialog dialog) {
                    // Item 0 takes a camera photo (result ORDER_CAMERA_PHOTO). Item 1 opens the
                    // local picker (result ORDER_LOCAL_PHOTO). Both results are handled in
                    // onActivityResult.
                    if (position == 0) {
                        startCameraPhoto();
                        ResourceUtils.dismissDialog(mActivity, chooseDialog);
                    } else if (position == 1) {
                        ResourceUtils.dismissDialog(mActivity, chooseDialog);
                        //本地图片
                        UserUpdateHeadImgActivity.startForResult(mActivity, ORDER_LOCAL_PHOTO, 2, mPosition);
                    }
                }
            });
        }
        ResourceUtils.showDialog(mActivity, chooseDialog);
    }


    /**
     * Clears BitmapLoader's cache first. With no SD card, a toast warns the user, and the camera
     * is still used if storage is mounted. Otherwise a second toast is shown and no photo is
     * taken.
     */
    private void startCameraPhoto() {
        /*清除图片*/
        BitmapLoader.clearCache(mActivity);

        if (ResourceUtils.hasSdCard()) {
            cameraOperate();
        } else {
            ToastUtil.show(2131362374);
            if (StorageUtil.isSdCardMounted()) {
                cameraOperate();
            } else {
                ToastUtil.show(2131362939);
            }
        }
    }

    private void cameraOperate() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo goes to <storage root>/picture/<yyyyMMdd_kkmmss>.jpg, using the 1–24 hour
        // field of Android's DateFormat. Parent folders are made when they are missing.
        mCameraPath = StorageUtil.getRootPath(mActivity) + File.separator + "picture" + File.separator + DateFormat.format("yyyyMMdd_kkmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File file = new File(mCameraPath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // mPicUri is kept so that the ORDER_CAMERA_PHOTO result can find the written file, since
        // that intent may not carry the image.
        mPicUri = Uri.fromFile(new File(mCameraPath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPicUri);
        try {
            intent.putExtra("return-data", true);
            mActivity.startActivityForResult(intent, ORDER_CAMERA_PHOTO);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * 处理支付 Schema
     *
     * @param view
     * @param url
     */
    private void dealAppPaySchema(WebView view, String url) {

        // Asks the page for its pay info with action "1". The reply reaches doPay through
        // onReceiveJsData.
        String jsfunctionCall = WebViewJSInterface.loadJSResponse("getPayInfoForRalvadexApp()", "1");

        LogUtil.info("DraroNoPayJSInterface", "调用了 JS  : " + "地址是[ " + jsfunctionCall + " ]");
        view.loadUrl(jsfunctionCall, WEBKIT_HEADER);
    }

    /**
     * 根据 meta 标签 RalvadexCustom 设置标题栏右侧按钮
     */
    protected void setCustomBtn(String headHtml) {
        // Reads the content attribute of the RalvadexCustom meta tag. The branches: a Title and
        // Url make a link button, ShowShare=1 makes a "share" button, no meta on an in-app page
        // shows the share icon, and no meta on a third-party page shows a plain share text button.
        String content = parseCustomBtnHtml("meta[name=RalvadexCustom]", headHtml);
        LogUtil.info("sudi", "content : [" + content + "]");
        if (!ResourceUtils.isEmpty(content)) {
            mTitleView.setRightImgBtn1Visable(false);
            HashMap<String, String> params = parseContent(content);
            String title = params.get("Title");
            String url = ResourceUtils.nullToEmpty(params.get("Url"));
            // The whole parsed map becomes the button's tag, so the click handler can read Type
            // and Url from it later.
            if (!ResourceUtils.isEmpty(title) && !ResourceUtils.isEmpty(url)) {
                mTitleView.setRightTxtBtnText(title).setRightTxtBtnTag(params);
                mTitleView.setRightTxtBtnVisable(true);
            } else if (TextUtils.equals(params.get("ShowShare"), "1")) {
                // A share-scheme Url is kept as a String tag and shared through dealNewAppShare.
                // Any other Url gives a null tag, which means the default share.
                mTitleView.setRightTxtBtnText("分享");
                if (AppSchemeUtil.isShareSchema(url)) {
                    mTitleView.setRightTxtBtnTag(url);
                } else {
                    mTitleView.setRightTxtBtnTag(null);
                }
                mTitleView.setRightTxtBtnVisable(true);
            } else {
                mTitleView.setRightTxtBtnVisable(false);
            }
        } else if (ResourceUtils.isEmpty(content) && !isThirdWebView) {
            // Pages that are not third-party and have no custom meta get the share icon. Its
            // colour comes from the night skin setting.
            mTitleView.setRightImgBtn1Visable(true);
            mTitleView.setRightTxtBtnVisable(false)
                    .setRightImgBtn1Background(SkinManager.getInstance().isNight() ? 2130840096 : 2130840094)
                    .setRightImgBtn1ClickEvent(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doDraroNoWebViewTitleShare();
                        }
                    });
        } else {
            // Third-party pages with no meta get a text share button with a null tag, so a click
            // leads to the default share dialog.
            mTitleView.setRightImgBtn1Visable(false);
            mTitleView.setRightTxtBtnVisable(true).setRightTxtBtnText("分享").setRightTxtBtnTag(null);
        }
        // One listener serves every button kind and decides what to do from the tag's type: a
        // HashMap for link buttons, a String for a share schema, null for the default share.
        mTitleView.setRightTxtBtnClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clicks from the view whose id matches this resource constant are handled.
                // Other ids do nothing.
                if (v.getId() == 2131758364) {
                    Object tag = v.getTag();
                    if (tag != null && tag instanceof HashMap) {
                        HashMap params = (HashMap) tag;
                        // Type "2" opens the URL in a new MobileSiteActivity. Type "1" loads the
                        // decoded URL here. Type "3" starts an activity for the URL and passes the
                        // latest origin URL. An empty Url, or any other Type, does nothing.
                        String type = (String) params.get("Type");
                        String url = (String) params.get("Url");
                        if (!ResourceUtils.isEmpty(url)) {
                            if (TextUtils.equals(type, "2")) {
                                MobileSiteActivity.openUrl(mActivity, url);
                            } else if (TextUtils.equals(type, "1")) {
                                loadWithCookies(Uri.decode(url));
                            } else if (TextUtils.equals(type, "3")) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    intent.putExtra("from", "h5");
                                    if (!TextUtils.isEmpty(realtimeOriginUrl)) {
                                        intent.putExtra("url", realtimeOriginUrl);
                                    } else {
                                        intent.putExtra("url", mActivity.getAdUrl());
                                    }
                                    mActivity.startActivityForResult(intent, REQUEST_OPEN_WITH_SCHEMA);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (tag != null && tag instanceof String) {
                        // Shares the stored share-schema URL as if the page had sent it, but marks
                        // the source as the title bar (1).
                        String shareSchema = (String) tag;
                        mShareSource = 1;
                        dealNewAppShare(shareSchema);
                    } else if (!isWebViewLoading()) {
                        // The default share: the current share URL and the title bar's text, with
                        // click and item events logged under the activity id. It is skipped while
                        // a page is still loading.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("activity_id", mActivityId);
                        EventTracker.onEventWithParams(mActivity, "activity_Share_click", map);
                        ShareHelper.ShareParams shareParams = new ShareHelper.ShareParams();
                        shareParams.platform = 8;
                        shareParams.url = getShareUrl();
                        shareParams.title = mTitleView.getCenterTextViewLayout().getText().toString();
                        shareUtil = new ShareHelper(mActivity, shareParams);
                        mShareSource = 1;
                        shareUtil.setShareListener(new ShareSuccessLinstener());
                        shareUtil.setShareResultCallback(shareResult);
                        shareUtil.showDefaultShareDialog(shareParams.platform,
                                new ShareDialog.OnShareItemClickListenerPointAction() {
                                    @Override
                                    public void OnShareItemPointClick(ShareDialog.ShareMedia shareMedia) {
                                        HashMap<String, String> clickMap = new HashMap<>();
                                        clickMap.put("activity_id", mActivityId);
                                        EventTracker.onEventWithParams(mActivity, "activity_ShareAll_click", clickMap);
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * 解析 "key=value;key=value" 形式的内容，value 中可以包含 "="
     */
    private HashMap<String, String> parseContent(String content) {
        // Splits on ";" and then on "=". Parts after the first "=" are joined again. For example,
        // "Url=a.com?x=1" splits into Url, a.com?x and 1 and is stored as Url → "a.com?x=1". A
        // pair with no value, such as "Title" or "Title=", is dropped. A repeated key keeps its
        // last value.
        HashMap<String, String> params = new HashMap<>();
        if (!ResourceUtils.isEmpty(content)) {
            String[] pairs = content.split(";");
            StringBuilder builder = new StringBuilder();
            for (String pair : pairs) {
                String[] parts = pair.split("=");
                if (parts.length == 2) {
                    params.put(parts[0], parts[1]);
                } else if (parts.length > 2) {
                    // The builder is emptied after each use so values do not run together from one
                    // pair to the next.
                    builder.append(parts[1]);
                    for (int i = 2; i < parts.length; i++) {
                        builder.append("=").append(parts[i]);
                    }
                    params.put(parts[0], builder.toString());
                    builder.delete(0, builder.length());
                }
            }
        }
        return params;
    }

    /**
     * Returns the content attribute of the first element that matches the query, or "" when the
     * HTML is empty, nothing matches or Jsoup throws an Error.
     */
    private String parseCustomBtnHtml(String cssQuery, String html) {
        String content;
        if (ResourceUtils.isEmpty(html)) {
            content = "";
        } else {
            try {
                Document document = Jsoup.parse(html);
                if (document != null) {
                    Elements elements = document.select(cssQuery);
                    if (elements != null) {
                        content = elements.attr("content");
                        if (!ResourceUtils.isEmpty(content)) {
                            return content;
                        }
                    }
                }
            } catch (Error e) {
                e.printStackTrace();
            }
            content = "";
        }
        return content;
    }

    /**
     * Set by doPay and released in onDestroy.
     */
    private PayManager mPayHelper;
    /**
     * History entries that start with this prefix are skipped by canGoBack and webViewGoback, so
     * back never returns the user to that pay page.
     */
    final String WX_PAY_HOST = "https://wx.tenpay.com";
    /**
     * Only onPayFinish acts. It sends the pay type and the raw SDK result to the page's
     * setPayResultForRalvadexApp as JSON, whatever the outcome.
     */
    private PayListener mPayListener = new PayListener() {
        @Override
        public void onPaying(int payType) {
        }

        @Override
        public void onPaySuccess(int payType, String sdkResult) {
        }

        @Override
        public void onPayFailed(int payType, String sdkResult) {
        }

        @Override
        public void onPayCancel(int payType) {
        }

        @Override
        public void onPayFinish(int payType, String sdkResult) {
            WebViewJSInterface.RalvadexAppPayResult result = new WebViewJSInterface.RalvadexAppPayResult();
            result.payType = payType;
            result.sdkResult = sdkResult;
            // If serialising fails, the page still gets the call, with an empty data string.
            String dataJSon = "";
            try {
                dataJSon = JSON.toJSONString(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String jsfunctionCall = WebViewJSInterface.jsRequest("setPayResultForRalvadexApp", dataJSon);
            mWebView.loadUrl(jsfunctionCall, WEBKIT_HEADER);

        }
    };


    /**
     * Parses the page's pay reply. The PayManager singleton is set up for this activity and pay
     * type, and mPayListener is set as its callback before pay runs. A reply that cannot be parsed
     * starts no payment.
     */
    protected void doPay(String jsData) {
        WebViewJSInterface.RalvadexAppPayInfo payInfo = null;
        try {
            payInfo = JSON.parseObject(jsData, WebViewJSInterface.RalvadexAppPayInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (payInfo != null) {
            mPayHelper = PayManager.getInstance();
            mPayHelper.init(mActivity);
            mPayHelper.setPayType(payInfo.payType);
            //用户回调
            mPayHelper.setPayCallback(mPayListener);
            //支付请求
            PayInfo info = new PayInfo();
            info.orderInfo = payInfo.payInfo;
            mPayHelper.pay(payInfo.payType, info);

        }
    }

    /**
     * EventBus 刷新当前活动页面
     *
     * @param refreshEvent
     */
    public void onEventMainThread(RefreshEvent refreshEvent) {
        //页面重新加载
        if (refreshEvent.mUrl != null && refreshEvent.mUrl.equals(mAdUrl)) {
            // The same reload rule as the error-retry click: keep the current page unless it is
            // empty or blank, in which case go back to mAdUrl.
            String reloadUrl = mAdUrl;
            if (!ResourceUtils.isEmpty(mWebView.getUrl()) && !TextUtils.equals(BLANK, mWebView.getUrl())) {
                reloadUrl = mWebView.getUrl();
            }
            loadWithCookies(reloadUrl);
        }
    }

    /**
     * Turns the chosen car into JSON (carId, carName, modelId, modelName, carYear) and calls the
     * page's stored select-car callback. JSON errors are silently ignored.
     */
    public void onEvent(SelectCarEvent.CarEvent carEvent) {
        if (carEvent != null) {
            try {
                JSONObject dataJson = new JSONObject();
                dataJson.put("carId", carEvent.mCarId);
                dataJson.put("carName", carEvent.mCarName);
                dataJson.put("modelId", carEvent.mSeriesId);
                dataJson.put("modelName", carEvent.mSeriesName);
                dataJson.put("carYear", carEvent.mCarYear);
                String dataJSon = dataJson.toString();
                if (!TextUtils.isEmpty(dataJSon) && !TextUtils.isEmpty(mSelectCarCallBack)) {
                    String jsfunctionCall = WebViewJSInterface.jsRequest(mSelectCarCallBack, dataJSon);
                    mWebView.loadUrl(jsfunctionCall, WEBKIT_HEADER);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 第三方分享，全部参数为空时返回false
     *
     * @param url
     */
    private boolean dealAppShare(String url) {
        // Uses the old share query keys title, desc, link and img_url, with platform 1. The return
        // value is false only when all four are empty, so the caller can try the newer schema
        // checks.
        boolean handled = true;
        LogUtil.debug("BaseWebViewFragment", "url===" + url);
        HashMap<String, String> map = new HashMap<>();
        map.put("activity_id", mActivityId);
        EventTracker.onEventWithParams(mActivity, "activity_Share_click", map);
        mShareSource = 2;
        LogUtil.debug("drarono", "dealAppShare(String url) " + mShareSource);
        ShareHelper.ShareParams shareParams = new ShareHelper.ShareParams();
        shareParams.platform = 1;
        try {
            Uri uri = Uri.parse(url);
            shareParams.title = Uri.decode(uri.getQueryParameter("title"));
            shareParams.content = Uri.decode(uri.getQueryParameter("desc"));
            shareParams.url = Uri.decode(uri.getQueryParameter("link"));
            shareParams.imageUrl = Uri.decode(uri.getQueryParameter("img_url"));
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker.reportException(e);
        }
        if (TextUtils.isEmpty(shareParams.title) && TextUtils.isEmpty(shareParams.content)
                && TextUtils.isEmpty(shareParams.url) && TextUtils.isEmpty(shareParams.imageUrl)) {
            handled = false;
        } else {
            shareUtil = new ShareHelper(mActivity, shareParams);
            shareUtil.setShareListener(new ShareSuccessLinstener());
            shareUtil.setShareResultCallback(shareResult);
            shareUtil.showShareDialog(shareParams.platform, ShareDialog.ShareDialogStyle.COMMON,
                    new ShareDialog.OnShareItemClickListenerPointAction() {
                        @Override
                        public void OnShareItemPointClick(ShareDialog.ShareMedia shareMedia) {
                            HashMap<String, String> clickMap = new HashMap<>();
                            clickMap.put("activity_id", mActivityId);
                            EventTracker.onEventWithParams(mActivity, "activity_ShareAll_click", clickMap);
                            switch (shareMedia) {
                                case WEIXIN:
                                    EventTracker.onEvent(mActivity, "toutiao-article-share-wxhaoyouclick");
                                    break;
                                case WEIXIN_CIRCLE:
                                    EventTracker.onEvent(mActivity, "toutiao-article-share-pyqclick");
                                    break;
                                case QQ_FRIEND:
                                    EventTracker.onEvent(mActivity, "toutiao-article-share-qqhaoyouclick");
                                    break;
                                case QQ_QONE:
                                    EventTracker.onEvent(mActivity, "toutiao-article-share-qzoneclick");
                                    break;
                                case SINA_WEIBO:
                                    EventTracker.onEvent(mActivity, "toutiao-article-share-weiboclick");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
        return handled;
    }

    /**
     * Handles the results of activities started by this fragment. Each case calls a page callback
     * or loads a URL after checking the result, and several of them use state stored when the
     * request was made.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug(TAG, "requestCode=====" + requestCode + "        2000");
        switch (requestCode) {
            // The province picker stores its choice in preferences, not in the intent. The page
            // callback runs only when the picker returned RESULT_OK and a callback name was
            // stored.
            case REQUEST_CODE_PROVINCE: {
                if (resultCode == Activity.RESULT_OK) {
                    String cityId = PreferenceUtil.getString("webview_cityid", "201");
                    String cityName = PreferenceUtil.getString("webview_cityname", "北京");
                    if (!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(cityName)  && !TextUtils.isEmpty(mSelectCityCallBack)) {
                        try {
                            JSONObject dataJson = new JSONObject();
                            dataJson.put("cityId", cityId);
                            dataJson.put("cityName", cityName);
                            String dataJSon = dataJson.toString();
                            String jsfunctionCall = WebViewJSInterface.jsRequest(mSelectCityCallBack, dataJSon);
                            mWebView.loadUrl(jsfunctionCall, WEBKIT_HEADER);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            // After RESULT_OK, the violation-pay list is opened through a login check and this
            // page finishes.
            case REQUEST_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    LoginActivity.builder().build().setCallbacks(new Runnable() {
                        @Override
                        public void run() {
                            ViolationPayCarListActivity.start(mActivity);
                        }
                    }, null).start(mActivity);

                    finish();
                }
                break;
            }
            // Type 1 loads the returned URL in place and remembers it in realtimeOriginUrl. Other
            // types, and results without data, are ignored.
            case REQUEST_OPEN_WITH_SCHEMA: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int type = data.getIntExtra("type", 0);
                    if (type == 1) {
                        String url = data.getStringExtra("url");
                        realtimeOriginUrl = url;
                        mWebView.loadUrl(url, WEBKIT_HEADER);
                    }
                }
                break;
            }
            // The picker returns the uploaded picture's tag under "reslult_tag", which is passed
            // to the page's upload callback as a quoted string argument.
            case ORDER_LOCAL_PHOTO: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data != null) {
                        String picCallBack = data.getStringExtra("reslult_tag");
                        if (!TextUtils.isEmpty(picCallBack) && !TextUtils.isEmpty(mCallBack)) {
                            mWebView.loadUrl("javascript:" + mCallBack + "('" + picCallBack + "')", WEBKIT_HEADER);
                        }
                    }
                }
                break;
            }
            // On a successful capture, the file written to mPicUri is sent to
            // OrderPhotoChoseCameraActivity together with the upload position. That activity's
            // result returns as ORDER_CAMERA_PHOTO_RESULT.
            case ORDER_CAMERA_PHOTO: {
                try {
                    if (resultCode == Activity.RESULT_OK && mPicUri != null) {
                        final String path = mPicUri.getPath();
                        if (!TextUtils.isEmpty(path)) {
                            OrderPhotoChoseCameraActivity.startForResult(mActivity, path, ORDER_CAMERA_PHOTO_RESULT,
                                    mPosition, "camera");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            // No result-code check here: any returned data with a non-empty "reslult_tag" and a
            // stored callback is passed to the page.
            case ORDER_CAMERA_PHOTO_RESULT: {
                if (data != null) {
                    String localPath = data.getStringExtra("reslult_tag");
                    if (!TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(mCallBack)) {
                        mWebView.loadUrl("javascript:" + mCallBack + "('" + localPath + "')", WEBKIT_HEADER);
                    }
                }
            }
            break;
        }
    }

    /**
     * Closes the dialogs, releases the pay manager and removes the WebView's clients before
     * destroying it, so no late callback lands on a fragment that is being destroyed.
     */
    @Override
    public void onDestroy() {

        ResourceUtils.dismissDialog(mActivity, chooseDialog);
        if (shareUtil != null) {
            shareUtil.dismiss();
        }
        if (mPayHelper != null) {
            mPayHelper.release();
        }
        if (mWebView != null) {
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.setDownloadListener(null);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Made in registJsInterface and used by clearJsInterface. It is null until initWebView runs.
     */
    private WebViewJSInterface mJSIntegerface;

    /**
     * Type "0" removes and type "1" adds a used-car favourite. The page is told the new state,
     * listeners get an EventBus event, and the local database is updated before the server call.
     */
    private void handleUsedCarFav(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            final String id;
            String type;
            try {
                id = uri.getQueryParameter("id");
                type = uri.getQueryParameter("type");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
                // The page is updated first with the requested state, before any storage or
                // network work.
                String jsFavRequest = String.format("javascript:%s('%s','%s')",
                        "funchangefavstate", type, LoginUtils.getLoginState());
                mWebView.loadUrl(jsFavRequest, WEBKIT_HEADER);
                // Maps type "0" to 0 and "1" to 1. Any other type gives -1, which posts no event
                // and changes no storage.
                int count = TextUtils.equals("0", type) ? 0 : (TextUtils.equals("1", type) ? 1 : -1);
                if (count != -1) {
                    EventBus.getDefault().post(new UsedCarEvent.UsedCarFavEvent(id, count));
                }

                // Removal marks the local rows as deleted and deletes them only after the server
                // confirms. Offline or when not logged in, the rows stay marked.
                if (TextUtils.equals("0", type)) {
                    UsedCarFavDao.getInstance().markDeleted(id);
                    UsedCarFavIdDao.getInstance().markDeleted(id);
                    if (NetworkUtils.isNetworkAvailable() && ResourceUtils.isLogin()) {
                        FavController.delUsedCarFav(id, new NetCallback<Object>() {
                            @Override
                            public void onSuccess(Object result) {
                                super.onSuccess(result);
                                UsedCarFavDao.getInstance().delete(id);
                                UsedCarFavIdDao.getInstance().delete(id);
                            }
                        });
                    }
                } else if (TextUtils.equals("1", type)) {
                    // Adding saves the car JSON from the "response" parameter and an id row, both
                    // with state 1, and marks them synced after the server confirms. The id row's
                    // keepTime is sent to the server.
                    String favJson = uri.getQueryParameter("response");
                    UsedCarFav favDto = JSON.parseObject(favJson, UsedCarFav.class);
                    UsedCarFavId usedCarFavId = new UsedCarFavId();
                    usedCarFavId.carId = id;
                    UsedCarFavIdDao.getInstance().save(usedCarFavId, 1);
                    UsedCarFavDao.getInstance().save(favDto, 1);
                    if (NetworkUtils.isNetworkAvailable() && ResourceUtils.isLogin()) {
                        FavController.addUsedCarFav(id, usedCarFavId.keepTime + "",
                                new NetCallback<UsedCarFav>() {
                                    @Override
                                    public void onSuccess(UsedCarFav result) {
                                        super.onSuccess(result);
                                        UsedCarFavIdDao.getInstance().markSynced(id);
                                        UsedCarFavDao.getInstance().markSynced(id);
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Reports a successful share only for pages with an activity id. The report includes
     * mShareSource (1 for the title bar, 2 for a share requested by the page).
     */
    class ShareSuccessLinstener implements ShareHelper.ShareListener {

        @Override
        public void onShareSuccess(SHARE_MEDIA shareMedia) {
            if (!TextUtils.isEmpty(mActivityId)) {
                Map<String, Object> tracker = new HashMap<>();
                tracker.put("activityid", mActivityId);
                tracker.put("from", mShareSource);
                AnalyticsTracker.trackEvent("service_dealcar_coupon_share", tracker);
            }
        }
    }

    /**
     * 1 when a share starts from the title bar or the share view, 2 when the page asks through a
     * share scheme.
     */
    protected int mShareSource;

    /**
     * Each time the fragment becomes visible again, the city is checked.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onCityChanged();
        }
    }

    /**
     * 切换城市后调用
     */
    public void onCityChanged() {
        // Compares the stored city with the one recorded at load. For example, with mCityId "201"
        // and the preference now "301", mCityId becomes "301" and
        // changeCityRefreshWeb('<name>','301') runs. An unchanged city does nothing.
        String cityName = PreferenceUtil.getString("cityname",
                "北京");
        String cityId = PreferenceUtil.getString("cityid",
                "201");
        if (!TextUtils.equals(mCityId, cityId)) {
            mCityId = cityId;
            String jsFavRequest = String.format("javascript:%s('%s','%s')", "changeCityRefreshWeb", cityName, cityId);
            mWebView.loadUrl(jsFavRequest, WEBKIT_HEADER);
        }
    }

    /**
     * Shows the quick-login dialog, with the mobile number filled in only if it passes the number
     * check. The page's callback runs on dismiss, and only when the dialog has both a mobile and
     * an auth token.
     */
    private void showQuickLoginDialog(String url) {
        if (!TextUtils.isEmpty(url)) {
            EventTracker.onEvent(mActivity, "car-model-hmc-quicklogon-view");
            final QuickLoginDialog quickLoginDialog = new QuickLoginDialog(mActivity);
            quickLoginDialog.setCanceledOnTouchOutside(true);
            ResourceUtils.showDialog(quickLoginDialog);
            final Uri uri = Uri.parse(url);
            String mobile = uri.getQueryParameter("mobile");
            if (InputValidator3.isMobileNumber(mobile)) {
                quickLoginDialog.setEditMobile(mobile);
            }
            // Dismissing without logging in does nothing. After a login, cookies for mAdUrl are
            // synced before the callback gets {usertoken, mobile} as a JSON object literal.
            quickLoginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    final String mobile = quickLoginDialog.getMobile();
                    if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(quickLoginDialog.authToken)) {

                    } else {
                        String callback = uri.getQueryParameter("callback");
                        if (!TextUtils.isEmpty(callback)) {
                            QuickLoginParamModel model = new QuickLoginParamModel();
                            model.usertoken = quickLoginDialog.authToken;
                            model.mobile = mobile;
                            String json = JSON.toJSONString(model);
                            DraroNoCookiesSetting.synCookies(mAdUrl);
                            mWebView.loadUrl("javascript:" + callback + "(" + json + ")", WEBKIT_HEADER);

                        }
                    }
                }
            });
        }
    }
    /*** 用户退出登陆处理 ***/
    private void userExitHand() {
        // Removes any third-party OAuth grant first, then clears the stored user.
        deleteThirdAccessToken();
        LoginUtils.clearUser(mActivity);
    }
    /**
     * Reports the logout result to the page's jscallback as "1" or "0". Both paths close the
     * progress dialog and skip everything once the activity is finishing.
     */
    private class LogoutCallBack extends NetErrorCallback<UserModel> {
        private String jscallback;
        private static final String LOGOUT_SUCESS = "1";
        private static final String LOGOUT_FAIL = "0";
        public LogoutCallBack(String jscallback) {
            super();
            this.jscallback = jscallback;
        }

        /**
         * A success also clears the local login before the page is told.
         */
        @Override
        public void onSuccess(NetResult<UserModel> result) {
            if (mActivity != null && !mActivity.isFinishing()) {
                EasyProgressDialog.dismiss(mActivity);
                userExitHand();
                ToastUtil.show(ResourceUtils.getString(2131363599));

                if (!ResourceUtils.isEmpty(jscallback)  && mActivity != null && !mActivity.isFinishing() && mWebView != null) {
                    String resultJs = WebViewJSInterface.jsRequest(jscallback, LOGOUT_SUCESS);
                    LogUtil.info("sudi", "jsRequest :[" + resultJs + "]");
                    mWebView.loadUrl(resultJs);
                }
            }
        }

        /**
         * A failure keeps the local login and tells the page "0".
         */
        @Override
        public void onFailed(Throwable error) {
            if (mActivity != null && !mActivity.isFinishing()) {
                EasyProgressDialog.dismiss(mActivity);
                ToastUtil.show(ResourceUtils.getString(2131363601));
                String resultJs = WebViewJSInterface.jsRequest(jscallback, LOGOUT_FAIL);
                LogUtil.info("sudi", "jsRequest :[" + resultJs + "]");
                mWebView.loadUrl(resultJs);
            }

        }
    }

    /**
     * Login types 1, 2 and 6 map to SHARE_MEDIA SINA, QQ and WEIXIN. -1 or any other type removes
     * nothing.
     */
    private void deleteThirdAccessToken() {

        int loginType = UserInfo2.getLoginType();
        if (loginType != -1)
            switch (loginType) {
                case 1:
                    deleteThirdCommon(SHARE_MEDIA.SINA);
                    break;
                case 2:
                    deleteThirdCommon(SHARE_MEDIA.QQ);
                    break;
                case 6:
                    deleteThirdCommon(SHARE_MEDIA.WEIXIN);
                    break;
                default:
                    break;
            }
    }

    /**
     * Asks the Umeng share API to remove the stored authorisation for the platform. All listener
     * callbacks are empty, so the outcome is not checked.
     */
    private void deleteThirdCommon(SHARE_MEDIA platform) {
        UMShareAPI.get(mActivity).deleteOauth(mActivity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    /**
     * Js调用退出登录
     *
     * @param url
     */
    private void dealLogoutSchema(String url) {
        // A missing jscallback leaves the callback empty. The server logout still runs with the
        // user id, token and device token.
        String jscallback = "";
        try {
            Uri uri = Uri.parse(url);
            jscallback = uri.getQueryParameter("jscallback");
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyProgressDialog.showProgress(mActivity, ResourceUtils.getString(2131363602));
        DeviceHelper deviceHelper = new DeviceHelper(AutoEasyApplication.getInstance());

        UserAcountController.userLogout(new LogoutCallBack(jscallback), UserInfo2.getUserId(), UserInfo2.getToken(), deviceHelper.getDeviceToken());
    }

    /**
     * With isneedlogin=1, the comment box opens only from the login success callback, after the
     * optional redirect URL is loaded. Otherwise it opens at once.
     */
    private void dealShowDialogSchema(String url) {
        try {
            Uri uri = Uri.parse(url);
            String isAuth = uri.getQueryParameter("isneedlogin");
            final String redirectUrl = uri.getQueryParameter("redirecturl");
            if (TextUtils.equals(isAuth, "1")) {
                LoginActivity.builder().build().setCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        //刷新h5
                        if (!TextUtils.isEmpty(redirectUrl)) {
                            BaseWebViewFragment.this.loadWithCookies(redirectUrl);
                        }
                        //show
                        showCommentDailog();
                    }
                }, null).start(mActivity);
            } else {
                showCommentDailog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The send listener posts the page call through mHandler, so the JS call runs after send
     * returns. Returning true hands the sent text to BottomInputView.
     */
    private void showCommentDailog() {
        BottomInputView.SendListener sendListener = new BottomInputView.SendListener() {
            @Override
            public boolean send(final String msg, EditText editText) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendWebViewComment(msg);
                    }
                });
                return true;
            }
        };
        mBottomInputView.show("", sendListener);
    }
}
