/*
 * Shows one page in a BpWebView inside a fragment and decides what the back action does.
 * newInstance and newZoomInstance put url and zoom in the arguments, Router.injectParams copies
 * them into fields in onCreateView, and zoom picks the layout. onActivityCreated finds the view
 * and progress bar, starts the load and attaches the callbacks, so webView is set from then until
 * onDestroy tears down the view's bridge. NBSFragmentSession and NBSTraceEngine calls bracket the
 * lifecycle methods.
 */
package com.ralvadex.libcommon.webview;

import presenter.CommonModuleJs;
import presenter.WebActionListener;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.R;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.router.Router;

@NBSInstrumented
public class BpWebViewFragment extends BPBaseFragment {

    /**
     * Filled by Router.injectParams from the argument key "url"; setUrl overwrites it.
     */
    @IntentParam(value = "url")
    String url;

    public NBSTraceUnit traceUnit;

    /**
     * Only chooses the zoom layout; touch interception is switched on separately through
     * enableZoom.
     */
    @IntentParam(value = "zoom")
    boolean zoom;



    private BpWebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.libcommon.webview.BpWebViewFragment", container);
        // Must run before the inflate, because zoom decides which layout is used.
        Router.injectParams(this);
        View view = inflater.inflate(zoom ? R.layout.common_fragment_zoom_webview : R.layout.common_fragment_webview, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.libcommon.webview.BpWebViewFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webView = (BpWebView) getView().findViewById(R.id.webview);
        progressBar = (ProgressBar) getView().findViewById(R.id.progressBar);
        webView.setProgressBar(progressBar);
        // Loads the injected url; touch interception follows only if enableZoom was called before
        // this point.
        webView.loadPage(url);
        if(zoomRequested){
            webView.enableTouchIntercept();
        }
        if(pageCallback != null){
            webView.setPageCallback(pageCallback);
        }
        // The wrapper reads the fragment's listener at each call, so setListener works before or
        // after the view exists.
        webView.setListener(new BpWebView.PageListener() {
            @Override
            public void onPageSuccess(WebView webView) {
                if (listener != null) {
                    listener.onPageSuccess(webView);
                }
            }

            @Override
            public void onPageError(WebView webView) {
                if (listener != null) {
                    listener.onPageError(webView);
                }
            }
        });
    }

    public static BpWebViewFragment newInstance(String url) {
        BpWebViewFragment fragment = new BpWebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }
    public static BpWebViewFragment newZoomInstance(String url) {
        BpWebViewFragment fragment = new BpWebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("zoom",true);
        fragment.setArguments(args);
        return fragment;
    }

    private ProgressBar progressBar;

    private WebActionListener pageCallback;

    public void setPageCallback(WebActionListener pageCallback) {
        // Kept in the field for onActivityCreated and also passed on when the view already exists,
        // so the call order does not matter.
        this.pageCallback = pageCallback;
        if(webView!=null){
            webView.setPageCallback(pageCallback);
        }
    }

    /**
     * Checks in order: a needIntercept tag hands the back action to the page script, a
     * backClosePage tag closes the activity, a blank or EMPTY URL closes it, and then history
     * decides between going back and closing. Call it only while webView is set; both tags must
     * hold Boolean values when present.
     */
    public void handleBack() {
        Object needIntercept = webView.getTag(R.id.needIntercept);
        if (needIntercept != null && (boolean) needIntercept) {
            CommonModuleJs.notifyBackIntercept(webView);
            return;
        }
        Object closePage = webView.getTag(R.id.backClosePage);
        if (closePage != null && (boolean) closePage) {
            finishParentActivity();
            return;
        }
        if (DensityUtils2.isEmpty(webView.getUrl()) || webView.getUrl().equals(BpWebView.EMPTY)) {
            finishParentActivity();
            return;
        }
        // goBackPage relies on this check to guarantee that a previous history entry exists.
        if (canGoBackInHistory()) {
            this.goBackPage();
        } else {
            finishParentActivity();
        }
    }

    /**
     * A prefix marking history entries that the back action steps over or refuses to return to.
     */
    final String tenpayUrl = "https://wx.tenpay.com";

    private boolean stateFlag = false;

    /**
     * True when the WebView can go back, except when there are exactly two entries and the first
     * starts with tenpayUrl; for example, entries [tenpayUrl page, current] give false, so
     * handleBack closes the activity.
     */
    boolean canGoBackInHistory() {
        boolean disable = false;
        if (webView != null && webView.canGoBack()) {
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            if (webBackForwardList != null && webBackForwardList.getSize() == 2) {
                String firstUrl = webBackForwardList.getItemAtIndex(0).getUrl();
                disable = !DensityUtils2.isEmpty(firstUrl) && firstUrl.startsWith(tenpayUrl) ? disable : true;//第一个为腾讯支付URL，不能返回上一级
            } else {
                disable = true;
            }
        }
        return disable;
    }

    private void finishParentActivity() {
        Activity parent = getParentActivity();
        if (parent != null && !parent.isFinishing()) {
            parent.finish();
        }
    }


    /**
     * go back to previous page
     */
    protected final void goBackPage() {
        if (webView != null) {
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            // When the previous entry starts with tenpayUrl, the offset nextIndex - current - 1 is
            // always -2; for example, from current 3 it lands on entry 1, stepping over entry 2.
            int nextIndex = webBackForwardList.getCurrentIndex() - 1;
            String nextUrl = webBackForwardList.getItemAtIndex(nextIndex).getUrl();
            boolean jumpThird = !DensityUtils2.isEmpty(nextUrl) && nextUrl.startsWith(tenpayUrl) ? true : false;//第一个为腾讯支付URL，不能返回上一级
            if (jumpThird) {
                webView.goBackOrForward(nextIndex - webBackForwardList.getCurrentIndex() - 1);
            } else {
                webView.goBack();
            }

        }
        if (pageCallback != null) {
            // Reported after every call, including when webView is null.
            pageCallback.onVisibilityChanged(true);
        }
    }

    /**
     * Ignored before the view exists, when the url comes only from the arguments.
     */
    public void setUrl(String url) {
        if (webView != null) {
            this.url = url;
            webView.loadPage(url);
        }
    }

    public void enableZoom() {
        this.zoomRequested=true;
    }

    /**
     * Returns the last url from the arguments or setUrl, not the page the WebView shows now.
     */
    public String getUrl2() {
        return url;
    }

    public String getPageTitle() {
        if (webView != null) {
            return webView.getTitle();
        }
        return BpWebView.EMPTY;
    }

    public void setListener(BpWebView.PageListener listener) {
        this.listener = listener;
    }

    private BpWebView.PageListener listener;
    /**
     * Set by enableZoom, and it must be true before onActivityCreated for touch interception to
     * start.
     */
    private boolean zoomRequested;

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.libcommon.webview.BpWebViewFragment");
        super.onResume();
        if (webView != null) {
            // Each resume asks CommonModuleJs to flush pending callbacks into the page.
            CommonModuleJs.flushPendingCallbacks(webView);
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.libcommon.webview.BpWebViewFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // showLoading destroys the view's bridge helper and drops its listener; clearing the
            // field then makes later setUrl, setPageCallback and getPageTitle calls skip the view.
            webView.showLoading();
        }
        webView = null;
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
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.libcommon.webview.BpWebViewFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.libcommon.webview.BpWebViewFragment");
    }
}
