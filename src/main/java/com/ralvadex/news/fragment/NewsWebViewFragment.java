/*
 * Shows a news tab as a web page in a tab fragment whose WebView is not built here but fetched by
 * page name from the NewsPageState cache and moved into this fragment's root layout. initViews
 * needs the bound layouts and the URL from the arguments; after it runs, loadData, refreshData,
 * pull-to-refresh and the Loading retry all end in loadUrl. The page listener flips pageLoaded and
 * pendingLoad, hides or shows the empty overlay, and reports success or failure to the parent
 * NewsIndexFragment through finishRefreshing. onDestroyView hands the shared WebView back only if
 * it is still attached here.
 */
package com.ralvadex.news.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.libcommon.webview.BpWebView;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.NewsIndexFragment;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.NewsFragmentEvent;
import com.ralvadex.news.base.BaseTabFragment;
import com.ralvadex.news.untils.LoadingUtils;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.widget.NestedScrollWebView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.router.Router;

/**
 * 支持内部webview,可以刷新
 */
@NBSInstrumented
public class NewsWebViewFragment extends BaseTabFragment implements Loading.ReloadListener {

    public NBSTraceUnit nbsTraceUnit;
    /**
     * Key under which newInstance stores the URL and initViews reads it back.
     */
    public static final String INTENT_KEY_URL = "intent_key_url";

    /**
     * 是否有数据了(成功、失败不计)
     */
    private boolean pageLoaded;

    /**
     * 加载中，避免重复刷新页面多次都触发加载，嵌套Webview的加载，与外部的webview不同，它在父容器隐藏，显示的时候都会触发加载，这样就会重复刷新好几次
     */
    private boolean pendingLoad = true;


    /**
     * Holds the shared WebView at child index 0, underneath the other children; filled in by the
     * generated view binding.
     */
    @BindView(R.id.fl_root)
    FrameLayout mRootLayout;

    /**
     * Overlay made visible by showEmpty when a load fails before any page has loaded.
     */
    @BindView(R.id.news_fl_empty_container)
    FrameLayout mEmptyContainer;

    /**
     * Shared instance from NewsPageState, null until initViews runs, which is why loadUrl and
     * getPageTitle check it first.
     */
    NestedScrollWebView webView;


    private String url;

    /**
     * Set only by the one-argument constructor; it is both the title and the key for the shared
     * WebView.
     */
    private String pageName;


    /**
     * Taken by a cast in initViews, so the fragment must be nested in a NewsIndexFragment or the
     * cast throws.
     */
    private NewsIndexFragment parentIndexFragment;


    private Loading loading;

    /**
     * With no page name, the title comes from NewsFragmentEvent keyed by this class's simple name.
     */
    public NewsWebViewFragment() {
        setParentFragmentSelected(false);
        setPtitle(NewsFragmentEvent.getValueByKey(this.getClass().getSimpleName()));
    }


    @SuppressLint("ValidFragment")
    public NewsWebViewFragment(String pageName) {
        setParentFragmentSelected(false);
        setPtitle(pageName);
        this.pageName = pageName;
    }

    /**
     * The URL travels in the arguments Bundle, while the page name goes through the constructor.
     */
    public static NewsWebViewFragment newInstance(String pageName, String url) {
        NewsWebViewFragment fragment = new NewsWebViewFragment(pageName);
        Bundle args = new Bundle();
        args.putString(INTENT_KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the switch to hidden acts; becoming visible leaves the video state alone.
        if (!isVisibleToUser) {
            if (null != webView) {
                // 页面不可见时暂停视频
                webView.setVideoState(2);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.news.fragment.NewsWebViewFragment", container);
        View view = inflateAndBind(R.layout.news_fragment_tab_autoshow_web, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.news.fragment.NewsWebViewFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        Router.injectParams(this);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        markViewCreated();
    }


    /**
     * Before initViews this does nothing, and the URL passed in is not remembered either.
     */
    public void loadUrl(String url) {
        if (null != webView) {
            this.url = url;
            webView.loadPageUrl(this.url);
        }
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns an empty string rather than null while there is no WebView yet.
     */
    public String getPageTitle() {
        if (null != webView) {
            return webView.getTitle();
        } else {
            return "";
        }
    }

    /**
     * Attaches the shared WebView, creates the Loading helper, and installs the listener that
     * drives the flags and overlays.
     */
    @Override
    protected void initViews() {

        webView = NewsPageState.getInstance().getWebViewByKey(getParentActivity(), pageName);

        // The cached view may still sit in another fragment's layout; addView throws if the child
        // already has a parent, so it is detached first, then added at index 0 to stay under the
        // empty container.
        mRootLayout.removeView(webView);
        removeFromParent(webView);
        mRootLayout.addView(webView, 0);

        loading = Loading.create(getParentActivity(), mEmptyContainer);
        loading.setLoadingListener(this);

        parentIndexFragment = (NewsIndexFragment) getParentFragment();

        // getArguments must be non-null here, so the fragment has to come from newInstance.
        url = getArguments().getString(INTENT_KEY_URL);

        // On error the empty overlay appears only if nothing loaded before, so a failed refresh
        // keeps showing earlier content; both paths clear pendingLoad so refreshData may retry.
        webView.setListener(new BpWebView.PageListener() {
            @Override
            public void onPageSuccess(WebView view) {
                pageLoaded = true;
                pendingLoad = false;
                webView.setTag(true);
                showContent();
            }

            @Override
            public void onPageError(WebView view) {
                if (!pageLoaded) {
                    showEmpty();
                }
                pendingLoad = false;
            }
        });
    }


    /**
     * Safe to call on a null or detached view; it simply returns.
     */
    private void removeFromParent(View view) {
        if (null == view || null == view.getParent()) {
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
    }

    @Override
    public void onDestroyView() {
        // Only let go of the shared WebView while it still sits in this fragment's layout.
        if (null != webView && null != mRootLayout && webView.getParent() == mRootLayout) {
            // Clearing the listener first keeps page callbacks from reaching this fragment's views
            // once they are gone.
            webView.setListener(null);
            mRootLayout.removeView(webView);
        }
        super.onDestroyView();
    }

    @Override
    protected void loadData() {
        resetState();
        loadUrl(url);
    }


    /**
     * A loaded page only needs the overlay hidden; an unloaded one is retried only when no load is
     * in flight, and pendingLoad starts true, so a refresh before the first callback never starts
     * a second load.
     */
    @Override
    protected void refreshData() {

        if (mEmptyContainer != null) {
            if (pageLoaded) {
                mEmptyContainer.setVisibility(View.GONE);
            } else {
                if (!pendingLoad) {
                    resetState();
                    loadUrl(url);
                }

            }
        }
        // Uses webView without a null check, so this relies on initViews having run.
        webView.requestLayout();
    }

    @Override
    public void onTabLoad() {
    }

    @Override
    public void onSelected() {
    }


    @Override
    public void onRefreshData(RefreshLayout refreshLayout, String noticeJson) {
        super.onRefreshData(refreshLayout, noticeJson);
        // Clearing pageLoaded makes a failed pull-to-refresh show the empty overlay; either
        // outcome calls finishRefreshing on the parent.
        pageLoaded = false;
        loadUrl(url);

    }

    @Override
    public void reload(Loading.Status status) {
        resetState();
        loadUrl(url);
    }


    private void resetState() {
    }


    private void showContent() {

        if (mEmptyContainer != null) {
            mEmptyContainer.setVisibility(View.GONE);
        }

        if (parentIndexFragment != null) {
            parentIndexFragment.finishRefreshing(true);
        }

        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
        if (webView != null) {
            webView.requestLayout();
        }
    }


    private void showEmpty() {

        if (mEmptyContainer != null) {
            mEmptyContainer.setVisibility(View.VISIBLE);
        }
        if (parentIndexFragment != null) {
            parentIndexFragment.finishRefreshing(false);
        }

        LoadingUtils.showError(loading);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override brackets the super call between the instrumentation's begin and
        // end hooks in the same order.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.news.fragment.NewsWebViewFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.NewsWebViewFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.news.fragment.NewsWebViewFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.news.fragment.NewsWebViewFragment");
    }
}
