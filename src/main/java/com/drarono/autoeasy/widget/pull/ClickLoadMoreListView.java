/*
 * Pull-to-refresh list whose next page is loaded by tapping a footer row, not by scrolling to the
 * end. setClickLoadMoreEnable adds or removes that footer and puts it in its "click" state. A tap
 * switches the footer to "loading" and calls the refresh listener's onPullUpToRefresh.
 * loadMoreComplete, or any onRefreshComplete, removes the footer again. So after each page the
 * caller must call setClickLoadMoreEnable(true) to offer the next one.
 */
package com.drarono.autoeasy.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;

/**
 * @description:点击加载的ListView
 */
@NBSInstrumented
public class ClickLoadMoreListView extends PullToRefreshListView implements View.OnClickListener {

    private static final String STR_CLICK = "点击载入更多";
    private static final String STR_LOADING = "正在载入...";
    private View mFooterView;
    private TextView mTextView;
    private ProgressBar mProgressBar;
    /**
     * mHasFooter records whether the footer is in the list, so it is never added twice or removed
     * when absent.
     */
    private boolean mIsLoading, mHasFooter;

    public ClickLoadMoreListView(Context context) {
        super(context);
        init();
    }

    public ClickLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClickLoadMoreListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
        init();
    }

    public ClickLoadMoreListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        init();
    }

    private void init() {

        LoadingLayout loadingLayout = getHeaderLayout();
        loadingLayout.setPullLabel(getContext().getString(R.string.pull_to_refresh_pull_label));
        loadingLayout.setReleaseLabel(getContext().getString(R.string.pull_to_refresh_release_label));
        loadingLayout.setRefreshingLabel(getContext().getString(R.string.pull_to_refresh_refreshing_label));
        // The footer is inflated with no parent, so it gets AbsListView layout params here to size
        // correctly as a list footer.
        mFooterView = View.inflate(getContext(), R.layout.layout_click_load_more_footer, null);
        mFooterView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mProgressBar = (ProgressBar) mFooterView.findViewById(R.id.progress_bar);
        mTextView = (TextView) mFooterView.findViewById(R.id.text_view);

    }

    /**
     * 手动刷新
     */
    public void autoRefresh() {
        // Posted to the view's queue, so setRefreshing runs on the UI thread about 100 ms later,
        // not during the caller's own call.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing();
            }
        }, 100);
    }

    /**
     * 显示点击加载更多
     */
    public void setClickLoadMoreEnable(boolean enable) {
        if (enable) {
            if (!mHasFooter) {
                getRefreshableView().addFooterView(mFooterView);
                mHasFooter = true;
            }
            // Runs even when the footer is already present, which puts a footer left in "loading"
            // state back to "click" and restores its tap listener.
            onUIClick();
        } else {
            if (mHasFooter) {
                getRefreshableView().removeFooterView(mFooterView);
                mHasFooter = false;
            }
        }
    }

    /**
     * 加载更多完毕
     */
    public void loadMoreComplete() {
        setClickLoadMoreEnable(false);
        mIsLoading = false;
    }


    /**
     * Load-more state is cleared before the library finishes the refresh, so finishing either a
     * pull-down or a footer load removes the footer.
     */
    @Override
    public void onRefreshComplete() {
        loadMoreComplete();
        super.onRefreshComplete();
    }


    /**
     * 切换到加载更多界面
     */
    private void onUILoading() {

        // The tap listener is taken off while loading, so repeated taps cannot send a second
        // request until onUIClick restores it.
        mFooterView.setOnClickListener(null);
        mProgressBar.setVisibility(View.VISIBLE);
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText(STR_LOADING);

    }

    /**
     * 切换到点击加载界面
     */
    private void onUIClick() {

        mFooterView.setOnClickListener(this);
        mProgressBar.setVisibility(View.GONE);
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText(STR_CLICK);

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == mFooterView) {
            mIsLoading = true;
            onUILoading();
            // With no refresh listener the footer still shows "loading" and stays that way until
            // loadMoreComplete or onRefreshComplete is called.
            if (getOnRefreshListener() != null) {
                getOnRefreshListener().onPullUpToRefresh(this);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 设置刷新时间
     */
    public void setRefreshTime(long millisecond) {
        getHeaderLayout().setLastUpdatedMilliseconds(millisecond);
    }

    public void setRefreshTime(String millisecond) {
        getHeaderLayout().setLastUpdatedMilliseconds(millisecond);
    }


}
