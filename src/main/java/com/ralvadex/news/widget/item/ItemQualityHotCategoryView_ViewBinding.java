/*
 * Connects ItemQualityHotCategoryView to its layout in the form ButterKnife.bind expects. The
 * constructor looks up the RecyclerView and the more TextView in the source view, stores them in
 * the target's fields and wires a debounced click on the more view to onViewClicked. unbind
 * reverses each of these steps and can run only once.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binding for {@link ItemQualityHotCategoryView}
 */
public class ItemQualityHotCategoryView_ViewBinding<T extends ItemQualityHotCategoryView> implements
        Unbinder {
	protected T target;

	/**
	 * Kept so that unbind can remove the click listener set on it.
	 */
	private View sourceView;

	@UiThread public ItemQualityHotCategoryView_ViewBinding(final T target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_quality_hot_category_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
		View view;
		// ButterKnife's lookup helpers use these description strings in their error message when a
		// view is missing or has the wrong type.
		view = Utils.findRequiredView(source, R.id.new_quality_hot_category_more, "field 'mMoreTxt' and method 'onViewClicked'");
		target.mMoreTxt = Utils.castView(view, R.id.new_quality_hot_category_more, "field 'mMoreTxt'", TextView.class);
		sourceView = view;
		// DebouncingOnClickListener drops rapid repeat clicks; the instrumentation calls bracket
		// the call forwarded to the target.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onViewClicked(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	@CallSuper
	@Override public void unbind() {
		T target = this.target;
		// After the first unbind the target is null, so a second call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRecyclerView = null;
		target.mMoreTxt = null;

		sourceView.setOnClickListener(null);
		sourceView = null;

		this.target = null;
	}
}
