/*
 * Shows a rewards web page in a WebView under a title bar whose left button acts as back. launch
 * passes the address in an intent extra; onCreate binds the views, and initWebView reads that
 * extra, appends the device uuid and the share flag, and loads the page. Page script calls getData
 * through the bridge named "Android". A non-null share type sets the flag, sends a broadcast
 * carrying the share type and an image address, and reloads the page with the flag now true. The
 * lifecycle overrides wrap their super calls in tracing instrumentation.
 */
package com.drarono.elita_lib.ui.rewards;

import share.DeviceIds;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.R2;
import com.drarono.elita_lib.common.widget.TitleBar;

@NBSInstrumented
public class RewardsEventActivity extends AppCompatActivity {

    /**
     * Action of the broadcast that getData sends when the page asks to share.
     */
    public static String priceReceiverAction="com.drarono.price.receiver";
    private static final String logTag="RewardsEventActivity";
    public NBSTraceUnit _nbs_trace;
    private Unbinder unbinder;
    @BindView(R2.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R2.id.elita_web_view)
    WebView mWebView;
    /**
     * url is read once from the launch extra and uuid from DeviceIds; the bridge reuses both to
     * rebuild the same address on reload.
     */
    private String url;
    private String uuid;
    /**
     * Sent to the page as the fenxiang parameter; it starts false, and the first non-null share
     * request sets it to true for the rest of this activity instance.
     */
    private boolean shared=false;
    private Intent shareIntent;

    @RequiresApi(api = 16)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elita_activity_rewards_event);
        // Binding has to run before initWebView, because initWebView uses mTitleBar and mWebView
        // at once.
        unbinder = ButterKnife.bind(this);
        initWebView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The extra key here must match the one initWebView reads, or url comes back null.
     */
    public static void launch(Activity activity, String url){
        Intent intent=new Intent(activity,RewardsEventActivity.class);
        intent.putExtra("REWARDS_EVENT_URL",url);
        activity.startActivity(intent);
    }

    @RequiresApi(api = 16)
    protected void initWebView() {
        initTitleBar();
        // Without the extra, url is null and string concatenation makes the loaded address begin
        // with the text "null".
        url = getIntent().getStringExtra("REWARDS_EVENT_URL");
        uuid= DeviceIds.getUuid();

        NBSWebLoadInstrument.setWebViewClient(mWebView,new WebViewClient());

        mWebView.getSettings().setDatabaseEnabled(true);

        WebSettings settings = mWebView.getSettings();
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        // Page script reaches this object under the name "Android"; getData is its only annotated
        // method.
        mWebView.addJavascriptInterface(new JavascriptBridge (), "Android");

        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(settings.MIXED_CONTENT_ALWAYS_ALLOW);
            settings.setMixedContentMode(settings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // Parameters are joined with "&", so url must already carry a query string; for example
        // "a?id=1" loads as "a?id=1&uuid=<uuid>&fenxiang=false".
        mWebView.loadUrl(url+"&uuid="+uuid+"&fenxiang="+shared);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        mTitleBar.setLefeImage(R.drawable.elita_xiaoai_arrow_left_nor);
        // 0x00000000 is fully transparent ARGB, so the page shows through the title bar.
        mTitleBar.setBgColor(0x00000000);
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset make a repeated call harmless, since the binding's unbind
        // throws if called twice.
        if(unbinder!=null){
            unbinder.unbind();
            unbinder=null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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

    /**
     * Methods called from page script run on a WebView background thread, not the UI thread.
     */
    class JavascriptBridge{
        @JavascriptInterface
        @SuppressLint("WrongConstant")
        public void getData(String shareType){
            // A null share type leaves the flag, the broadcast and the page unchanged.
            if (shareType!=null){
                shared=true;
                shareIntent=new Intent(priceReceiverAction);
                shareIntent.setComponent(new ComponentName("com.drarono.price","com.drarono.price.receiver.AiShareReceiver"));
                shareIntent.setPackage("com.drarono.elita_lib");


                shareIntent.putExtra("shareType",shareType);
                shareIntent.putExtra("shareUrl","http://d2.example/ai20/activity_picture.jpeg");
                RewardsEventActivity.this.sendBroadcast(shareIntent);

                // The WebView must be touched on its UI thread, so the reload is posted to the
                // view rather than run from the bridge thread.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        // On this reload the fenxiang parameter is true, which tells the page that
                        // a share was requested.
                        mWebView.loadUrl(url+"&uuid="+uuid+"&fenxiang="+shared);
                    }
                });
            }
        }
    }
}
