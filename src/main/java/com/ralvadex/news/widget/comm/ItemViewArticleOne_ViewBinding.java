/*
 * Binder for ItemViewArticleOne. The constructor looks up both annotated sub-views by id in the
 * given source view and assigns them to the target's fields; unbind clears them again.
 */
package com.ralvadex.news.widget.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.item.ItemOneImageView;
import com.ralvadex.news.widget.item.ItemSearchView;

public class ItemViewArticleOne_ViewBinding<T extends ItemViewArticleOne> implements Unbinder {
	protected T target;

	@UiThread
	public ItemViewArticleOne_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType fails if the id is missing or the view has a different type. The
		// string names the field in that error.
		target.mItemOneImage = Utils.findRequiredViewAsType(source, R.id.itemoneimageview,
				"field 'mItemOneImage'", ItemOneImageView.class);
		target.mItemSearchView = Utils.findRequiredViewAsType(source, R.id.search_bottom,
				"field 'mItemSearchView'", ItemSearchView.class);
	}

	/**
	 * unbind may run only once: a second call finds target null and throws IllegalStateException.
	 */
	@CallSuper
	@Override public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mItemOneImage = null;
		target.mItemSearchView = null;

		this.target = null;
	}
}
