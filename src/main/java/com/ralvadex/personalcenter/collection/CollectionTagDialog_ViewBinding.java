/*
 * Binds CollectionTagDialog's tips text field and routes clicks on the confirm and cancel views to
 * its onClick through debouncing listeners wrapped in instrumentation enter and exit calls. unbind
 * detaches those listeners, clears the field and the target, and throws if called again.
 */
package com.ralvadex.personalcenter.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CollectionTagDialog_ViewBinding<T extends CollectionTagDialog> implements Unbinder {
	protected T target;

	private View confirmView;
	private View cancelView;

	@UiThread
	public CollectionTagDialog_ViewBinding(final T target, View source) {
		this.target = target;

		// The tips view has no click handler, so only the field is set.
		target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
		View view;
		// Confirm and cancel have no field in the dialog, so the views are kept here only so
		// unbind can detach them.
		view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
		confirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
		cancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Clearing target on the first unbind makes a repeat call throw here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTvTips = null;

		// Listeners go before the references so the views stop calling into the dialog.
		confirmView.setOnClickListener(null);
		confirmView = null;
		cancelView.setOnClickListener(null);
		cancelView = null;

		this.target = null;
	}
}
