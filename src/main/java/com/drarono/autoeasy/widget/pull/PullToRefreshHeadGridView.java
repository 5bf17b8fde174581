/*
 * Wraps a HeaderGridView in the pull-to-refresh base so that a grid with header rows can be pulled
 * down to refresh. createRefreshableView builds the inner grid and keeps it in gridView, which the
 * header methods then add to or remove from. mView remembers the last header added through this
 * class so that removeHeaderView can take it off. The inner grid subclasses forward empty-view
 * handling to the wrapper and, on API 9 and up, overscroll as well.
 */
package com.drarono.autoeasy.widget.pull;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.view.HeaderGridView;

public class PullToRefreshHeadGridView extends
		PullToRefreshAdapterViewBase<HeaderGridView> {

	private ViewCallback mCallback;
	private View mView;
	private HeaderGridView gridView;

	private View mFooter;

	public PullToRefreshHeadGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PullToRefreshHeadGridView(Context context) {
		super(context);
		init();
	}

	private void init() {

		LoadingLayout loadingLayout = getHeaderLayout();
		loadingLayout.setPullLabel(getContext().getString(R.string.pull_to_refresh));
		loadingLayout.setReleaseLabel(getContext().getString(R.string.release_to_refresh));
		loadingLayout.setRefreshingLabel(getContext().getString(R.string.common_refreshing));

	}
	
	/**
	 * 
	 * 实现自动刷新功能
	 */
	public void autoRefresh() {
		// setRefreshing runs 100 ms later on the view's queue. Any Throwable it raises is printed
		// and swallowed rather than escaping the posted task.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					setRefreshing();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}, 100);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected final HeaderGridView createRefreshableView(Context context,
			AttributeSet attrs) {
		// API 9 and up get the subclass that overrides overScrollBy; older versions get the plain
		// grid.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			gridView = new InternalGridViewSDK9(context, attrs);
		} else {
			gridView = new InternalGridView(context, attrs);
		}
		gridView.setId(R.id.pull_refresh_grid);
		return gridView;
	}

	/**
	 * 
	 * 初始化head
	 * 
	 * @param context
	 * @param callback
	 */
	public void initHeadView(Context context, final ViewCallback callback) {
		// The callback is stored first and must be non-null, because its setHeadView result is
		// added straight away.
		setCallback(callback);
		View view = mCallback.setHeadView();
		gridView.addHeaderView(view);
	}

	/**
	 * 添加空的头部View
	 * 
	 * @param context
	 */
	public void initHeadView(Context context) {
		// Placeholder header with no content, kept in mView so that removeHeaderView can take it
		// off later.
		mView = new View(context);
		gridView.addHeaderView(mView);
	}

	/**
	 * 去除头部View
	 */
	public void removeHeaderView() {
		// Only the view last stored in mView is removed; if no header was added through these
		// methods, nothing happens. mView is not cleared afterwards, so a second call passes the
		// same view again.
		if (mView != null)
			gridView.removeHeaderView(mView);
	}

	/**
	 * 增加头部View
	 */
	public void addHeaderView(View view) {
		// Replaces the tracked header. An earlier header added here stays in the grid but can no
		// longer be removed by removeHeaderView.
		mView = view;
		gridView.addHeaderView(mView);
	}

	@Override
	public void onRefreshComplete() {
		super.onRefreshComplete();
	}

	/**
	 * Inner grid that serves the base's empty-view accessor: the public setter routes to the
	 * wrapper, and setEmptyViewInternal reaches the grid's own setter.
	 */
	class InternalGridView extends HeaderGridView implements
			EmptyViewMethodAccessor {

		public InternalGridView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setEmptyView(View emptyView) {
			PullToRefreshHeadGridView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}
	}

	@TargetApi(9)
	final class InternalGridViewSDK9 extends InternalGridView {

		public InternalGridViewSDK9(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
				int scrollY, int scrollRangeX, int scrollRangeY,
				int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
			// The grid's own result is computed and returned unchanged. The helper call only
			// reports the same deltas and scroll positions to the wrapper, so that overscroll at
			// an edge can drive the pull.
			final boolean returnValue = super.overScrollBy(deltaX, deltaY,
					scrollX, scrollY, scrollRangeX, scrollRangeY,
					maxOverScrollX, maxOverScrollY, isTouchEvent);

			// Does all of the hard work...
			OverscrollHelper.overScrollBy(PullToRefreshHeadGridView.this,
					deltaX, scrollX, deltaY, scrollY, isTouchEvent);

			return returnValue;
		}

	}

	/**
	 * 自定义View接口
	 */
	public interface ViewCallback {
		/**
		 * 
		 * 自定义View
		 * 
		 * @return 自定义View
		 */
		public View setHeadView();
	}

	/**
	 * initHeadView(Context, ViewCallback) also calls this. Replacing the callback later does not
	 * change headers already added.
	 */
	public void setCallback(ViewCallback mCallback) {
		this.mCallback = mCallback;
	}
}
