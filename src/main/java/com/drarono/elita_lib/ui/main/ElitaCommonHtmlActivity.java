/*
 * Shows a single web page whose address arrives in the "url" extra, under a transparent title bar
 * whose back icon acts like the system back key. initView sets up the title bar, then the
 * WebView's settings and clients, and calls loadUrl last so all of them apply to the first page
 * load. The lifecycle and key methods only surround their super calls with tracing-agent hooks.
 */
package com.drarono.elita_lib.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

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
import com.drarono.elita_lib.ui.base.activity.ElitaBaseActivity;

/**
 * 通用H5页面
 */
@NBSInstrumented
public class ElitaCommonHtmlActivity extends ElitaBaseActivity {

    @BindView(R2.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R2.id.elita_common_web_view)
    WebView mCommonWebView;

    /**
     * The url is stored unchanged under the "url" key that initView reads back.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ElitaCommonHtmlActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_elita_common_html;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initView() {
        initTitleBar();
        // No default is applied, so if the extra is absent, loadUrl below receives null.
        String url = getIntent().getStringExtra("url");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // links to another app.
        NBSWebLoadInstrument.setWebViewClient(mCommonWebView, new WebViewClient());

        //允许H5访问数据库
        mCommonWebView.getSettings().setDatabaseEnabled(true);
        WebSettings webSettings = mCommonWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//启用js
        //允许WebView程序访问file://目录下的内容
        mCommonWebView.getSettings().setAllowFileAccess(true);

        //禁止file://页面中的js访问其他file://内容
        mCommonWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        //禁止file://页面中的js访问任意来源
        mCommonWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Lets page scripts call window.open without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //滚动条覆盖在内容之上
        mCommonWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // On Lollipop and later, the second call overrides the first, so compatibility mode is the
        // one in effect: some insecure subresources, such as images, may load on a secure page.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.LOAD_NORMAL);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //适配
        }

        //启用js代码
        mCommonWebView.getSettings().setJavaScriptEnabled(true);
        // The alert override only defers to the default, which returns false, so the WebView shows
        // its standard alert dialog.
        mCommonWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        // Loading comes last so that every setting and client above is already in place for the
        // first request.
        mCommonWebView.loadUrl(url);
    }

    private void initTitleBar() {
        mTitleBar.setLefeImage(R.drawable.elita_ic_back);
        // A transparent background lets the content behind the bar show through.
        mTitleBar.setBgColor(Color.TRANSPARENT);
        mTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit hooks surround the back action so the tracing agent records
                // the click.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

	public NBSTraceUnit _nbs_trace;

	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}
	
	/**
	 * Unlike the other lifecycle methods, this one needs no end mark; it only reports the stop
	 * before calling super.
	 */
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
