/*
 * Fills the three view fields of a FeedBackAdapter GroupHolder from an inflated question row, and
 * nulls them again in unbind. It keeps the holder only until unbind, which throws if called a
 * second time.
 */
package com.drarono.autoeasy.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeedBackAdapter$GroupHolder_ViewBinding<T extends FeedBackAdapter.GroupHolder> implements Unbinder {
	protected T target;

	@UiThread
	public FeedBackAdapter$GroupHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Each view is looked up by a numeric resource id. The lookup fails if the view is absent
		// or has another type.
		target.questionTitle = Utils.findRequiredViewAsType(source, 2131756177, "field 'questionTitle'", TextView.class);
		target.itemArrow = Utils.findRequiredViewAsType(source, 2131756176, "field 'itemArrow'", ImageView.class);
		target.itemLayout = Utils.findRequiredViewAsType(source, 2131756175, "field 'itemLayout'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if(target == null) throw new IllegalStateException("Bindings already cleared.");

		target.questionTitle = null;
		target.itemArrow = null;
		target.itemLayout = null;

		this.target = null;
	}
}
