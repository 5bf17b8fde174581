/*
 * Abstract base for three-image article items. The constructors chain down to one that inflates
 * the layout, sets vertical orientation and padding, binds the title, image row, bottom bar,
 * search view and container layout, and makes the whole item clickable. Subclasses supply onClick
 * and fill in the bound views.
 */
package com.ralvadex.news.widget.comm;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.News;
import com.ralvadex.news.widget.item.ItemSearchView;
import com.ralvadex.news.widget.item.ItemSubViewNewBottom;
import com.ralvadex.news.widget.item.ItemThreeImageView;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.view.MarkReadTextView;

public abstract class ItemViewArticleThree extends LinearLayout implements View.OnClickListener {

	@BindView(R2.id.itemViewArticleTitleTv)
	protected MarkReadTextView mArticleTitleTv;
	@BindView(R2.id.itemThreeImage)
	protected ItemThreeImageView mItemThreeImageView;
	@BindView(R2.id.bar_bottom)
	protected ItemSubViewNewBottom mBarBottom;
	@BindView(R2.id.search_bottom)
	protected ItemSearchView mItemSearchView;
	@BindView(R2.id.layout)
	protected LinearLayout mLayout;


	/**
	 * These private fields are not assigned by the code in this class.
	 */
	private News news;

	private int position;
	private NewsItemActions articleHelper;

	public ItemViewArticleThree(Context context) {
		this(context, null);
	}

	public ItemViewArticleThree(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemViewArticleThree(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Inflating into this view adds the layout's children directly under it.
		inflate(context, R.layout.news_itemivew_article3, this);
		setOrientation(VERTICAL);
		setPadding(DensityUtils2.dp2px(20),
				DensityUtils2.dp2px(12),
				DensityUtils2.dp2px(20),
				0);
		// Binding has to follow the inflate call, because the five @BindView fields point at views
		// from that layout.
		ButterKnife.bind(this);
		// Every tap on the item goes to the subclass's onClick.
		setOnClickListener(this);
	}

}
