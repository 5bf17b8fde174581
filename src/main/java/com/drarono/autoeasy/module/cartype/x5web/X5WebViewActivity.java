/*
 * Shows one web page in an X5WebView with a title bar, progress bar and loading overlay, and lets
 * the page configure a share button. onCreate binds the views, installs the clients, reads the
 * address from the intent and loads it. The overlay hides once progress reaches 70 or the page
 * finishes or fails. Each finished page is then sent a javascript: URL that evaluates
 * customizewebcofig() and passes the result back through the ThirdWebViewJS bridge to onPostValue.
 * setShareData applies that JSON on the UI thread and fills the share fields that share() reads
 * when the share button is tapped.
 */
package com.drarono.autoeasy.module.cartype.x5web;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alvovik.route.annotation.ActivityRouter;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.drarono.autoeasy.MainActivity;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cartype.webView.WebViewConfigBean;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.ycbaselib.tools.ResourceUtils;

@ActivityRouter(path = "xuanche.webview", name = "activity_x5webview")
public class X5WebViewActivity extends BaseFragmentActivity {
    
    private final static String logTag = "X5WebViewActivity";

    private final static String urlExtraKey = "Url";
    
    /**
     * The five share fields start empty. setShareData replaces or clears them after each page
     * posts its config, and share reads them.
     */
    private String shareUrl = "";
    private String shareImg = "";
    private String shareContent = "";//分享内容
    private String shareTitle = "";//分享标题
    private String shareContentType = "";//分享内容类型
    
    private int shareRequested;//是否申请分享
    /**
     * Set only from a view intent's from query parameter. The value 1 makes the back key start the
     * main screen when the app is not running.
     */
    private String fromSource;

    private String currentUrl;//当前url

    /**Loading动画*/
    private AnimationDrawable loadingAnimation;
    
    /**
     * Expression that buildConfigScript's script evaluates inside the page. Its result becomes the
     * argument passed to onPostValue.
     */
    public final static String customizeConfigFunction = "customizewebcofig()";

    public final static String jsInterfaceName = "ThirdWebViewJS";

    @BindView(R.id.titleView)
    TitleView mTitleView;//标题
    @BindView(R.id.root_rl)
    RelativeLayout mRootRl;
    @BindView(R.id.x5_webview)
    X5WebView mX5Webview;
    @BindView(R.id.pb_loading)
    ProgressBar mLoadingProgress;//进度条
    @BindView(R.id.x5_neterror_tv)
    TextView mNeterrorTv;//错误提示
    @BindView(R.id.x5_loading_ll)
    LinearLayout mLoadingLl;
    @BindView(R.id.container_fl)
    FrameLayout mContainerFl;
    @BindView(R.id.global_loading_iv)
    ImageView mLoading;

    public static void start(Context context,
                             String url) {
        Intent intent = new Intent(context, X5WebViewActivity.class);
        intent.putExtra(urlExtraKey, url);
        context.startActivity(intent);
    }

    /**
     * Views are bound before any init step uses them. The clients are installed before the first
     * loadUrl, so the first page's progress, error and finish callbacks are caught. The overlay is
     * shown right after loadUrl, and those callbacks arrive later on the UI thread to hide it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5webview);
        ButterKnife.bind(this);

        disableWipe();

        initTitleBar();

        initWebView();

        initUrlFromIntent();

        mX5Webview.loadUrl(currentUrl);

        if (mLoadingLl != null) {

            mLoadingLl.setVisibility(View.VISIBLE);

            // The cast needs the image's drawable to be an AnimationDrawable. It is kept in a
            // field so the progress, error and finish callbacks can stop it.
            loadingAnimation = (AnimationDrawable) mLoading.getDrawable();
            loadingAnimation.start();
        }
    }

    /**
     * For a view intent with data, such as a link ending in ?url=...&from=1, both values come from
     * its query. Any other launch reads only the Url extra and leaves fromSource null, and a
     * launch with neither leaves currentUrl null.
     */
    private void initUrlFromIntent() {
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            currentUrl = intent.getData().getQueryParameter("url");
            fromSource = intent.getData().getQueryParameter("from");
        } else {
            currentUrl = getIntent().getStringExtra(urlExtraKey);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug(logTag, "X5WebViewActivity.onActivityResult---->" + resultCode);
        ShareHelper.handleActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Only the first back key event is handled, and repeats and other keys go straight to the
     * superclass. The activity always finishes here. If it was opened from an outside link (from
     * equal to 1) while the app is not running, the main screen is first started in a new task.
     * The stored fix_bug_switch preference, default 1, picks the return: 0 consumes the event, and
     * anything else hands it on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //从外部链接打开且应用未运行时，先启动主页面
            if (fromSource != null && TextUtils.equals(fromSource, "1") && !ResourceUtils.isAppRunning(
                    this)) {
                Intent intent = new Intent(mSelf, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
            }
            finish();

            String key = PreferenceUtil.getString("fix_bug_switch", "1");
            if (TextUtils.equals(key, "0")) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clients and the download listener are detached and child views removed before destroy, so
     * the destroyed view keeps no reference to this activity's anonymous clients. The field is
     * then nulled, which the title bar's null check relies on.
     */
    @Override
    protected void onDestroy() {
        if (mX5Webview != null) {
            mX5Webview.setWebViewClient(null);
            mX5Webview.setWebChromeClient(null);
            mX5Webview.setDownloadListener(null);
            mX5Webview.removeAllViews();
            mX5Webview.destroy();
            mX5Webview = null;
        }
        super.onDestroy();
    }

    private void initTitleBar() {
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE15);
        // The left text button steps back through web history while there is any, and otherwise
        // closes the screen. The share button next to it stays hidden until setShareData runs.
        mTitleView.setLeftTxtBtnText("返回").setLeftTxtBtnClickEvent(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mX5Webview != null && mX5Webview.canGoBack()) {
                            goBack();
                        } else {
                            finish();
                        }
                    }
                });
        mTitleView.setRightImgBtn1Background(R.drawable.action_button_share_selector);
        mTitleView.setRightImgBtn1Visable(false);
        mTitleView.setRightImgBtn1ClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    private void initWebView() {
        mX5Webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view,
                                        String title) {
                // Only a non-empty reported title changes the header, and the text written is the
                // view's current title.
                if (!TextUtils.isEmpty(title)) {
                    mTitleView.setCenterTitieText(view.getTitle());
                }
            }

            @Override
            public void onProgressChanged(WebView view,
                                          int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtil.debug(logTag, "X5WebViewActivity.onProgressChanged---->" + newProgress);
                // The bar is shown on every update and hidden at 100, while the overlay hides from
                // 70 on. For example, at 70 the overlay is gone but the bar still shows until 100.
                mLoadingProgress.setVisibility(View.VISIBLE);
                mLoadingProgress.setProgress(newProgress);
                if (newProgress == 100) {
                    mLoadingProgress.setVisibility(View.GONE);
                }
                if (newProgress >= 70) {
                    if (loadingAnimation != null) {
                        loadingAnimation.stop();
                    }
                    mLoadingLl.setVisibility(View.GONE);
                }
            }
        });
        mX5Webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view,
                                        int errorCode,
                                        String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (mLoadingLl != null) {
                    if (loadingAnimation != null) {
                        loadingAnimation.stop();
                    }
                    mLoadingLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mLoadingLl != null) {
                    if (loadingAnimation != null) {
                        loadingAnimation.stop();
                    }
                    mLoadingLl.setVisibility(View.GONE);
                }

                // Runs after every finished page, later navigations included, so each page can
                // send its own share config.
                loadWebViewConfig();
            }
        });
        // These named bridges are removed and each kind of file access is turned off before the
        // activity registers its own bridge below.
        mX5Webview.removeJavascriptInterface("searchBoxJavaBridge_");
        mX5Webview.removeJavascriptInterface("accessibility");
        mX5Webview.removeJavascriptInterface("accessibilityTraversal");

        mX5Webview.getSettings().setAllowFileAccess(false);
        mX5Webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mX5Webview.getSettings().setAllowFileAccessFromFileURLs(false);

        // Page script can call only this activity's methods annotated with JavascriptInterface,
        // which here is onPostValue alone.
        mX5Webview.addJavascriptInterface(this, jsInterfaceName);
    }
    
    private void goBack() {
        mX5Webview.goBack();
    }

    /**
     * 加载回调
     */
    private void loadWebViewConfig() {
        LogUtil.debug(logTag, "X5WebViewActivity.loadWebViewConfig---->");
        String config = buildConfigScript(customizeConfigFunction);
        mX5Webview.loadUrl(config);
    }

    /**
     * Example: passing customizewebcofig() gives
     * javascript:window.ThirdWebViewJS.onPostValue(customizewebcofig()). The page computes the
     * value and hands it straight back to onPostValue.
     */
    public static String buildConfigScript(String functionCall) {
        return "javascript:window." + jsInterfaceName + ".onPostValue(" + functionCall + ")";
    }

    /**
     * 用户分享数据
     */
    @JavascriptInterface
    public void onPostValue(final String value) {
        // Bridge calls arrive on a WebView background thread rather than the UI thread, so the
        // work is posted to the UI thread. The finishing check is repeated inside because the
        // activity may start finishing before the task runs.
        if (this == null || isFinishing()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (X5WebViewActivity.this == null || isFinishing()) {
                    return;
                }

                setShareData(value);
            }
        });
    }

    /**
     * The share button is shown first, and then the JSON decides. hideshare 1 hides the button and
     * clears all five fields, and hideshare 0 copies the bean's fields in. Any other value or a
     * null parse result keeps the old fields with the button showing. A parse failure hides the
     * button and leaves the fields as they were.
     */
    public void setShareData(String sharedata) {
        LogUtil.debug(logTag, "X5WebViewActivity.setShareData---->" + sharedata);
        try {
            mTitleView.setRightImgBtn1Visable(true);
            WebViewConfigBean shareModel = null;
            shareModel = JSON.parseObject(sharedata, WebViewConfigBean.class);

            if (shareModel != null && shareModel.hideshare == 1) {
                mTitleView.setRightImgBtn1Visable(false);
                this.shareUrl = "";
                this.shareImg = "";
                this.shareContent = "";
                this.shareTitle = "";
                this.shareContentType = "";
            } else if (shareModel != null && shareModel.hideshare == 0) {
                this.shareUrl = shareModel.shareurl;
                this.shareImg = shareModel.shareImg;
                this.shareContent = shareModel.shareContent;
                this.shareTitle = shareModel.shareTitle;
                this.shareContentType = shareModel.sharecontenttype;
            }
        } catch (Exception e) {
            mTitleView.setRightImgBtn1Visable(false);
            e.printStackTrace();
        }
    }

    /**
     * 分享
     */
    private void share() {
        shareRequested = 1;
        ShareHelper.ShareParams shareParams = new ShareHelper.ShareParams();
        //设置分享类型
        shareParams.type = 8;

        shareParams.url = shareUrl;
        // The title falls back to the header text when no share title was posted, so a page that
        // sends only a URL still shares under its own title.
        if (!ResourceUtils.isEmpty(shareTitle)) {
            shareParams.title = shareTitle;//分享标题
        } else if (ResourceUtils.isEmpty(shareTitle)) {
            shareParams.title =  mTitleView.getCenterTextViewLayout().getText().toString();//分享标题
        }
        if (!ResourceUtils.isEmpty(shareImg)) {
            shareParams.imageUrl = shareImg;
        }
        if (!ResourceUtils.isEmpty(shareContent)) {
            shareParams.content = shareContent;
        }
        if (!ResourceUtils.isEmpty(shareContentType)) {
            try {
                // A content type that is not a whole number, such as "abc", is logged, and
                // contentType keeps its default.
                shareParams.contentType = Integer.parseInt(shareContentType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ShareHelper shareHelper = new ShareHelper(this,shareParams);

        shareHelper.share(shareParams.type,null);
    }

}
