/*
 * Binds the title and the three word TextViews of an ItemSearchView into its fields by id, and
 * clears them in unbind. No click handling is set here, because ItemSearchView attaches its own
 * listener in setDataToView. A missing or wrongly typed view makes the constructor throw, and a
 * second unbind throws because target is already null.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class ItemSearchView_ViewBinding<T extends ItemSearchView> implements Unbinder {
	protected T target;

	@UiThread
	public ItemSearchView_ViewBinding(T target, View source) {
		this.target = target;

		target.mSearchTxt = Utils.findRequiredViewAsType(source, R.id.search_word, "field 'mSearchTxt'", TextView.class);
		target.mSearchTxtOne = Utils.findRequiredViewAsType(source, R.id.search_word_one, "field 'mSearchTxtOne'", TextView.class);
		target.mSearchTxtTwo = Utils.findRequiredViewAsType(source, R.id.search_word_two, "field 'mSearchTxtTwo'", TextView.class);
		target.mSearchTxtThrid = Utils.findRequiredViewAsType(source, R.id.search_word_third, "field 'mSearchTxtThrid'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mSearchTxt = null;
		target.mSearchTxtOne = null;
		target.mSearchTxtTwo = null;
		target.mSearchTxtThrid = null;

		this.target = null;
	}
}
