/*
 * Binder for ItemViewArticleThree. The constructor finds each of the five annotated sub-views by
 * id under the source view, checks its type and stores it in the target's field. unbind nulls
 * those fields and the target, so one binder serves one bind/unbind cycle.
 */
package com.ralvadex.news.widget.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.item.ItemSearchView;
import com.ralvadex.news.widget.item.ItemSubViewNewBottom;
import com.ralvadex.news.widget.item.ItemThreeImageView;
import com.ralvadex.news.widget.view.MarkReadTextView;

public class ItemViewArticleThree_ViewBinding<T extends ItemViewArticleThree> implements Unbinder {
	protected T target;

	@UiThread
	public ItemViewArticleThree_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup is required: a missing id or a view of another type stops binding with an
		// error that names the field.
		target.mArticleTitleTv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleTitleTv,
				"field 'mArticleTitleTv'", MarkReadTextView.class);
		target.mBarBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom,
				"field 'mBarBottom'", ItemSubViewNewBottom.class);
		target.mItemSearchView = Utils.findRequiredViewAsType(source, R.id.search_bottom,
				"field 'mItemSearchView'", ItemSearchView.class);
		target.mItemThreeImageView = Utils.findRequiredViewAsType(source, R.id.itemThreeImage,
				"field 'mItemThreeImageView'", ItemThreeImageView.class);
		target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout,
				"field 'mLayout'", LinearLayout.class);
	}

	/**
	 * The first call clears all five references. Any later call throws because target is already
	 * null.
	 */
	@CallSuper
	@Override public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mArticleTitleTv = null;
		target.mBarBottom = null;
		target.mItemSearchView = null;
		target.mItemThreeImageView = null;
		target.mLayout = null;

		// Clearing target marks the binder as spent, which is what makes a repeat unbind fail.
		this.target = null;
	}
}
