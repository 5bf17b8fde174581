/*
 * Lays out a one-line review summary with a star rating, a bare-vehicle price, a fuel or range
 * figure and a review-type icon. setData makes all four visible, hides the ones without data,
 * estimates each remaining width and then drops trailing items until the row fits mMaxWidth. The
 * rating is never dropped; the icon goes first, then the fuel figure, then the price.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.widget.RatingBar;
import com.ralvadex.news.widget.view.MarkReadTextView;

public class ItemReviewInfoBar extends RelativeLayout {
	@BindView(R2.id.ll_root)
	LinearLayout mLlRoot;

	@BindView(R2.id.tv_car_price)
	MarkReadTextView mTvCarPrice;

	@BindView(R2.id.tv_car_expend)
	MarkReadTextView mTvCarExpend;

	@BindView(R2.id.iv_review_type)
	ImageView mIvReviewType;

	@BindView(R2.id.rb_rating_bar)
	RatingBar mRbRatingBar;

	private Context mContext;
	private News mNews;
	private NewsItemActions mListener;
	private View mRootView;

	/**
	 * Row width limit in pixels. It defaults to the screen width minus 40 dp and can be replaced
	 * through setMaxWidth.
	 */
	private int mMaxWidth;

	/**
	 * Width estimates, recomputed on each setData. hideOverflowViews zeroes the ones that belong
	 * to hidden views.
	 */
	private int mRatingWidth = 0;
	private int mPriceWidth = 0;
	private int mExpendWidth = 0;
	private int mTypeWidth = 0;

	public ItemReviewInfoBar(Context context) {
		super(context);
		initView(context);
	}

	public ItemReviewInfoBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ItemReviewInfoBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		mRootView = LayoutInflater.from(context).inflate(R.layout.news_item_review_info_bar, this, true);
		mContext = context;

		mMaxWidth = DensityUtils2.getDisplayMetrics().widthPixels - DensityUtils2.dp2px(40);
		ButterKnife.bind(mRootView);
	}

	/**
	 * news must be non-null, because its fields are read without a check. Visibility is reset
	 * first because a recycled bar may still hold GONE states from an earlier item. Read state is
	 * looked up once and passed to both text builders.
	 */
	public void setData(News news, int position, NewsItemActions listener) {
		mListener = listener;
		mNews = news;
		mRbRatingBar.setVisibility(VISIBLE);
		mTvCarPrice.setVisibility(VISIBLE);
		mTvCarExpend.setVisibility(VISIBLE);
		mIvReviewType.setVisibility(VISIBLE);
		mRbRatingBar.setStar(news.rating / 2);
		mRbRatingBar.setClickable(false);
		// Only type 39 keeps the review-type icon.
		if(news.type == 39){
			mIvReviewType.setVisibility(VISIBLE);
		}else{
			mIvReviewType.setVisibility(GONE);
		}
		boolean isRead = NewsPageState.getInstance().isRead(news.id, news.type);
		SpannableStringBuilder priceStr = buildPriceText(isRead);
		if (!TextUtils.isEmpty(priceStr)) {
			mTvCarPrice.setVisibility(VISIBLE);
			mTvCarPrice.setText(priceStr);

		} else {
			mTvCarPrice.setVisibility(GONE);
		}

		SpannableStringBuilder expendStr = buildFuelText(isRead);
		if (!TextUtils.isEmpty(expendStr)) {
			mTvCarExpend.setVisibility(VISIBLE);
			mTvCarExpend.setText(expendStr);
		} else {
			mTvCarExpend.setVisibility(GONE);
		}

		// The rating and the icon use fixed estimates of 80 dp and 30 dp, and the texts are
		// measured with their own paint plus 12 dp. A hidden text view may still hold an earlier
		// item's text, but hideOverflowViews zeroes its width, so that stale value never counts.
		mRatingWidth = DensityUtils2.dp2px(80);
		mPriceWidth = (int) (mTvCarPrice.getPaint().measureText(mTvCarPrice.getText().toString()) + DensityUtils2.dp2px(12));
		mExpendWidth = (int) (mTvCarExpend.getPaint().measureText(mTvCarExpend.getText().toString()) + DensityUtils2.dp2px(12));
		mTypeWidth = DensityUtils2.dp2px(30);
		hideOverflowViews();
	}

	/**
	 * Returns an empty builder when purchasePrice is empty, not a number, or not above zero. For
	 * unread items the red span starts at index 3, the space after the three-character label. With
	 * price "12.5" the text is 9 characters long, so the span covers indices 3 to 9: the space,
	 * the number and the unit.
	 */
	public SpannableStringBuilder buildPriceText(boolean isRead) {
		SpannableStringBuilder priceDesBuilder = new SpannableStringBuilder("");
		if (!TextUtils.isEmpty(mNews.purchasePrice)) {
			try {
				if (Float.parseFloat(mNews.purchasePrice) > 0) {
					priceDesBuilder.append("裸车价 ");
					priceDesBuilder.append(mNews.purchasePrice);
					priceDesBuilder.append("万");
					if (!isRead) {
						priceDesBuilder.setSpan(new ForegroundColorSpan(Color.RED), 3, priceDesBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			} catch (NumberFormatException e) {
				// do nothing
			}
		}
		return priceDesBuilder;
	}

	/**
	 * Follows the same empty-result rules as buildPriceText but reads fuelValue and adds no
	 * colour. carType 1 selects the fuel-consumption label and unit, and any other value selects
	 * the range label and unit.
	 */
	public SpannableStringBuilder buildFuelText(boolean isRead) {
		SpannableStringBuilder fuelBuilder = new SpannableStringBuilder("");
		if (!TextUtils.isEmpty(mNews.fuelValue)) {
			try {
				if (Float.parseFloat(mNews.fuelValue) > 0) {
					fuelBuilder.append(mNews.carType == 1 ? "油耗 " : "续航 ");
					fuelBuilder.append(mNews.fuelValue);
					fuelBuilder.append(mNews.carType == 1 ? "L/100Km " : "Km ");
				}
			} catch (NumberFormatException e) {
				// do nothing
			}
		}
		return fuelBuilder;
	}


	/**
	 * The checks use >=, so a row that exactly reaches mMaxWidth also loses an item. Example with
	 * mMaxWidth 1000: rating 240, price 400 and fuel 300 total 940 and all stay. Adding an icon of
	 * 90 gives 1030, so only the icon is hidden.
	 */
	private void hideOverflowViews() {
		if (!isVisible(mRbRatingBar)) {
			mRatingWidth = 0;
		}

		if (!isVisible(mTvCarPrice)) {
			mPriceWidth = 0;
		}

		if (!isVisible(mTvCarExpend)) {
			mExpendWidth = 0;
		}

		if (!isVisible(mIvReviewType)) {
			mTypeWidth = 0;
		}

		if (mRatingWidth + mPriceWidth >= mMaxWidth) {
			mTvCarPrice.setVisibility(GONE);
			mTvCarExpend.setVisibility(GONE);
			mIvReviewType.setVisibility(GONE);
		} else if (mRatingWidth + mPriceWidth + mExpendWidth >= mMaxWidth) {
			mTvCarExpend.setVisibility(GONE);
			mIvReviewType.setVisibility(GONE);
		} else if (mRatingWidth + mPriceWidth + mExpendWidth + mTypeWidth >= mMaxWidth) {
			mIvReviewType.setVisibility(GONE);
		}

	}

	/**
	 * Returns this for chaining. The new limit is used from the next setData.
	 */
	public ItemReviewInfoBar setMaxWidth(int maxWidth) {
		mMaxWidth = maxWidth;
		return this;
	}

	/**
	 * Only the two text views are refreshed; the price colour span built in setData is not rebuilt
	 * here.
	 */
	public void refresh() {
		mTvCarPrice.refreshRead();
		mTvCarExpend.refreshRead();
	}

	private boolean isVisible(View view) {
		return view.getVisibility() == VISIBLE;
	}
}
