/*
 * Adds a "load more" footer to the pull-to-refresh list, next to the usual pull-down refresh. init
 * inflates the footer once, and setLoadMoreEnable attaches or detaches it, with mHasFooter
 * preventing a double add or remove. Reaching the last item or tapping the footer switches it to
 * its loading look and calls the refresh listener's onPullUpToRefresh. onRefreshComplete turns
 * load-more off again, so callers must re-enable it after each refresh that leaves more to fetch.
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
 * 通用加载加载Listview
 */
@NBSInstrumented
public class LoadMoreListView extends PullToRefreshListView implements
		View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener {

	/**
	 * Footer text while a load is running; STR_CLICK is shown when the footer is idle and
	 * tappable.
	 */
	private static final String STR_LOADING = "正在载入...";
	private static final String STR_CLICK = "加载更多";

	private View mFooterView;
	private ProgressBar mProgressBar;
	private TextView mTextView;

	/**
	 * mHasFooter tracks whether mFooterView is attached, mIsLoading whether a load-more request is
	 * running, and mIsLoadMore whether load-more is enabled at all.
	 */
	private boolean mHasFooter;
	private boolean mIsLoading;
	private boolean mIsLoadMore;

	public LoadMoreListView(Context context, Mode mode,
			AnimationStyle animationStyle) {
		super(context, mode, animationStyle);
		// Every constructor calls init only after super returns, because init relabels the header
		// layout that the base class provides.
		init();
	}

	public LoadMoreListView(Context context, Mode mode) {
		super(context, mode);
		init();
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LoadMoreListView(Context context) {
		super(context);
		init();
	}

	private void init() {

		LoadingLayout loadingLayout = getHeaderLayout();
		loadingLayout.setPullLabel(getContext().getString(R.string.pull_to_refresh));
		loadingLayout.setReleaseLabel(getContext().getString(R.string.release_to_refresh));
		loadingLayout.setRefreshingLabel(getContext().getString(R.string.common_refreshing));
		
		// Inflated without a parent, so it gets list layout params by hand: full width, content
		// height. It is not added to the list until load-more is enabled.
		mFooterView = View.inflate(getContext(), R.layout.view_loadmorelistview_footer,
				null);
		mFooterView.setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		mProgressBar = (ProgressBar) mFooterView
				.findViewById(R.id.ProgressBarLoadMore);
		mTextView = (TextView) mFooterView.findViewById(R.id.TextViewLoadMore);
		
		// Makes this class's onLastItemVisible the trigger for automatic load-more.
		setOnLastItemVisibleListener(this);
	}
	
	/**
	 * 
	 * 实现自动刷新功能
	 */
	public void autoRefresh() {
		// Defers setRefreshing by 100 ms through the view's message queue instead of running it
		// inside the caller.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				setRefreshing();
			}
		}, 100);
	}

	@Override
	public void onRefreshComplete() {
		// Load-more is reset first, then the base finishes the header refresh, so one completion
		// call ends either kind of refresh.
		loadMoreComplete();
		super.onRefreshComplete();
	}

	/**
	 * *********************** 加载更多相关操作 *****************************
	 */

	private void loadMoreComplete() {
		// Disabling removes the footer; onUIClick then clears mIsLoading so that the next enable
		// starts idle.
		setLoadMoreEnable(false);
		onUIClick();
	}

	/**
	 * 
	 * 设置是否加载更多
	 * 
	 * @param isLoadMore
	 */
	public void setLoadMoreEnable(boolean isLoadMore) {
		// Enabling adds the footer at most once and resets it to its tappable look; disabling
		// removes it only if it is attached. Example: calling true, true, false gives exactly one
		// add and one remove.
		mIsLoadMore = isLoadMore;
		if (mIsLoadMore) {
			if (!mHasFooter) {
				getRefreshableView().addFooterView(mFooterView);
				mHasFooter = true;
			}
			onUIClick();
		} else {
			if (mHasFooter) {
				getRefreshableView().removeFooterView(mFooterView);
				mHasFooter = false;
			}
		}
	}

	private void onUILoading() {
		mIsLoading = true;
		// With the click listener dropped, footer taps do nothing until onUIClick restores it, so
		// one tap cannot start two loads.
		mFooterView.setOnClickListener(null);
		mProgressBar.setVisibility(View.VISIBLE);
		mTextView.setVisibility(View.VISIBLE);
		mTextView.setText(STR_LOADING);
	}

	private void onUIClick() {
		mIsLoading = false;
		mFooterView.setOnClickListener(this);
		mProgressBar.setVisibility(View.GONE);
		mTextView.setVisibility(View.VISIBLE);
		mTextView.setText(STR_CLICK);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Only footer taps count. No mIsLoading check is needed here because onUILoading removes
		// the footer's click listener.
		if (v == mFooterView) {
			onUILoading();

			if (getOnRefreshListener() != null) {
				getOnRefreshListener().onPullUpToRefresh(this);
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onLastItemVisible() {
		// All three must hold: a listener to call, load-more enabled, and no load already running.
		// Reaching the end again while a load runs therefore does nothing.
		if (getOnRefreshListener() != null && mIsLoadMore && !mIsLoading) {
			onUILoading();

			getOnRefreshListener().onPullUpToRefresh(this);
		}
	}
	
	/**
	 * 设置header刷新时间
	 * 
	 * @param time
	 */
	public void setRefreshTime(long time) {
		// Both overloads forward to the header layout's last-updated setter, which decides how the
		// value is shown.
		getHeaderLayout().setLastUpdatedMilliseconds(time);
	}

	public void setRefreshTime(String time) {
		getHeaderLayout().setLastUpdatedMilliseconds(time);
	}
}
