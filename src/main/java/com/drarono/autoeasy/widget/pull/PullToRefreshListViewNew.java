/*
 * Sets fixed header and footer labels on the pull-to-refresh list and adds helpers for pull-up
 * loading, deferred auto refresh and the last-updated time. The footer uses the load_more text for
 * both its pull and release labels, so it reads the same before and after the release point.
 */
package com.drarono.autoeasy.widget.pull;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.drarono.autoeasy.R;

public class PullToRefreshListViewNew extends PullToRefreshListView {

	public PullToRefreshListViewNew(Context context) {
		super(context);
		init();
	}

	public PullToRefreshListViewNew(Context context, Mode mode,
			AnimationStyle style) {
		super(context, mode, style);
		init();
	}

	public PullToRefreshListViewNew(Context context, Mode mode) {
		super(context, mode);
		init();
	}

	public PullToRefreshListViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {

		LoadingLayout loadingLayout = getHeaderLayout();
		loadingLayout.setPullLabel(getContext().getString(R.string.pull_to_refresh));
		loadingLayout.setReleaseLabel(getContext().getString(R.string.release_to_refresh));
		loadingLayout.setRefreshingLabel(getContext().getString(R.string.common_refreshing));

		LoadingLayout footerLayout = getFooterLayout();
		footerLayout.setPullLabel(getContext().getString(R.string.load_more));
		footerLayout.setReleaseLabel(getContext().getString(R.string.load_more));
		footerLayout.setRefreshingLabel(getContext().getString(R.string.common_refreshing));
	}

	/**
	 * 实现载入更多功能
	 */
	public void setPullLoadEnable(boolean isLoadEnable) {
		if (isLoadEnable) {
			// BOTH allows pulling from either end, so pulling up at the bottom loads more;
			// PULL_FROM_START keeps only pull-down refresh.
			setMode(Mode.BOTH);
		} else {
			setMode(Mode.PULL_FROM_START);
		}
	}

	/**
	 * 
	 * 实现自动刷新功能
	 */
	public void autoRefresh() {
		// Defers setRefreshing by 100 ms on the view's queue instead of running it in the caller.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				setRefreshing();
			}
		}, 100);
	}

	/**
	 * 设置header刷新时间
	 * 
	 * @param time
	 */
	public void setRefreshTime(long time) {
		// Both overloads hand the value to the header layout's last-updated setter.
		getHeaderLayout().setLastUpdatedMilliseconds(time);
	}

	public void setRefreshTime(String time) {
		getHeaderLayout().setLastUpdatedMilliseconds(time);
	}

	public void updateUIByTheme(Resources.Theme theme) {
		// Sets the inner list's background to the white color resource.
		this.getRefreshableView().setBackgroundResource(R.color.white);
	}
}
