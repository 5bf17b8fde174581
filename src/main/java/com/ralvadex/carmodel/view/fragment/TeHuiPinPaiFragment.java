/*
 * Shows a web page in a lazily loaded tab, with pull-to-refresh and a loading overlay.
 * onCreateView inflates and binds the layout and falls back to the base class view if that throws.
 * onViewCreated then connects the overlay, the refresh layout and the page listener, and loads the
 * url argument. The page success and error callbacks clear isLoading, set the overlay status and
 * end any refresh in progress, so reload and onRefresh can load the url again. The request
 * callbacks and the lazy-load hooks do nothing here.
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
import com.ralvadex.carmodel.common.base.BasePresenter;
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
public class TeHuiPinPaiFragment extends BaseLazyFragment implements Loading.LoadingListener, OnRefreshListener {

    public NBSTraceUnit traceUnit;
    @BindView(R2.id.home_bp_web_view)
    HomeWebView mBpWebView;
    @BindView(R2.id.fl_load_content)
    FrameLayout mLoadConent;
    @BindView(R2.id.refresh_view)
    BPRefreshLayout mRefreshView;
    /**
     * Set by reload and cleared by either page callback; it blocks a second reload while one is
     * running. onRefresh neither reads nor sets it.
     */
    private boolean isLoading;
    private Unbinder unbinder;
    private Loading loadingView;
    /**
     * Read from the arguments in onViewCreated; until then it is null, so onRefresh and reload do
     * nothing.
     */
    private String url;

    /**
     * Sets the page title that FragmentEvent maps to this class's simple name, and starts out not
     * selected in its parent.
     */
    public TeHuiPinPaiFragment() {
        setPtitle(FragmentEvent.getValueByKey(this.getClass().getSimpleName()));
        setParentFragmentSelected(false);
    }

    public static TeHuiPinPaiFragment newInstance(String url) {
        TeHuiPinPaiFragment fragment = new TeHuiPinPaiFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return createWebHelper();
    }

    @Override
    public Object getPresenter() {
        return createWebHelper();
    }

    public LazyFragmentWrapper createWebHelper() {
        return new LazyFragmentWrapper(this);
    }

    /**
     * If inflating or binding throws, the base class view is returned and the bound fields stay
     * null, which onViewCreated checks; the NBS end call runs on both paths.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.TeHuiPinPaiFragment", container);
        View view;
        try {
            view = inflater.inflate(R.layout.carmodel_fragment_home_used_car, container, false);
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            View fallbackView = super.onCreateView(inflater, container, savedInstanceState);
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                    "com.ralvadex.carmodel.view.fragment.TeHuiPinPaiFragment");
            return fallbackView;
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.TeHuiPinPaiFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nothing to set up when onCreateView fell back to the base view.
        if (mLoadConent == null || mRefreshView == null || mBpWebView == null) {
            return;
        }
        loadingView = Loading.create(activity, mLoadConent);
        loadingView.setLoadingListener(this);
        mRefreshView.init();
        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setEnableLoadmore(false);

        // Needs the arguments bundle that newInstance sets.
        url = getArguments().getString("url");
        loadUrl();
        // Both page outcomes end the loading state the same way; only the overlay status differs.
        mBpWebView.setListener(new BpWebView.PageListener() {
            @Override
            public void onPageSuccess(WebView view) {
                isLoading = false;
                loadingView.setStatus(Loading.Status.SUCCESS);
                if (mRefreshView != null) {
                    mRefreshView.finishRefresh();
                }
            }

            @Override
            public void onPageError(WebView view) {
                isLoading = false;
                loadingView.setStatus(Loading.Status.ERROR);
                if (mRefreshView != null) {
                    mRefreshView.finishRefresh();
                }
            }
        });
    }

    @Override
    public void showed() {
        setTitleBack(getResources().getColor(R.color.carmodel_c_FFFFFF), true);
    }

    /**
     * Loads only while the web view has no url yet, so a page already loaded is not restarted;
     * onRefresh and reload skip this check.
     */
    public void loadUrl() {
        if (mBpWebView != null && StringUtils.isEmpty(mBpWebView.getUrl())) {
            mBpWebView.loadUrl(url);
        }
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void fetchData() {

    }

    /**
     * When the tab becomes hidden, hides the keyboard, unless there is no activity or it is
     * finishing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                DensityUtils2.hideKeyboard(getActivity());
            }
        }
    }

    /**
     * unbinder is null when onCreateView fell back to the base view, hence the check.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Pull-to-refresh always reloads the url, even if a page is already shown.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (!StringUtils.isEmpty(url) && mBpWebView != null) {
            mBpWebView.loadUrl(url);
        }
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * Ignores the status passed in; it retries only with a url, a web view and no load already
     * running.
     */
    @Override
    public void reload(Loading.Status status) {
        if (!StringUtils.isEmpty(url) && mBpWebView != null && !isLoading) {
            loadingView.setStatus(Loading.Status.START);
            isLoading = true;
            mBpWebView.loadUrl(url);
        }
    }

    /**
     * The NBS tracing calls wrap each lifecycle step for instrumentation.
     */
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
    public void onRequestFail(String key, Throwable throwable) {}

    @Override
    public void onRequestStart(String key) {}

    @Override
    public void onRequestSuccess(String key, Object result) {}

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.TeHuiPinPaiFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.TeHuiPinPaiFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.TeHuiPinPaiFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.TeHuiPinPaiFragment");
    }
}
