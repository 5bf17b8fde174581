/*
 * Abstract base for single-image article items. It inflates its layout into itself, applies 20 dp
 * side padding and 12 dp top padding, and binds the image and search sub-views. Subclasses provide
 * onClick.
 */
package com.ralvadex.news.widget.comm;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.widget.item.ItemOneImageView;
import com.ralvadex.news.widget.item.ItemSearchView;

public abstract class ItemViewArticleOne extends LinearLayout implements View.OnClickListener{


	@BindView(R2.id.itemoneimageview)
	protected ItemOneImageView mItemOneImage;
	@BindView(R2.id.search_bottom)
	protected ItemSearchView mItemSearchView;
	protected View rootView;
	public ItemViewArticleOne(Context context) {
		this(context, null);
	}

	public ItemViewArticleOne(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemViewArticleOne(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Because the layout is attached to this view (attachToRoot true), inflate returns this
		// view itself, so rootView is this.
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.news_itemivew_article1, this,true);
		// The whole item is the click target, and the handling is left to subclasses through
		// onClick.
		setOnClickListener(this);
		setOrientation(VERTICAL);
		setPadding(DensityUtils2.dp2px(20),
				DensityUtils2.dp2px(12),
				DensityUtils2.dp2px(20),
				0);
		// Binding comes last, after inflation has created the views it looks up.
		ButterKnife.bind(this);
	}

}
