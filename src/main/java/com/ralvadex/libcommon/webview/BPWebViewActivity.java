package com.ralvadex.libcommon.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvadex.libcommon.BPBaseActivity;

import presenter.WebActionListener;

/**
 * The common web page (route "ralvadex.yicheapp://drarono.app/comm.webview?url=..."): a
 * BpWebViewFragment showing the url extra, under the app's title bar with the page's title. Page
 * type 1 allows zooming. Back (the bar's or the phone's) goes back in the page's history before it
 * closes the screen.
 */
public class BPWebViewActivity extends BPBaseActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TYPE = "type";
    public static final int TYPE_ZOOM = 1;

    private BpWebViewFragment fragment;

    public static Intent buildIntent(Context context, String url, int type) {
        Intent intent = new Intent(context, BPWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TYPE, type);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void open(Context context, String url) {
        open(context, url, 0);
    }

    public static void open(Context context, String url, int type) {
        if (context == null || TextUtils.isEmpty(url)) return;
        context.startActivity(buildIntent(context, url, type));
    }

    public static void launch(Context context, String url) {
        open(context, url);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        titleStyle();
        String url = getIntent().getStringExtra(EXTRA_URL);
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        fragment = type == TYPE_ZOOM ? BpWebViewFragment.newZoomInstance(url) : BpWebViewFragment.newInstance(url);
        fragment.setPageCallback(new WebActionListener() {
            @Override
            public void onTitleChanged(String title) {
                getTitlebar().setTitle(title);
            }

            @Override
            public void onUrlResult(String url) {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
            }
        });
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.isAdded()) {
            fragment.handleBack();
        } else {
            super.onBackPressed();
        }
    }
}
