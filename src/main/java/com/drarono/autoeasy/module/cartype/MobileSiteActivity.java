package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.cartype.webView.BaseWebViewFragment;
import com.drarono.autoeasy.module.cartype.webView.DraroNoWebviewFragment;
import com.drarono.autoeasy.module.cartype.webView.ThirdWebviewFragment;

/**
 * Web page screen. Its route extras (filled by the router's injector) say what to load and how:
 * type "1" is one of the app's own pages (DraroNoWebviewFragment, with share), any other type a
 * third-party page (ThirdWebviewFragment). The fragment reads the rest through the getters below.
 */
public class MobileSiteActivity extends BaseFragmentActivity {

    public static final String TYPE_OWN_PAGE = "1";

    String isLogin;
    String url;
    String from;
    String actionId;
    String messageState;
    String downUrl;
    String imageUrl;
    String title;
    String titleAlt;
    String content;
    String type;
    String isScreen;
    String activityId;
    String isStat;
    String source;

    private BaseWebViewFragment mWebFragment;

    /**
     * Opens url as a third-party page.
     */
    public static void openUrl(Activity activity, String url) {
        open(activity, url, null, null, false);
    }

    /**
     * type "1" for the app's own pages; downUrl is the app download a page may offer; needLogin
     * asks the page to sign the user in.
     */
    public static void open(Activity activity, String url, String type, String downUrl, boolean needLogin) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, MobileSiteActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("downurl", downUrl);
        intent.putExtra("islogin", needLogin ? "1" : "0");
        activity.startActivity(intent);
    }

    /**
     * Opens with the given extras (keys as the route uses them: url, type, title, ...).
     */
    public static void open(Activity activity, Bundle extras) {
        if (activity == null || extras == null) {
            return;
        }
        Intent intent = new Intent(activity, MobileSiteActivity.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    /**
     * Opens url with a fixed page title; content is the share text.
     */
    public static void openWithTitle(Activity activity, String url, boolean needLogin, String content, String title) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, MobileSiteActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("islogin", needLogin ? "1" : "0");
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        if (mTitleView != null) {
            mTitleView.setVisibility(android.view.View.GONE);
        }
        loadUrl();
    }

    /**
     * Shows url in a new web page fragment (it loads getAdUrl when created).
     */
    void loadUrl() {
        if (isFinishing()) {
            return;
        }
        mWebFragment = isThirdWebView() ? new ThirdWebviewFragment() : new DraroNoWebviewFragment();
        replaceFragment(R.id.base_container, mWebFragment);
    }

    @Override
    public void onBackPressed() {
        // the page goes back in its history first, and closes this screen when it cannot
        if (mWebFragment != null && mWebFragment.isAdded()) {
            mWebFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A value the page sent back through the JS bridge; tag says what it is.
     */
    public void onJsPostValue(String msg, String tag) {
        if (mWebFragment != null && mWebFragment.isAdded()) {
            mWebFragment.onReceiveJsData(msg, tag);
        }
    }

    /**
     * Back to the main page's tabs.
     */
    public void switchBottomTab() {
        finish();
    }

    public String getAdUrl() {
        return url;
    }

    public String getFrom() {
        return from;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getShareContent() {
        return content;
    }

    public String getShareTitle() {
        return title;
    }

    public String getWebTitle() {
        return titleAlt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isThirdWebView() {
        return !TextUtils.equals(TYPE_OWN_PAGE, type);
    }

    public String getNeedStat() {
        return isStat;
    }

    public String getSource() {
        return source;
    }

    public String getLogTag() {
        return "MobileSiteActivity";
    }
}
