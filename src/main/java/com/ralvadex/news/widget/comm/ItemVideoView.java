/*
 * Base view for video list items. It inflates a fixed layout into a vertical LinearLayout, binds
 * its child views with ButterKnife and computes a 16:9 size for the picture area. Subclasses add
 * their own setup in initExtra, which runs last.
 */
package com.ralvadex.news.widget.comm;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.widget.item.ItemSubViewNewBottom;
import com.ralvadex.news.widget.view.MarkReadTextView;

public class ItemVideoView extends LinearLayout {

	@BindView(R2.id.rootPicView) protected CardView mPicRootView;
	@BindView(R2.id.item_pic_cover) protected ImageView mPicCoverView;
	@BindView(R2.id.itemTitleMarkedView) protected MarkReadTextView mTitleView;
	@BindView(R2.id.item_publish_model) protected ImageView mIvPublishModel;
	@BindView(R2.id.bar_bottom) protected ItemSubViewNewBottom mBarBottom;
	@BindView(R2.id.tv_time)
	protected TextView mTimeView;
	protected Context context;
	protected int itemWidth;
	protected int itemHeight;

	public ItemVideoView(Context context) {
		super(context);
		initView(context);
	}

	public ItemVideoView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ItemVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * The inflation has to come before ButterKnife.bind, because the bound views only exist after
	 * it.
	 */
	private void initView(Context context) {
		this.context = context;
		inflate(getContext(), R.layout.news_itemivew_video, this);
		ButterKnife.bind(this);
		setOrientation(LinearLayout.VERTICAL);
		setPadding(0, DensityUtils2.dp2px(12), 0, 0);

		// The width is the window width minus 40 dp, and the height keeps a 16:9 ratio. Example: a
		// 1080 px window at 3× density gives 1080 − 120 = 960, and then 960 × 9 / 16 = 540. The
		// context must be an Activity for this cast.
		itemWidth = (int) DensityUtils2.getWindowWidth((Activity)context) - DensityUtils2.dp2px(40);
		itemHeight = (int) (itemWidth * 9f / 16f);

		initExtra() ;
	}

	/**
	 * This is an empty hook. Subclasses override it, knowing the views are bound and itemWidth and
	 * itemHeight are already set when it runs.
	 */
	protected void initExtra() {}
}
