/*
 * A tab fragment that shows a web page in a NestedScrollWebView shared through NewsPageState
 * instead of one it owns. initViews takes the shared web view, moves it and the progress bar into
 * this fragment's root frame, and registers page callbacks that end the parent NewsIndexFragment's
 * refresh and update a Loading overlay. loadData then either lays out a page that has already
 * finished or shows the overlay and loads the URL from the arguments. Back handling walks the web
 * history but passes over entries whose URL starts with baseUrl. onDestroyView clears the shared
 * callback and empties the root frame.
 */
package com.ralvadex.news.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.NewsIndexFragment;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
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

@NBSInstrumented
public class TabAutoShowFragment extends BaseTabFragment implements Loading.LoadingListener {
    @BindView(R2.id.fl_root_view)
    FrameLayout mFlRootView;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;

    /**
     * URL prefix of history entries that back navigation passes over instead of returning to.
     */
    final String baseUrl = "https://wx.tenpay.com";
    /**
     * Arguments key written by newInstance and read at the end of initViews.
     */
    public final static String URL_KEY = "intent_key_url";
    public NBSTraceUnit nbsTraceUnit;
    private String url;

    private Loading loading;
    private NestedScrollWebView webView;

    private NewsIndexFragment indexFragment;

    /**
     * The title comes from a NewsFragmentEvent lookup keyed by the simple class name; the
     * parent-selected flag starts false.
     */
    public TabAutoShowFragment() {
        super();
        this.setParentFragmentSelected(false);
        this.setPtitle(NewsFragmentEvent.getValueByKey(this.getClass().getSimpleName()));
    }

    /**
     * The system re-creates fragments with the no-argument constructor, so a title passed here is
     * not restored that way. The URL travels in the arguments Bundle, which is restored.
     */
    @SuppressLint("ValidFragment")
    public TabAutoShowFragment(String title) {
        super();
        this.setParentFragmentSelected(false);
        this.setPtitle(title);
    }

    public static TabAutoShowFragment newInstance(String ptitle, String url) {
        TabAutoShowFragment fragment = new TabAutoShowFragment(ptitle);
        Bundle bundle = new Bundle();
        bundle.putString(TabAutoShowFragment.URL_KEY, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.news.fragment.TabAutoShowFragment", container);
        View view = inflateAndBind(R.layout.news_fragment_tab_autoshow_web, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.news.fragment.TabAutoShowFragment");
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
     * Clears the shared callback so page events no longer reach this fragment, and detaches the
     * shared web view and progress bar from this frame.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NewsPageState.getInstance().setWebViewCallback(null);
        if (mFlRootView != null) {
            mFlRootView.removeAllViews();
        }
    }

    /**
     * Finishes the activity when the web view has no URL, then either steps back in the web
     * history or finishes the activity, depending on hasBackHistory.
     */
    public void onBackPressed() {
        if (DensityUtils2.isEmpty(webView.getUrl()) || webView.getUrl().equals("")) {
            finishActivity();
        }
        if (hasBackHistory()) {
            goBackInHistory();
        } else {
            finishActivity();
        }
    }

    /**
     * True whenever the web view can go back, except in one case: the history holds exactly two
     * entries and the first one starts with baseUrl. For example, with the history [baseUrl page,
     * article], going back would only reach the skipped page, so it returns false and the activity
     * finishes instead. With three entries, or with a first entry that is empty or elsewhere, it
     * returns true.
     */
    boolean hasBackHistory() {
        if (webView != null && webView.canGoBack()) {
            WebBackForwardList backForwardList = webView.copyBackForwardList();
            if (backForwardList != null && backForwardList.getSize() == 2) {
                WebHistoryItem item = backForwardList.getItemAtIndex(0);
                String url = item.getUrl();
                boolean isEmpty = DensityUtils2.isEmpty(url);
                if (!isEmpty && url.startsWith(baseUrl)) {
                    return false;
                } else {
                    return true;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Steps back over an entry that starts with baseUrl. For example, at current index 3, backStep
     * is 2; if entry 2 starts with baseUrl, the offset is 2 - 3 - 1 = -2 and the view lands on
     * index 1. Otherwise it goes back one entry. It expects to be called only after hasBackHistory
     * has returned true.
     */
    protected final void goBackInHistory() {
        if (webView != null) {
            WebBackForwardList list = webView.copyBackForwardList();
            final int backStep = list.getCurrentIndex() - 1;
            WebHistoryItem item = list.getItemAtIndex(backStep);
            String url = item.getUrl();
            boolean isEmpty = DensityUtils2.isEmpty(url);
            if (!isEmpty && url.startsWith(baseUrl)) {
                webView.goBackOrForward(backStep - list.getCurrentIndex() - 1);
            } else {
                webView.goBack();
            }
        }
    }


    private void finishActivity() {
        Activity activity = getParentActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Does nothing, and keeps the old URL, until initViews has taken the shared web view.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            this.url = url;
            webView.loadPage(this.url);
        }
    }

    /**
     * Returns the last URL given to loadUrl or read from the arguments, not the page the web view
     * currently shows.
     */
    public String getUrl3() {
        return url;
    }

    public String getTitle() {
        if (webView != null) {
            return webView.getTitle();
        }
        return "";
    }


    /**
     * The shared web view and the progress bar may still be attached to another parent, and a view
     * can have only one parent, so both are removed from their parents before being added here.
     */
    @Override
    protected void initViews() {
        webView = NewsPageState.getInstance().getWebView(getParentActivity());
        indexFragment = (NewsIndexFragment) getParentFragment();
        mFlRootView.removeAllViews();
        removeFromParent(progressBar);
        removeFromParent(webView);
        mFlRootView.addView(progressBar);
        mFlRootView.addView(webView);
        webView.setProgressBar(progressBar);
        progressBar.setVisibility(View.GONE);
        NewsPageState.getInstance().setWebViewCallback(new NewsPageState.WebViewCallback() {
            @Override
            public void onPageFinished(WebView view) {
                if (indexFragment != null) {
                    indexFragment.finishRefreshing(true);
                }
                onLoadSuccess();
            }

            @Override
            public void onPageStarted(WebView view) {
                if (indexFragment != null) {
                    indexFragment.finishRefreshing(false);
                }
                onLoadError();
            }
        });


        // Reads the URL from the arguments, which must be present; newInstance sets them, but the
        // no-argument constructor does not.
        url = getArguments().getString(TabAutoShowFragment.URL_KEY);
    }

    private void removeFromParent(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * If the shared page has already finished loading, it only lays out again; otherwise it shows
     * the START overlay and loads the stored URL.
     */
    @Override
    protected void loadData() {

        if (NewsPageState.getInstance().pageFinished) {
            webView.requestLayout();
        } else {
            initLoading();
            loadUrl(url);
        }
    }

    @Override
    protected void refreshData() {
        webView.requestLayout();
    }

    /**
     * Pull-to-refresh reloads the stored URL in the shared web view.
     */
    @Override
    public void onRefreshData(RefreshLayout refreshLayout, String tag) {
        super.onRefreshData(refreshLayout, tag);
        loadUrl(url);
    }


    /**
     * The overlay's retry loads the stored URL again.
     */
    @Override
    public void reload(Loading.Status status) {
        loadUrl(url);
    }

    /**
     * Builds a new overlay over the root frame with this fragment as its reload listener.
     */
    private void initLoading() {
        loading = null;
        loading = Loading.create(getParentActivity(), mFlRootView);
        loading.setLoadingListener(this);
        loading.setStatus(Loading.Status.START);
    }

    /**
     * Marks the overlay as SUCCESS and drops the reference, so a later onLoadError builds a new
     * one.
     */
    private void onLoadSuccess() {
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
            loading = null;
        }
        webView.requestLayout();
    }

    /**
     * Reuses the current overlay or creates one; an overlay created here gets no reload listener.
     */
    private void onLoadError() {
        if (loading == null) {
            loading = Loading.create(getParentActivity(), mFlRootView);
        }
        LoadingUtils.showError(loading);
    }

    @Override
    public void onTabLoad() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.news.fragment.TabAutoShowFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.TabAutoShowFragment");
    }

    @Override
    public void onSelected() {

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.TabAutoShowFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.TabAutoShowFragment");
    }

}
