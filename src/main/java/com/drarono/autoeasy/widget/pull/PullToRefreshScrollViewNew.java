/*
 * Scroll-view counterpart of the list wrapper. Every constructor sets fixed header and footer
 * labels. The class adds switches for pull-up loading, deferred auto refresh, header text styles
 * and the last-updated time, each passed on to the base class or its header layout. The footer's
 * pull and release labels share the load_more text.
 */
package com.drarono.autoeasy.widget.pull;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.drarono.autoeasy.R;

public class PullToRefreshScrollViewNew extends PullToRefreshScrollView{

	public PullToRefreshScrollViewNew(Context context) {
		super(context);
		init();
	}
	public PullToRefreshScrollViewNew(Context context, Mode mode,
			AnimationStyle style) {
		super(context, mode, style);
		init();
	}
	public PullToRefreshScrollViewNew(Context context, Mode mode) {
		super(context, mode);
		init();
	}
	public PullToRefreshScrollViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * Runs after super in each constructor and relabels the header and footer layouts that the
	 * base provides.
	 */
	private void init(){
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
	 * 
	 * 实现自动刷新功能
	 */
	public void autoRefresh() {
		// setRefreshing runs 100 ms later on the view's queue, not inside the caller.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				setRefreshing();
			}
		}, 100);
	}
	
	/**
	 * 实现载入更多功能
	 */
	public void setPullLoadEnable(boolean isLoadEnable) {
		// true allows pulls from both ends, so pulling up loads more; false limits the view to
		// pull-down refresh.
		if(isLoadEnable)
			setMode(Mode.BOTH);
		else
			setMode(Mode.PULL_FROM_START);
	}
	
	/**
	 * 设置header副标题文字样式
	 * @param id
	 */
	public void setSubTextAppearance(int id){
		// The id is a text appearance style resource applied to the header's subtitle;
		// setHeaderTextAppearance does the same for its title.
		getHeaderLayout().setSubTextAppearance(id);
	}
	
	/**
	 * 设置header标题文字样式
	 * @param id
	 */
	public void setHeaderTextAppearance(int id){
		getHeaderLayout().setHeaderTextAppearance(id);
	}
	
	/**
	 * 设置header刷新时间
	 * @param time
	 */
	public void setRefreshTime(long time){
		// Both overloads forward to the header layout's last-updated setter.
		getHeaderLayout().setLastUpdatedMilliseconds(time);
	}
	/**
	 * 设置header刷新时间
	 * @param time
	 */
	public void setRefreshTime(String time){
		getHeaderLayout().setLastUpdatedMilliseconds(time);
	}

	public void updateUIByTheme(Resources.Theme theme){
		// Sets the inner scroll view's background to the white color resource.
		this.getRefreshableView().setBackgroundResource(R.color.white);
	}
	
}
