/*
 * Shows one web page under the app's title bar, chosen by a type string passed in the launching
 * intent. The static starters put the type into the intent, plus a URL for the custom case.
 * onCreate builds a WebView, configures it, styles the title bar from the current skin and then
 * loads the page for that type. Once the page's own title is received, it replaces the bar's
 * center text.
 */
package com.drarono.autoeasy.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.changeskin.SkinManager;

/**
 * 车币商城
 */

public class MallActivity extends BaseFragmentActivity {
    /**
     * Intent extra keys, read back in setupTitleAndLoadUrl.
     */
    public static final String EXTRA_MALL_TYPE = "mall_type";
    public static final String EXTRA_MALL_URL = "mall_url";

    /**
     * Type codes are compared as strings. A value outside this set leaves the WebView with nothing
     * loaded.
     */
    public static final String TYPE_HELP_CHEBI = "0";
    public static final String TYPE_EXCHANGE = "1";
    public static final String TYPE_NEWS = "2";
    public static final String TYPE_HELP = "3";
    public static final String TYPE_LICENCE = "4";
    public static final String TYPE_CUSTOM_URL = "5";
    public static final String TYPE_FAQ="6";
    private WebView webView;
    private String currentType;

    public static void startMall(Context context, String type) {
        Intent intent = new Intent(context, MallActivity.class);
        intent.putExtra(EXTRA_MALL_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Use with TYPE_CUSTOM_URL, the only type that reads EXTRA_MALL_URL.
     */
    public static void startMallWithUrl(Context context, String type,String url) {
        Intent intent = new Intent(context, MallActivity.class);
        intent.putExtra(EXTRA_MALL_TYPE, type);
        intent.putExtra(EXTRA_MALL_URL, url);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is created in code and becomes the content, so this screen has no layout
        // resource.
        webView = new WebView(this);
        setContentViewWithTitleBar(webView);
        // Settings and the chrome client are applied before any page loads, so the first page
        // already uses them and reports its title.
        setupWebView();
        setupTitleAndLoadUrl();
        setShowRedPacket(false);
    }

    private void setupWebView() {
        WebSettings settings = webView. getSettings();
        settings.setSupportZoom(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        // These named interfaces are removed so scripts on the loaded pages cannot reach them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        settings.setAllowFileAccess(false);
        // The file-URL access setters exist only from API 16, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitleView.setCenterTitieText(title);
            }
        });
        webView.requestFocus();
    }

    private void setupTitleAndLoadUrl() {
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        // Colors and the back icon come from the skin manager. The icon is picked by whether night
        // mode is on.
        mTitleView.setCenterTxtColor(SkinManager.getInstance().getColor(2131624661));
        mTitleView.setTitleViewBackgroundColor(SkinManager.getInstance().getColor(2131624493));
        mTitleView.setLeftImgBtnBackground(SkinManager.getInstance().isNight() ? 2130840572 : 2130840571);
        currentType = getIntent().getStringExtra(EXTRA_MALL_TYPE);
        // TextUtils.equals accepts null, so a launch without a type falls through every branch and
        // loads nothing.
        if (TextUtils.equals(TYPE_HELP_CHEBI, currentType)) {
            webView.loadUrl("http://h5.mobile.example/htmls/chebihelp.html");
        } else if (TextUtils.equals(TYPE_EXCHANGE, currentType)) {
            webView.loadUrl("http://h5.mobile.example/htmls/chebiexchange.html");
        } else if (TextUtils.equals(TYPE_NEWS, currentType)) {
            webView.loadUrl("http://h5.mobile.example/news/10752.html");
        } else if (TextUtils.equals(TYPE_HELP, currentType)) {
            webView.loadUrl("http://h5.mobile.example/htmls/help.html");
        } else if (TextUtils.equals(TYPE_LICENCE, currentType)) {
            webView.loadUrl("http://h5.mobile.example/htmls/licence.html");
        }else if (TextUtils.equals(TYPE_CUSTOM_URL, currentType)){
            String mallUrl=getIntent().getStringExtra(EXTRA_MALL_URL);
            webView.loadUrl(mallUrl);
        }
        else if (TextUtils.equals(TYPE_FAQ, currentType)){
            webView.loadUrl("http://h5.mobile.example/Htmls/FAQ.html");
        }
    }
}
