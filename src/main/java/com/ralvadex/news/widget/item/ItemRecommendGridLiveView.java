/*
 * Fills a recommended live-stream card with a title that tracks read state, a 16:9 cover image, a
 * live-status badge, a status-dependent info line and an optional author row. Every constructor
 * inflates the layout and binds the child views, and setData then fills them from a
 * NewsRecommendLive. onMeasure resizes the card on each measure pass so the cover keeps its shape
 * at the available width.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.NewsRecommendLive;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.LiveStatusTextBar;
import com.ralvadex.news.widget.view.MarkReadTextView;

import java.util.List;

public class ItemRecommendGridLiveView extends LinearLayout {

	private NewsRecommendLive mLive;

	@BindView(R2.id.iv_user_head)
	CircleImageView mUserImage;
	@BindView(R2.id.tv_user_name)
	TextView mUserName;
	@BindView(R2.id.selection_info)
	TextView mLiveInfo;
	@BindView(R2.id.tv_video_tag)
	LiveStatusTextBar mLiveStatusBar;
	@BindView(R2.id.network_image)
	ImageView mLiveImage;
	@BindView(R2.id.mark_read_txt_view)
	MarkReadTextView mTitleView;
	@BindView(R2.id.card_view)
	CardView mCardView;
	@BindView(R2.id.layout_video_user_info)
	LinearLayout mUserInfoLayout;

	/**
	 * Width-to-height ratio of the card. onMeasure divides the content width by it, so 360 px wide
	 * gives 202.5, truncated to 202 px high.
	 */
	public static final float ASPECT_RATIO = 16f / 9f;

	public ItemRecommendGridLiveView(Context context) {

		super(context);

		initView(context);

	}

	public ItemRecommendGridLiveView(Context context, @Nullable AttributeSet attrs) {

		super(context, attrs);

		initView(context);
	}

	public ItemRecommendGridLiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

		super(context, attrs, defStyleAttr);

		initView(context);

	}

	private void initView(Context context) {

		setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		LayoutInflater.from(getContext()).inflate(R.layout.news_itemivew_grid_live, this, true);

		ButterKnife.bind(this);

		setPadding(0, DensityUtils2.dp2px(12),0,DensityUtils2.dp2px(12));

		setOrientation(VERTICAL);

	}

	/**
	 * A null live returns at once and leaves the children with whatever the previous bind set;
	 * position is never read. Only the first entry of coverImgs is used, with an empty URL when
	 * the list is empty. The author row is hidden when user is null.
	 */
	public void setData(int position, NewsRecommendLive live) {
		if (live != null) {
			mLive = live;
			mTitleView.setReadText(mLive.title, mLive.id, mLive.type);
			String imageUrl = "";
			List<String> imgList = mLive.coverImgs;
			if (!CollectionUtils.isEmpty(imgList)) {
				imageUrl = imgList.get(0);
			}
			ImageLoader.loadImage(NewsTools.compressImageUrl(imageUrl, 380),0,mLiveImage);
			mLiveStatusBar.setLiveStatus(mLive.status);
			setLiveStatus(mLive);
			UserInfo user = mLive.user;
			if (user != null) {
				mUserInfoLayout.setVisibility(VISIBLE);
				ImageLoader.loadAvatar(ImageUrlUtils.getImageUrl(user.avatarpath), mUserImage);
				mUserImage.setIndentifySmall(user);
				mUserName.setText(user.showname);
			} else {
				mUserInfoLayout.setVisibility(GONE);
			}
		}
	}

	/**
	 * The line is hidden first so a recycled view never keeps the previous item's text.
	 */
	private void setLiveStatus(NewsRecommendLive mLive) {

		mLiveInfo.setVisibility(GONE);

		if (mLive == null) {

			return;

		}

		// Status 1 shows beginTime plus a suffix only when beginTime is non-empty, and status 2
		// shows a formatted visitor count only when it is above zero. Every other status leaves
		// the line hidden.
		switch (mLive.status) {

			// 直播未开始
			case 1:
				if (!TextUtils.isEmpty(mLive.beginTime)) {

					mLiveInfo.setVisibility(VISIBLE);
					mLiveInfo.setText(mLive.beginTime + "开始");

				}
				break;

			// 直播中
			case 2:
				if (mLive.visitCount > 0) {

					mLiveInfo.setVisibility(VISIBLE);
					mLiveInfo.setText(DensityUtils2.formatCount(mLive.visitCount) + DensityUtils2.getString(R.string.news_item_visitor));

				}
				break;

			default:
				mLiveInfo.setVisibility(GONE);
		}

	}

	/**
	 * Padding is subtracted so the card fills the content width. The card's params must be changed
	 * before super.onMeasure so its children are measured at the new size.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int parentWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		ViewGroup.LayoutParams layoutParams = mCardView.getLayoutParams();
		layoutParams.height = Float.valueOf(parentWidth / ASPECT_RATIO).intValue();
		layoutParams.width = parentWidth;

		mCardView.setLayoutParams(layoutParams);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}
}
