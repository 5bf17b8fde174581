/*
 * A FrameLayout that inflates a layout holding a progress bar and a BpWebView, binds both with
 * ButterKnife, and hands the progress bar to the web view along with a page listener whose success
 * and error callbacks do nothing.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.webview.BpWebView;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;

public class WebViewContainer extends FrameLayout {
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.web_view)
    BpWebView mWebView;

    public WebViewContainer(@NonNull Context context) {
        super(context);
        init(context);
    }

    public WebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this right after super. ButterKnife.bind has to follow inflate,
     * because the bound fields are looked up among the inflated children and stay null before
     * that.
     */
    private void init(Context context) {
        inflate(getContext(), R.layout.news_view_webview_container, this);
        ButterKnife.bind(this);
        mWebView.setProgressBar(progressBar);
        mWebView.setListener(new BpWebView.PageListener() {
            @Override
            public void onPageError(WebView view) {

            }

            @Override
            public void onPageSuccess(WebView view) {
            }
        });
    }

    /**
     * Forwards the url only once the web view field is bound; before init it is null and the call
     * is skipped.
     */
    private void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }
}
