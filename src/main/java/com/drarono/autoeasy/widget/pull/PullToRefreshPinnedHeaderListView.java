/*
 * Wraps PinnedHeaderListView2 in the pull-to-refresh base, using an inner list that forwards
 * empty-view calls and overscroll to the wrapper. isReadyForPullStart decides from the inner
 * list's adapter and first child whether a pull-down may begin. The inner list catches
 * IndexOutOfBoundsException from drawing and touch dispatch and prints it instead of letting it
 * propagate. This wrapper keeps the base class's loading labels.
 */
package com.drarono.autoeasy.widget.pull;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.widget.PinnedHeaderListView2;

public class PullToRefreshPinnedHeaderListView extends
		PullToRefreshAdapterViewBase<PinnedHeaderListView2> {

	public PullToRefreshPinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshPinnedHeaderListView(Context context) {
		super(context);
	}

	@Override
	public Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected PinnedHeaderListView2 createRefreshableView(Context context,
			AttributeSet attrs) {
		PinnedHeaderListView2 refreshableView;
		// API 9 and up get the subclass that hooks overScrollBy; older versions get the plain
		// inner list.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			refreshableView = new InternalPinnedHeaderListViewSDK9(context, attrs);
		} else {
			refreshableView = new InternalPinnedHeaderListView(context, attrs);
		}

		refreshableView.setId(R.id.pinnedheaderlistview);
		return refreshableView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		View firstVisibleChild = null;
		// A pull can start only at position 0. A list with no adapter or an empty adapter is
		// always ready; otherwise, with no visible child, this returns false.
		if (getRefreshableView() != null && (getRefreshableView().getAdapter() == null
				|| getRefreshableView().getAdapter().isEmpty())) {
			return true;
		}
		// Example: first visible position 0, first child top 0 and list top 0 give true. Once the
		// first child has scrolled to top -20 the result is false, and no pull can start.
		if (getRefreshableView() != null && getRefreshableView().getFirstVisiblePosition() <= 0) {
			firstVisibleChild = getRefreshableView().getChildAt(0);
			if (firstVisibleChild != null) {
				boolean b = firstVisibleChild.getTop() >= getRefreshableView().getTop();
				// Debug logs record each outcome of a non-empty list under this class's tag.
				LogUtil.debug("PullToRefreshPinnedHeaderListView", "2=====" + b);
				return b;
			}
		}
		LogUtil.debug("PullToRefreshPinnedHeaderListView", "3=====" + false);
		return false;
	}

	/**
	 * 
	 * 实现自动刷新功能
	 */
	public void autoRefresh() {
		// Defers setRefreshing by 100 ms on the view's queue.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				setRefreshing();
			}
		}, 100);
	}

	/**
	 * 设置Header刷新时间
	 * 
	 * @param time
	 */
	public void setRefreshTime(String time) {
		// This class has only the String overload, which goes to the header layout's last-updated
		// setter.
		getHeaderLayout().setLastUpdatedMilliseconds(time);
	}

	@TargetApi(9)
	final class InternalPinnedHeaderListViewSDK9 extends InternalPinnedHeaderListView {

		public InternalPinnedHeaderListViewSDK9(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
				int scrollY, int scrollRangeX, int scrollRangeY,
				int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
			// Returns the list's own result untouched. The helper call only passes the same deltas
			// and scroll positions to the wrapper for pulling at an edge.
			final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

			// Does all of the hard work...
			OverscrollHelper.overScrollBy(PullToRefreshPinnedHeaderListView.this, deltaX, scrollX, deltaY, scrollY,
					isTouchEvent);

			return returnValue;
		}
	}

	/**
	 * Inner list that serves the base's empty-view accessor: setEmptyView goes to the wrapper, and
	 * setEmptyViewInternal goes to the list's own setter.
	 */
	class InternalPinnedHeaderListView extends PinnedHeaderListView2 implements EmptyViewMethodAccessor {

		public InternalPinnedHeaderListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setEmptyView(View emptyView) {
			PullToRefreshPinnedHeaderListView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			// If an IndexOutOfBoundsException is thrown here, it is printed and the rest of that
			// draw pass is skipped.
			try {
				super.dispatchDraw(canvas);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent motionEvent) {
			// Starts as false, so an event whose dispatch throws IndexOutOfBoundsException is
			// reported as not handled.
			boolean dispatchTouchEvent = false;
			try {
				dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			return dispatchTouchEvent;
		}

	}

}
