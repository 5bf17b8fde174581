/*
 * Adds bottom paging to a pull-to-refresh list through a footer row. init relabels the pull
 * header, inflates the footer and registers this view as its own last-item listener.
 * setEndLoadEnable(true) attaches the footer once, tracked by hasFooter, in its loading style.
 * false turns it into a tap-to-retry failure row when offline, or removes it when online. When the
 * last item shows, the refresh listener's onPullUpToRefresh runs only if paging is enabled and no
 * page load is pending. onRefreshComplete clears the pending flag and disables paging, so a caller
 * with more pages must call setEndLoadEnable(true) again after each completion.
 */
package com.drarono.autoeasy.module.news.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.changeskin.SkinManager;

@NBSInstrumented
public class DynamicLoadMoreListView extends PullToRefreshListView implements View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener {

    private View mFooterView;
    private ProgressBar mProgressBar;
    private TextView mTextView;
    private ImageView mImageView;
    /**
     * True while mFooterView is attached to the inner ListView; it keeps the footer from being
     * added twice.
     */
    private boolean hasFooter;
    /**
     * True when another page may be loaded; set only through setEndLoadEnable.
     */
    private boolean isLoadNextPage;
    /**
     * Set when a bottom load is fired and cleared in onRefreshComplete, so repeated last-item
     * callbacks during one load do not fire again.
     */
    private boolean isRefreshing;

    public DynamicLoadMoreListView(Context context) {
        super(context);
        init();
    }

    public DynamicLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DynamicLoadMoreListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        init();
    }

    public DynamicLoadMoreListView(Context context, Mode mode) {
        super(context, mode);
        init();
    }

    private void init() {
        LoadingLayout loadingLayout = getHeaderLayout();
        loadingLayout.setPullLabel(getContext().getString(R.string.pull_from_down));
        loadingLayout.setReleaseLabel(getContext().getString(R.string.pull_let_go_down));
        loadingLayout.setRefreshingLabel(getContext().getString(R.string.pull_load));
        mFooterView = View.inflate(getContext(), R.layout.include_subjoin_more,null);
        // Inflated with no parent, the footer has no layout params; these make it full width and
        // as tall as its content.
        mFooterView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mProgressBar = (ProgressBar)mFooterView.findViewById(R.id.pb_more);
        mTextView = (TextView)mFooterView.findViewById(R.id.tv_more);
        mImageView = (ImageView)mFooterView.findViewById(R.id.fail_image);
        // Registering itself makes onLastItemVisible below the source of page loads.
        setOnLastItemVisibleListener(this);
    }

    /**
     * 自动刷新
     */
    public void autoRefresh(){
        // Calls setRefreshing 100 ms later on the UI thread; any Throwable it raises is printed
        // and not passed on.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DynamicLoadMoreListView.this.setRefreshing();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    /**
     * true means more pages remain and shows the loading footer; false goes to the no-more or
     * failure handling.
     */
    public void setEndLoadEnable(boolean end){
        isLoadNextPage = end;
        if(isLoadNextPage){
            showLoadMoreView();
        }else{
            showNoMoreView();
        }
    }
    private void showLoadMoreView(){
        if(!hasFooter){
            // Added to the inner ListView, not to this wrapper, and only when not yet attached.
            getRefreshableView().addFooterView(mFooterView);
            hasFooter = true;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        mImageView.setVisibility(View.GONE);
        mTextView.setText(R.string.loading);
        mTextView.setTextColor(SkinManager.getInstance().getColor(R.color.font_grey_27));
        mFooterView.setBackgroundColor(Color.TRANSPARENT);
        // Drops any retry listener left from the failure state, so the loading row does not react
        // to taps.
        mFooterView.setOnClickListener(null);
    }
    private void showNoMoreView(){
        // With no footer attached, nothing changes. Without a network, the footer becomes a
        // tap-to-retry failed row; with one, it is removed.
        if(hasFooter){
            // 有网络时移除
            if(!NetworkUtils.isNetworkAvailable()){
                mProgressBar.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);
                mFooterView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.content_back));
                mTextView.setText(R.string.fail_to_load);
                mTextView.setTextColor(SkinManager.getInstance().getColor(R.color.font_black));
                // Only in this offline failure state does a tap on the footer reach onClick.
                mFooterView.setOnClickListener(this);
            }else{
                getRefreshableView().removeFooterView(mFooterView);
                hasFooter = false;
            }
        }
    }
    private void onEndLoadCompeleted() {
        // Paging is switched off here, so it stays off until the caller enables it again.
        setEndLoadEnable(false);
        isRefreshing = false;
    }

    @Override
    public void onRefreshComplete() {
        // Local paging state is reset before the library finishes its own refresh handling.
        onEndLoadCompeleted();
        super.onRefreshComplete();
    }

    /**
     * 滑动到底部加载
     */
    @Override
    public void onLastItemVisible() {
        // For example, with paging on, two last-item callbacks in one scroll: the first sets
        // isRefreshing and calls onPullUpToRefresh; the second sees the flag and does nothing
        // until onRefreshComplete.
        if(getOnRefreshListener() != null && isLoadNextPage && !isRefreshing){
            isRefreshing = true;
            getOnRefreshListener().onPullUpToRefresh(this);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // Only the footer in its failure state has this listener, so a tap there retries through
        // autoRefresh.
        if(v == mFooterView){
            autoRefresh();
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
