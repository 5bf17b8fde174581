/*
 * Connects an ItemRecommendUserView to its inflated children. The constructor looks up the
 * recycler and the change text by id, assigns them to the target's fields and attaches a debounced
 * click listener. That listener calls the target's onViewClicked between instrumentation enter and
 * exit calls. unbind undoes all of this and may run only once.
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

public class ItemRecommendUserView_ViewBinding<T extends ItemRecommendUserView> implements Unbinder {
	protected T target;

	/**
	 * Kept so unbind can detach the click listener from the same view it was set on.
	 */
	private View changeView;

	@UiThread
	public ItemRecommendUserView_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Required lookups throw an exception naming the field when the id is missing or the view
		// has the wrong type.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.txt_change, "field 'mChangeTxt' and method 'onViewClicked'");
		target.mChangeTxt = Utils.castView(view, R.id.txt_change, "field 'mChangeTxt'", TextView.class);
		changeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v,this);
				target.onViewClicked(v);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRecyclerView = null;
		target.mChangeTxt = null;

		changeView.setOnClickListener(null);
		changeView = null;

		this.target = null;
	}
}
