package com.drarono.autoeasy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.drarono.autoeasy.adapter.SectionedListAdapter;

/**
 * ListView that draws the current section's header over the top of the list. The next section's
 * header pushes it up as it scrolls in.
 */
public class PinnedHeaderListView2 extends ListView {
	private PinnedSectionedHeaderAdapter mAdapter;
	private View mCurrentHeader;
	private int mCurrentHeaderViewType = 0;
	private float mHeaderOffset;
	private boolean mShouldPin = true;
	private int mWidthMode;
	private AbsListView.OnScrollListener mOnScrollListener;
	private int mCurrentSection = 0;

	public PinnedHeaderListView2(Context context) {

		super(context);
		// The internal listener is registered through super because the overridden
		// setOnScrollListener only stores the caller's listener. All three constructors install
		// the same logic.
		super.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mOnScrollListener != null) {
					mOnScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				// Forward to a scroll listener attached to this instance

				if (mOnScrollListener != null) {
					mOnScrollListener.onScroll(view, firstVisibleItem,
							visibleItemCount, totalItemCount);
				}

				// Update the pinned header
				if (mAdapter == null || mAdapter.getCount() == 0
						|| !mShouldPin
						|| firstVisibleItem < getHeaderViewsCount()) {
					// No pinned header while the adapter is empty, pinning is off, or list header
					// views are still at the top.
					mCurrentHeader = null;
					mHeaderOffset = 0f;
					return;
				}
				// Converts the list position to an adapter position by removing the header-view
				// rows.
				firstVisibleItem = firstVisibleItem - getHeaderViewsCount();

				// Get the section of the first visible item
				final int sectionPosition = mAdapter
						.getSectionForPosition(firstVisibleItem);

				// Get the header view for this section
				final int sectionHeaderViewType = mAdapter
						.getSectionHeaderViewType(sectionPosition);
				View reuseView = null;
				// A header view is reused only when its view type matches the last one, so the
				// adapter never gets a view of the wrong type.
				if (mCurrentHeaderViewType == sectionHeaderViewType) {
					reuseView = mCurrentHeader;
				}

				mCurrentHeader = getSectionHeaderView(
						sectionPosition, reuseView);

				ensurePinnedHeaderLayout(mCurrentHeader);

				// Remember the old view type
				mCurrentHeaderViewType = sectionHeaderViewType;

				// Calculate y-offset when pushing the header

				mHeaderOffset = 0f;

				// Scans the visible rows for a section header touching the pinned one. For
				// example, a 60 px header whose top is at 40 gives an offset of 40 - 60 = -20, so
				// the pinned header is drawn 20 px higher. A header exactly at top 0 does not
				// push.
				for (int i = firstVisibleItem; i < firstVisibleItem
						+ visibleItemCount; i++) {
					if (mAdapter.isSectionHeader(i)) {
						// Child index 0 is the first visible row, so the index is relative to
						// firstVisibleItem.
						View header = getChildAt(i - firstVisibleItem);
						float headerTop = header.getTop();

						if (mCurrentHeader.getMeasuredHeight() >= headerTop
								&& headerTop > 0f) {

							mHeaderOffset = headerTop - header.getHeight();
						}
					}
				}

				// Invalidate to redraw and trigger dispatchDraw()
				invalidate();

			}
		});
	}

	public PinnedHeaderListView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mOnScrollListener != null) {
					mOnScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				// Forward to a scroll listener attached to this instance

				if (mOnScrollListener != null) {
					mOnScrollListener.onScroll(view, firstVisibleItem,
							visibleItemCount, totalItemCount);
				}

				// Update the pinned header
				if (mAdapter == null || mAdapter.getCount() == 0
						|| !mShouldPin
						|| firstVisibleItem < getHeaderViewsCount()) {
					mCurrentHeader = null;
					mHeaderOffset = 0f;
					return;
				}
				firstVisibleItem = firstVisibleItem - getHeaderViewsCount();

				// Get the section of the first visible item
				final int sectionPosition = mAdapter
						.getSectionForPosition(firstVisibleItem);

				// Get the header view for this section
				final int sectionHeaderViewType = mAdapter
						.getSectionHeaderViewType(sectionPosition);
				View reuseView = null;
				if (mCurrentHeaderViewType == sectionHeaderViewType) {
					reuseView = mCurrentHeader;
				}

				mCurrentHeader = getSectionHeaderView(
						sectionPosition, reuseView);

				ensurePinnedHeaderLayout(mCurrentHeader);

				// Remember the old view type
				mCurrentHeaderViewType = sectionHeaderViewType;

				// Calculate y-offset when pushing the header

				mHeaderOffset = 0f;

				for (int i = firstVisibleItem; i < firstVisibleItem
						+ visibleItemCount; i++) {
					if (mAdapter.isSectionHeader(i)) {
						View header = getChildAt(i - firstVisibleItem);
						float headerTop = header.getTop();

						if (mCurrentHeader.getMeasuredHeight() >= headerTop
								&& headerTop > 0f) {

							mHeaderOffset = headerTop - header.getHeight();
						}
					}
				}

				// Invalidate to redraw and trigger dispatchDraw()
				invalidate();

			}
		});
	}

	public PinnedHeaderListView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mOnScrollListener != null) {
					mOnScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				// Forward to a scroll listener attached to this instance

				if (mOnScrollListener != null) {
					mOnScrollListener.onScroll(view, firstVisibleItem,
							visibleItemCount, totalItemCount);
				}

				// Update the pinned header
				if (mAdapter == null || mAdapter.getCount() == 0
						|| !mShouldPin
						|| firstVisibleItem < getHeaderViewsCount()) {
					mCurrentHeader = null;
					mHeaderOffset = 0f;
					return;
				}
				firstVisibleItem = firstVisibleItem - getHeaderViewsCount();

				// Get the section of the first visible item
				final int sectionPosition = mAdapter
						.getSectionForPosition(firstVisibleItem);

				// Get the header view for this section
				final int sectionHeaderViewType = mAdapter
						.getSectionHeaderViewType(sectionPosition);
				View reuseView = null;
				if (mCurrentHeaderViewType == sectionHeaderViewType) {
					reuseView = mCurrentHeader;
				}

				mCurrentHeader = getSectionHeaderView(
						sectionPosition, reuseView);

				ensurePinnedHeaderLayout(mCurrentHeader);

				// Remember the old view type
				mCurrentHeaderViewType = sectionHeaderViewType;

				// Calculate y-offset when pushing the header

				mHeaderOffset = 0f;

				for (int i = firstVisibleItem; i < firstVisibleItem
						+ visibleItemCount; i++) {
					if (mAdapter.isSectionHeader(i)) {
						View header = getChildAt(i - firstVisibleItem);
						float headerTop = header.getTop();

						if (mCurrentHeader.getMeasuredHeight() >= headerTop
								&& headerTop > 0f) {

							mHeaderOffset = headerTop - header.getHeight();
						}
					}
				}

				// Invalidate to redraw and trigger dispatchDraw()
				invalidate();

			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Set enable/disable pinned header
	 *
	 * @param shouldPin enable header pinned when it's true
	 */
	public void setPinHeaders(boolean shouldPin) {
		this.mShouldPin = shouldPin;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {

		mCurrentHeader = null;
        // The adapter must implement PinnedSectionedHeaderAdapter, or this cast throws. Clearing
        // mCurrentHeader stops a header from the old adapter being drawn.
        mAdapter = (PinnedSectionedHeaderAdapter) adapter;

		super.setAdapter(adapter);

	}

	/**
	 * Get the header view for the provided position
	 *
	 * @param position the position of the header view to retrieve
	 * @param convertView a convertView, null if no convert view is available
	 * @return the header view provided by the adapter
	 */
	private View getSectionHeaderView(int position,
									  View convertView) {
		// A header is re-measured when the section changes or a new view was inflated, not on
		// every scroll callback.
		boolean shouldLayout = position != mCurrentSection
				|| convertView == null;

		final View view = mAdapter.getSectionHeaderView(
				position, convertView, this);
        if (shouldLayout) {
            ensurePinnedHeaderLayout(view);
            mCurrentSection = position;
        }

		return view;
	}

	/**
	 * Properly measures and layouts the top sticky header.
	 *
	 */
	private void ensurePinnedHeaderLayout(View view) {
		// Measures against the list's width using the width mode from the last onMeasure. A
		// positive LayoutParams height is used exactly; otherwise the height is unspecified.
		if (view.isLayoutRequested()) {
			int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
					mWidthMode);
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			int heightSpec;

			if (layoutParams != null && layoutParams.height > 0) {
				heightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height,
						MeasureSpec.EXACTLY);
			} else {
				heightSpec = MeasureSpec.makeMeasureSpec(0,
						MeasureSpec.UNSPECIFIED);
			}

			// If measuring or layout throws, the exception is printed and the header keeps its
			// previous size.
			try{
				view.measure(widthSpec, heightSpec);
				view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			}catch(Exception e){
				e.printStackTrace();
			}

		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The header is drawn after the children so it sits on top. It is clipped to its own
		// height and shifted by mHeaderOffset, which is zero or negative.
		super.dispatchDraw(canvas);

		// Draw the pinned header view if it exists
		if (mAdapter != null && mShouldPin && mCurrentHeader != null) {
			int saveCount = canvas.save();
			canvas.translate(0, mHeaderOffset);
			canvas.clipRect(0, 0, getWidth(),
					mCurrentHeader.getMeasuredHeight());
			mCurrentHeader.draw(canvas);
			canvas.restoreToCount(saveCount);
		}
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		// This only stores the listener. Calling super here would replace the internal pinning
		// listener.
		mOnScrollListener = l;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The width mode is saved so the pinned header is measured the same way as the list.
		mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		super.setOnItemClickListener(listener);
	}

	public static abstract class OnItemClickListener implements
			AdapterView.OnItemClickListener {

		public abstract void onItemClick(AdapterView<?> parent, View view,
										 int section, int position, int id, long itemId);

		public abstract void onSectionClick(AdapterView<?> parent, View view,
											int section, long itemId);

		/**
		 * Maps a raw list position to a section and a position within it, after unwrapping a
		 * HeaderViewListAdapter and subtracting header views. The adapter must be a
		 * SectionedListAdapter.
		 */
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {

			SectionedListAdapter adapter;
			if (parent.getAdapter().getClass().equals(HeaderViewListAdapter.class)) {
				adapter = (SectionedListAdapter) ((HeaderViewListAdapter) parent
						.getAdapter()).getWrappedAdapter();
			} else {
				adapter = (SectionedListAdapter) parent.getAdapter();
			}

			int headerNum = 0;

			if (parent instanceof ListView) {
				headerNum = ((ListView) parent).getHeaderViewsCount();
			}

			int section = adapter.getSectionForPosition(position - headerNum);

			int realPosition = adapter.getPositionInSectionForPosition(position
					- headerNum);
			// A within-section position of -1 is handled as a click on the section header.
			// Otherwise, the fifth argument gets the raw list position.
			if (realPosition == -1) {
				onSectionClick(parent, view, section, id);
			} else {
				onItemClick(parent, view, section, realPosition,
						position, id);
			}
		}
	}

	/**
	 * Interface for an adapter
	 */
	public interface PinnedSectionedHeaderAdapter {

		/**
		 * Returns the section header view for the given position and either
		 * uses the convertView provided or inflates a new view
		 *
		 * @param position position of the section
		 * @param convertView either a recycled view or null
		 * @param parent the parent view group that will contain the section header view
		 * @return The section header view for the given position
		 */
		View getSectionHeaderView(int position, View convertView,
								  ViewGroup parent);

		/**
		 * Returns the scrolling list count classified by the segment header
		 */
		int getCount();

		/**
		 * Return the section index associated with the position
		 *
		 * @param position position in the list to return the section
		 * @return the section index associated with the position
		 */
		int getSectionForPosition(int position);

		/**
		 * Check if the provide position is a section header
		 *
		 * @param position position to check
		 * @return true if the position is a section header, false otherwise
		 */
		boolean isSectionHeader(int position);

		/**
		 * Return the view type for the section
		 *
		 * @param section section to get the view type for
		 * @return the view type for the section
		 */
		int getSectionHeaderViewType(int section);
	}

}
