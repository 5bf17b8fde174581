/*
 * Shows a page in a pull-to-refresh WebView. Pulling down from the top reloads through
 * reloadWithCookies, and the refresh indicator stops whenever a page finishes loading.
 */
package com.drarono.autoeasy.module.cartype.webView;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.drarono.autoeasy.R;

public class ThirdWebviewFragment extends BaseWebViewFragment implements PullToRefreshBase.OnRefreshListener<WebView>
{
    private static final String TAG = "ThirdWebviewFragment";
    private PullToRefreshWebView mPullRefreshWebView;

    @Override
    protected int setRootViewRes()
    {
        return R.layout.fragment_third_webview;
    }

    @Override
    protected WebView getWebView()
    {
        // Finds and configures the wrapper on every call and returns its inner WebView. Only pulls
        // from the start trigger a refresh, and scrolling is blocked while refreshing.
        mPullRefreshWebView = (PullToRefreshWebView) findViewById(R.id.ptrwv_third_webview);
        mPullRefreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshWebView.setOnRefreshListener(this);
        mPullRefreshWebView.setScrollingWhileRefreshingEnabled(false);
        mPullRefreshWebView.getLoadingLayoutProxy(true, true);
        return mPullRefreshWebView.getRefreshableView();
    }

    @Override
    protected void initTitleView()
    {
        super.initTitleView();
    }

    @Override
    protected void onPageFinished()
    {
        super.onPageFinished();
        // Ends the refresh indicator after any page load, whether or not a pull started it.
        mPullRefreshWebView.onRefreshComplete();
    }

    @Override
    public void onRefresh(final PullToRefreshBase<WebView> refreshView)
    {
        reloadWithCookies();
    }

    @Override
    public void onReceiveJsData(String moduleName, String content)
    {
        super.onReceiveJsData(moduleName,content);
    }

}
