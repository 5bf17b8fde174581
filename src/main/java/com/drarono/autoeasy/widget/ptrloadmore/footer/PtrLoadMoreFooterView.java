/*
 * Footer view for load-more that inflates its layout once and switches between two states asked
 * for by the list layout. One is a loading state with the progress bar visible, the other a
 * click-to-load state with the bar hidden. Only the click state installs a click listener, so taps
 * do nothing while loading.
 */
package com.drarono.autoeasy.widget.ptrloadmore.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.ptrloadmore.PtrLoadMoreUIHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrLoadMoreFooterView extends RelativeLayout implements PtrLoadMoreUIHandler {

    private static final String STR_LOADING = "正在载入...";

    private static final String STR_CLICK = "点击载入更多";

    private ProgressBar mProgressBar;

    private TextView mTextView;

    public PtrLoadMoreFooterView(Context context) {
        super(context);

        init();
    }

    public PtrLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public PtrLoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * Each constructor calls this, so the progress bar and text view are found before either state
     * method runs.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_news_listview_footer, this, true);

        mProgressBar = (ProgressBar) findViewById(R.id.root_video_loadmore_progressbar);
        mTextView = (TextView) findViewById(R.id.root_video_loadmore_txt);
    }

    @Override
    public void onUILoading(PtrFrameLayout frame) {
        // Clearing the listener means a tap during loading triggers nothing.
        setOnClickListener(null);
        mProgressBar.setVisibility(View.VISIBLE);
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText(STR_LOADING);
    }

    @Override
    public void onUIClick(PtrFrameLayout frame, OnClickListener clickListener) {
        // The given listener receives taps anywhere on the footer view.
        setOnClickListener(clickListener);
        mProgressBar.setVisibility(View.GONE);
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText(STR_CLICK);
    }
}
