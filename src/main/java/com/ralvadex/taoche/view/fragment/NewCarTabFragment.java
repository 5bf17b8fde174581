/*
 * Shows a web page as a tab inside a pull-to-refresh layout, with a status view placed above it
 * when the host activity is a BPBaseActivity. onCreateView builds the wrapper and binds the views.
 * onViewCreated then sets up refreshing, loads the start page and installs a page listener.
 * homeUrl is shared state: the listener writes each successfully loaded URL into it, and onRefresh
 * reloads from it. onKeyDown steps back through the web view's history before letting the back key
 * through.
 */
package com.ralvadex.taoche.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.webview.BpWebView;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.common.BaseCarModelFragment;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.widget.home.HomeWebView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@NBSInstrumented
public class NewCarTabFragment extends BaseCarModelFragment implements OnRefreshListener {
    @BindView(2131492878)
    HomeWebView mBpWebView;
    @BindView(2131492883)
    BPRefreshLayout mRefreshView;
    /**
     * Starting page. After each successful load it is replaced by the web view's current URL, so a
     * refresh reloads the page the user is on.
     */
    private String homeUrl = "https://car.m.autoportal.example?WT.mc_id=ershoucheapp";
    /**
     * Set only when onCreateView succeeds. On the fallback path it stays null, and onDestroyView
     * then skips unbinding.
     */
    private Unbinder unbinder;
    public NBSTraceUnit traceUnit;

    @Override
    public BasePresenter createPresenter() {
        // getPresenter() returns null here, so there is no presenter.
        return this.getPresenter();
    }

    public static BPBaseFragment newInstance() {
        return new NewCarTabFragment();
    }

    public NewCarTabFragment() {
        this.setPtitle("xincheye");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every exit path below calls fragmentOnCreateViewEnd, so each begin is matched by an end.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.taoche.view.fragment.NewCarTabFragment", container);
        View result;
        try {
            // Inflated without a parent; its width and height come from the addView call below
            // instead.
            View content = inflater.inflate(R.layout.taoche_fragment_new_car, null);
            // Vertical, so the status view sits above the page content.
            LinearLayout layout = new LinearLayout(this.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            // The status view is added only for this activity type. Index 0 puts it first in the
            // vertical stack.
            if (this.getActivity() instanceof BPBaseActivity) {
                layout.addView(((BPBaseActivity) this.getActivity()).getStatusView(), 0);
            }

            // MATCH_PARENT for width and height, so the content fills the rest of the wrapper.
            layout.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Binding against the wrapper finds the @BindView fields inside the inflated content,
            // since it is a child of layout.
            this.unbinder = ButterKnife.bind(this, layout);
            result = layout;
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception, the superclass view is returned and nothing is bound here.
            View fallback = super.onCreateView(inflater, container, savedInstanceState);
            NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.taoche.view.fragment.NewCarTabFragment");
            return fallback;
        }

        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.taoche.view.fragment.NewCarTabFragment");
        return result;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh view is initialised before the listener is attached and load-more is turned
        // off, so only pull-to-refresh triggers onRefresh.
        this.mRefreshView.init();
        this.mRefreshView.setOnRefreshListener(this);
        this.mRefreshView.setEnableLoadmore(false);
        this.loadUrl();
        this.mBpWebView.setListener(new BpWebView.PageListener() {
            @Override
            public void onPageSuccess(WebView webView) {
                // ButterKnife's unbind nulls bound fields in onDestroyView, so a page callback
                // arriving afterwards touches nothing.
                if (NewCarTabFragment.this.mRefreshView != null) {
                    NewCarTabFragment.this.homeUrl = webView.getUrl();
                    // The refresh indicator started by onRefresh is stopped here on success, and
                    // in onPageError on failure.
                    NewCarTabFragment.this.mRefreshView.finishRefresh();
                }

            }

            @Override
            public void onPageError(WebView webView) {
                if (NewCarTabFragment.this.mRefreshView != null) {
                    NewCarTabFragment.this.mRefreshView.finishRefresh();
                }

            }
        });
    }

    /**
     * Loads homeUrl only while the web view has no URL yet, so repeated calls do not reload a page
     * already shown.
     */
    public void loadUrl() {
        if (this.mBpWebView != null && StringUtils.isEmpty(this.mBpWebView.getUrl())) {
            this.mBpWebView.loadPage(this.homeUrl);
        }
    }

    @Override
    public void onReSelected() {
        super.onReSelected();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: if the user followed two links, the first two back presses go back through the
        // web pages and return true; once canGoBack is false, it returns false so the caller
        // handles back.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.mBpWebView != null && this.mBpWebView.canGoBack()) {
            this.mBpWebView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Reloads the last successfully loaded URL, or the starting one before any success. The
        // refresh finishes in the page listener set up in onViewCreated.
        if (!StringUtils.isEmpty(this.homeUrl) && this.mBpWebView != null) {
            this.mBpWebView.loadPage(this.homeUrl);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onCreateView took the fallback path, which never bound anything.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * The request callbacks are empty; the page content arrives through the web view's page
     * listener instead.
     */
    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
    }

    @Override
    public void onRequestFail(String tag, Throwable error) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create phase ends after it, so the whole
        // call is measured.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause is reported before super.onPause, together with whether the fragment is
        // visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The begin and end calls bracket super.onResume, in the same way as onStart below.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.taoche.view.fragment.NewCarTabFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.taoche.view.fragment.NewCarTabFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.taoche.view.fragment.NewCarTabFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.taoche.view.fragment.NewCarTabFragment");
    }
}
