/*
 * Shows one web page, whose URL comes from the fragment arguments, inside a HomeWebView with
 * pull-to-refresh and a Loading overlay. newInstance stores the URL, and onViewCreated reads it
 * and loads it only if the web view has no page yet. The web view's page listener moves the
 * overlay to SUCCESS or FAILURE and ends any refresh animation. Refresh and retry both load the
 * same URL again, and isLoading keeps retries from stacking up. This class issues no presenter
 * requests, so the presenter callbacks and lazy-loading hooks do nothing.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.LazyFragmentWrapper;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.common.base.fragment.BaseLazyFragment;
import com.ralvadex.carmodel.inc.FragmentEvent;
import com.ralvadex.carmodel.widget.home.HomeWebView;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.webview.BpWebView;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@NBSInstrumented
public class HomeAutoShowFragment extends BaseLazyFragment implements Loading.LoadingListener, OnRefreshListener {
    public NBSTraceUnit traceUnit;
    private Unbinder unbinder;
    @BindView(R2.id.carmodel_refresh_view)
    BPRefreshLayout mRefreshView;
    @BindView(R2.id.carmdoel_usedcar_webview)
    HomeWebView mBpWebView;
    @BindView(R2.id.carmodel_home_web_loadcontent)
    FrameLayout mLoadConent;
    private Loading loading;
    private String url;
    /**
     * Only reload sets this flag, and either page callback clears it, so a retry tap is ignored
     * while a retried load is still running. Pull-to-refresh never sets it.
     */
    private boolean isLoading;

    /**
     * Sets the page title from FragmentEvent, keyed by this class's simple name, and starts with
     * the parent fragment marked as not selected.
     */
    public HomeAutoShowFragment() {
        setPtitle(FragmentEvent.getValueByKey(getClass().getSimpleName()));
        setParentFragmentSelected(false);
    }

    /**
     * This is the only shown way to supply the URL. onViewCreated reads it from the arguments, so
     * a fragment built without them has null arguments at that point.
     */
    public static HomeAutoShowFragment newInstance(String url) {
        HomeAutoShowFragment homeUsedCarFragment = new HomeAutoShowFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        homeUsedCarFragment.setArguments(args);
        return homeUsedCarFragment;
    }

    @Override
    public LazyFragmentWrapper createPresenter() {
        return new LazyFragmentWrapper(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.HomeAutoShowFragment", container);
        View view;
        // If inflating or binding throws, the stack trace is printed and the base class's view is
        // returned instead, so the @BindView fields stay unset.
        try {
            view = inflater.inflate(R.layout.carmodel_fragment_home_used_car, container, false);
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            View superView = super.onCreateView(inflater, container, savedInstanceState);
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                    "com.ralvadex.carmodel.view.fragment.HomeAutoShowFragment");
            return superView;
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.HomeAutoShowFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The overlay is placed in mLoadConent, and a retry tap on it comes back to reload().
        loading = Loading.create(activity, mLoadConent);
        loading.setLoadingListener(this);
        mRefreshView.init();
        mRefreshView.setOnRefreshListener(this);
        // Only pull-to-refresh is used here, so load-more is switched off.
        mRefreshView.setEnableLoadmore(false);
        url = getArguments().getString("url");
        loadUrl();
        mBpWebView.setListener(new BpWebView.PageListener() {
            @Override
            public void onPageSuccess(WebView webView) {
                loading.setStatus(Loading.Status.SUCCESS);
                isLoading = false;
                if (mRefreshView != null)
                    mRefreshView.finishRefresh();
            }

            @Override
            public void onPageError(WebView webView) {
                loading.setStatus(Loading.Status.FAILURE);
                isLoading = false;
                if (mRefreshView != null)
                    mRefreshView.finishRefresh();
            }

        });
    }

    @Override
    public void showed() {
        setTitleBack(getResources().getColor(R.color.carmodel_c_FFFFFF), true);
    }

    public void loadUrl() {
        // Loads only while the web view has no URL yet, so calling this again after a page is
        // shown does not reload it. Refresh and reload call loadUrl on the web view directly to
        // force a load.
        if (mBpWebView != null && StringUtils.isEmpty(mBpWebView.getUrl())) {
            mBpWebView.loadUrl(url);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the soft keyboard when the fragment stops being visible, provided its activity is
        // still alive.
        if (!isVisibleToUser) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                DensityUtils2.hideKeyboard(getActivity());
            }
        }
    }

    /**
     * These hooks are left empty because the page is loaded in onViewCreated.
     */
    @Override
    public void onViewReady() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        // Releases the bound views together with the view hierarchy. The page listener null-checks
        // mRefreshView in case a callback arrives afterwards.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Loads the same URL again without checking isLoading. The page listener ends the refresh
        // animation when the load succeeds or fails.
        if (!StringUtils.isEmpty(url) && mBpWebView != null) {
            mBpWebView.loadUrl(url);
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // Ignored when there is no URL or web view, or while an earlier retry is still loading.
        // Otherwise the overlay shows START until the page listener reports success or failure.
        if (!StringUtils.isEmpty(url) && mBpWebView != null && !isLoading) {
            loading.setStatus(Loading.Status.START);
            isLoading = true;
            mBpWebView.loadUrl(url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override wraps its super call with NBS begin and end calls, so the
        // monitoring agent can time that step.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    /**
     * These callbacks are empty because this class starts no presenter requests.
     */
    @Override
    public void onRequestFail(String tag, Throwable throwable) {
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.HomeAutoShowFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.HomeAutoShowFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeAutoShowFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.HomeAutoShowFragment");
    }
}
