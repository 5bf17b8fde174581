/*
 * Shows a full-screen landscape web page whose address is passed as the url extra or reached
 * through the router path. onCreate hides the title, status and navigation bars before the content
 * is set, then URL-decodes the address, appends app and user parameters and loads it into a
 * zoomable web view with a progress bar. The back icon finishes the activity, and a keyboard
 * resize helper is attached on create and detached on destroy. The request and page callbacks it
 * implements take no action.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.WebActionListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.utils.KeyboardResizeHelper;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StatusBarUtils;
import com.ralvadex.libcommon.webview.BpZoomWebView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * The router path lets other modules open this screen without the class; newIntent builds the same
 * request directly with the url extra.
 */
@ActivityRouter(path = "xuanche/abbrcar",desc = "3d看车", group = "draronoApp")
@NBSInstrumented
public class LandscapeH5Activity extends BaseCarModelActivity implements WebActionListener {

    @IntentParam(value = "url")
    String url;
    public NBSTraceUnit _nbs_trace;

    /**
     * The activity runs without a presenter, since createBasePresenter returns null.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return createBasePresenter();
    }

    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, LandscapeH5Activity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());//埋点使用
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_web_view_landscape);
        // The back icon is the screen's own exit, since the title bar is hidden.
        findViewById(R.id.carmodel_iv_back).setOnClickListener(view -> onBackClicked(view));
        // Decoding must come before initWebView appends parameters; otherwise the appended values
        // would be decoded too. Example: "a%3Db" becomes "a=b".
        decodeUrl();
        initWebView();
        StatusBarUtils.setImmersive(this);
        KeyboardResizeHelper.assistActivity(this).attach();
        NBSAppInstrumentation.activityCreateEndIns();
    }



    final void onBackClicked(View v) {
        finish();
    }

    private void decodeUrl() {
        // A null url is left as is, and initWebView then loads nothing.
        if (url == null) return;
        try {
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardResizeHelper.assistActivity(this).detach();
    }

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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initWebView() {
        BpZoomWebView bpZoomWebView = (BpZoomWebView) this.findViewById(R.id.carmodel_bp_web_view);
        // Page events go to this activity's WebActionListener methods.
        bpZoomWebView.setPageCallback(this);
        bpZoomWebView.setProgressBar((ProgressBar) this.findViewById(R.id.carmodel_webview_progressBar));
        // The title height is the status bar height in dp plus 22; for example, if px2dip gives
        // 24, the page receives btnCenterY=46.
        int titleHeight = ResourceUtils.px2dip(this, ResourceUtils.getStatusBarHeight()) + 22;
        if (!TextUtils.isEmpty(this.url)) {
            // Every parameter starts with "&" and none with "?", so they extend the query string
            // of the decoded url; the phone number and user name come from ModuleRouter for this
            // context.
            this.url += ("&app_ver=" + AppInfo2.getInstance().getVersionName() + "&btnCenterY=" + titleHeight + "&phoneNumber=" + ModuleRouter.getCluesSaveMobile(this) + "&userName=" + ModuleRouter.getCluesSaveUserName(this));
            bpZoomWebView.loadPage(this.url);
        }
    }

    public BasePresenter createBasePresenter() {
        return null;
    }

    /**
     * Page callbacks ignore their arguments; the page runs without feedback to the activity.
     */
    @Override
    public void onUrlResult(String url) {

    }

    @Override
    public void onVisibilityChanged(boolean isShow) {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onClose() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs the key press for instrumentation, then keeps the default key handling, including
        // back.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
