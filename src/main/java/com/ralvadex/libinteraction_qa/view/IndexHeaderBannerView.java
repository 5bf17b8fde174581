/*
 * Shows a horizontally paged, auto-advancing banner of QaHomeTopSortDetail items with a row of
 * indicator dots, opening an item's schema when it is tapped. setData builds an adapter and hands
 * it to setAdapter, which rebuilds the dots and moves the pager to a large multiple of the item
 * count, so that pager position modulo list size gives the list index. mRealPosition holds that
 * index. It is updated when a page is selected and read by getCurShowModel, the click handler and
 * both tracking events (CONTENT on selection, CLICK on tap). Auto-advance starts when the view
 * becomes visible and stops when it is hidden, and is skipped when there are zero or one items.
 */
package com.ralvadex.libinteraction_qa.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.widget.AutoNextViewPager;
import com.drarono.autoeasy.widget.ScrollViewPager;
import com.ralvadex.data.Eventor;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.adapter.IndexHeaderBannerAdapter;
import com.ralvadex.news.model.IndexHeaderBannersModel;
import com.ralvadex.libinteraction_qa.model.QaHomeTopSortDetail;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 *   首页Banner
 *   负责  广告滚动   点击跳转打点  广告打点
 */
@NBSInstrumented
public class IndexHeaderBannerView extends LinearLayout implements View.OnClickListener {
	private AutoNextViewPager mViewPager;

	private IndexHeaderBannerAdapter mAdapter;

	private LinearLayout mIndicator;

	private TextView      mSpaceView;
	/**
	 * Zero-based index into the adapter's list, derived as pager position % list size; starts at 0
	 * before any data arrives.
	 */
	private int mRealPosition;//广告真实位置

	private boolean ignorOneDisplayFlag;
	private IndexHeaderBannersModel mDataModel;

	public IndexHeaderBannerView(Context context) {
		this(context, null);
	}

	public IndexHeaderBannerView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public IndexHeaderBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	//宽高比
	public static final float[] RATIO = {335, 140};

	public void init(Context context) {
		DensityUtils2.inflate(context, R.layout.interaction_qa_banner_view, this, true);

		mViewPager = (AutoNextViewPager) findViewById(R.id.headerViewPager);
		mIndicator = (LinearLayout) findViewById(R.id.headerIndicator);
		mSpaceView = (TextView) findViewById(R.id.space);
		setOrientation(LinearLayout.VERTICAL);
		// Banner width is the screen width minus the x20 dimension on each side.
		int width = DensityUtils2.getScreenWidth() - DensityUtils2.getDimensionPixelSize(R.dimen.x20) * 2;
		// The cast requires the pager's parent in the inflated layout to be a FrameLayout. Height
		// follows the 335:140 ratio: a width of 1000 px gives 1000 / 335 * 140 ≈ 417.9, truncated
		// to 417.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
		//设置Banner  宽高比   335*140
		params.height = (int) (width / RATIO[0] * RATIO[1]);
		params.topMargin = DensityUtils2.dp2px(8);
		mViewPager.setLayoutParams(params);
		mViewPager.setPageMargin(DensityUtils2.dp2px(20));
		mViewPager.setOnClickListener(this);

		//banner滑动的时候产生的位置
		mViewPager.setOnPageChangeListener(new ScrollViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Any exception during selection handling is swallowed, leaving the index and dots
				// as they were.
				try {
					if (mAdapter != null) {
						List<QaHomeTopSortDetail> list = mAdapter.getItems();
						if (!CollectionUtils.isEmpty(list)) {
							// Maps the virtual pager page onto the list, e.g. position 6001 with 4
							// items gives index 1.
							mRealPosition = position % list.size();
							setIndicatorIndex(mRealPosition);
							realDoDisplay(getCurShowModel());
						}
					}
				} catch (Exception e) {
				}

			}
		});

	}

	public void setData(int nodeId, List<QaHomeTopSortDetail> list) {

		// Replaces this view's layout params: full width, wrap-content height, zero bottom margin.
		ViewGroup.MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.bottomMargin = DensityUtils2.dp2px(0);
		setLayoutParams(params);

		IndexHeaderBannerAdapter adapter = new IndexHeaderBannerAdapter(list);
		// The list must be non-null, because its size is read before any check.
		if (list.size() == 1) {
			ignorOneDisplayFlag = true;
		}
		setAdapter(adapter);
		try {
			// An empty list makes the modulo divide by zero; the exception is caught and
			// mRealPosition keeps its old value.
			mRealPosition = mViewPager.getCurrentItem() % list.size();
		} catch (Exception e) {
		}
	}

	public boolean isAutoPlay() {
		return mViewPager != null && mViewPager.isAutoPlay();
	}

	public void setAdapter(IndexHeaderBannerAdapter adapter) {
		try {
			if (mViewPager != null) {
				mAdapter = adapter;
				// The adapter is stored before initIndicator runs, because the indicator reads its
				// item count from mAdapter.
				mViewPager.setAdapter(adapter);
				initIndicator();
				if (mAdapter.getItems() != null) {
					mViewPager.setIsOnlyOne(mAdapter.getItems().size() == 1);
					// 1500 * size is a multiple of size, so the starting page maps to index 0,
					// matching the dot that initIndicator focuses.
					mViewPager.setCurrentItem(1500 * mAdapter.getItems().size());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Auto-advance is stopped before the children are removed, so the pager does not keep paging
	 * after it is detached.
	 */
	public void cleanBannerView() {
		try {
			stopNextPage();
			removeAllViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Zero or one item never auto-advances; the same guard appears in stopNextPage.
	 */
	public void startNextPage() {
		if (mAdapter != null) {
			List<QaHomeTopSortDetail> list = mAdapter.getItems();
			if (CollectionUtils.isEmpty(list) || list.size() == 1) {
				return;
			}

			if (mViewPager != null) {
				mViewPager.startNextPage(false);
			}
		}

	}

	/**
	 * Returns null when no adapter has been set yet.
	 */
	public List<QaHomeTopSortDetail> getData() {
		if (mAdapter != null) {
			return mAdapter.getItems();
		}
		return null;
	}

	public int getCurrentIndex() {
		return mRealPosition;
	}

	public void stopNextPage() {
		if (mAdapter != null) {
			List<QaHomeTopSortDetail> list = mAdapter.getItems();
			if (CollectionUtils.isEmpty(list) || list.size() == 1) {
				return;
			}

			if (mViewPager != null) {

				mViewPager.stopNextPage();
			}
		}
	}

	/**
	 * Dots are cleared for zero or one item. They are rebuilt only when their count differs from
	 * the item count, and focus is reset to the first dot.
	 */
	private void initIndicator() {
		if (mAdapter != null) {
			List<QaHomeTopSortDetail> list = mAdapter.getItems();
			if (CollectionUtils.isEmpty(list) || list.size() <= 1) {
				mIndicator.removeAllViews();
				return;
			}

			if (mIndicator.getChildCount() == 0) {
				generateIndicator();
			} else if (mIndicator.getChildCount() != list.size()) {
				mIndicator.removeAllViews();
				generateIndicator();
			}
			setIndicatorIndex(0);
		}
	}

	/**
	 * Adds one dot per item with a 4dp left margin; only the first starts focused.
	 */
	private void generateIndicator() {
		if (mAdapter != null) {
			List<QaHomeTopSortDetail> list = mAdapter.getItems();
			if (CollectionUtils.isEmpty(list)) {
				return;
			}
			int count = list.size();
			for (int i = 0; i < count; i++) {
				ImageView imageView = new ImageView(getContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.leftMargin = DensityUtils2.dp2px(4);
				imageView.setImageResource(i == 0 ? R.drawable.interaction_qa_index_banner_point_focused : R.drawable.interaction_qa_index_banner_point_nomal);
				mIndicator.addView(imageView, params);
			}
		}
	}

	/**
	 * An index outside 0..count-1 leaves every dot in the normal state.
	 */
	private void setIndicatorIndex(int index) {
		int count = mIndicator.getChildCount();
		if (count != 0) {
			for (int i = 0; i < count; i++) {
				ImageView imageView = (ImageView) mIndicator.getChildAt(i);
				imageView.setImageResource(i == index ? R.drawable.interaction_qa_index_banner_point_focused : R.drawable.interaction_qa_index_banner_point_nomal);
			}
		}
	}


	/**
	 * Couples auto-advance to visibility, so a hidden banner does not keep paging.
	 */
	@Override
	protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (visibility == VISIBLE) {
			startNextPage();
			return;
		}
		stopNextPage();
	}

	/**
	 * A null current item throws inside the try and is only logged. An empty schema neither routes
	 * nor sends a tracking event. The tracked position is one-based.
	 */
	@Override
	public void onClick(View v) {
		try {
			QaHomeTopSortDetail item = getCurShowModel();
			final String schema = item.schema;
			if (!TextUtils.isEmpty(schema)) {
				Router2.build(schema).go(getContext());
				//操作埋点
				new EventTracker.Builder()
						.type(Eventor.Type.CLICK)
						.id(item.id+"")
						.page("jiaodiantu")
						.schema(item.schema)
						.position((mRealPosition +1)+"")
						.build()
						.send();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when there is no adapter, the list is null, or mRealPosition is out of range.
	 */
	public QaHomeTopSortDetail getCurShowModel(){
		if (mAdapter != null) {
			List<QaHomeTopSortDetail> list = mAdapter.getItems();
			if (list != null && mRealPosition >= 0 && mRealPosition < list.size()) {
				return list.get(mRealPosition);
			}
		}
		return null;
	}

	public void processEventAgentDisplay() {
		if (mAdapter != null && mAdapter.getCount() == 1) {
			List<QaHomeTopSortDetail> list = mAdapter.getItems();
			if (!CollectionUtils.isEmpty(list)) {
				QaHomeTopSortDetail ads = list.get(0);
			}
		}
	}



	/**
	 * 广告展示打点
	 */
	private void realDoDisplay( QaHomeTopSortDetail item) {
		//打点，内容展示
		//操作埋点
		new EventTracker.Builder()
				.type(Eventor.Type.CONTENT)
				.contentId(item.id+"")
				.contentPage("jiaodiantu") //页面
				.schema(item.schema)//schema
				.position((mRealPosition +1)+"")//位置
				.build()
				.send();
	}

}
