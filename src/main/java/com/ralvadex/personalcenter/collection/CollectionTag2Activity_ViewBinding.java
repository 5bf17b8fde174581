/*
 * Connects CollectionTag2Activity's annotated fields and click handler to the views found in a
 * given source. The constructor looks up each required view, casts it into the target's field, and
 * attaches a debouncing listener that forwards to target.onClick between instrumentation enter and
 * exit calls. It keeps its own references to the four clickable views so unbind can detach their
 * listeners, then clears the target fields and the target itself.
 */
package com.ralvadex.personalcenter.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * One instance binds one target; unbind may run only once after that.
 */
public class CollectionTag2Activity_ViewBinding<T extends CollectionTag2Activity> implements Unbinder {
	protected T target;

	private View getCoinView;
	private View getRecommendView;
	private View backView;
	private View closeView;

	@UiThread
	public CollectionTag2Activity_ViewBinding(final T target, View source) {
		this.target = target;

		// rl_content has no click handler, so only the field is set.
		target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
		View view;
		// A required lookup fails with the quoted description when the id is absent from source.
		view = Utils.findRequiredView(source, R.id.tv_get_coin, "field 'mTvGetCoin' and method 'onClick'");
		target.mTvGetCoin = Utils.castView(view, R.id.tv_get_coin, "field 'mTvGetCoin'", TextView.class);
		getCoinView = view;
		// All four listeners share this body; each passes the clicked view so onClick can branch
		// on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_get_recommend, "field 'mTvGetRecommend' and method 'onClick'");
		target.mTvGetRecommend = Utils.castView(view, R.id.tv_get_recommend, "field 'mTvGetRecommend'", TextView.class);
		getRecommendView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onClick'");
		target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
		target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
		closeView = view;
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
		// A second unbind finds target null and throws, because the first one clears it below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRlContent = null;
		target.mTvGetCoin = null;
		target.mTvGetRecommend = null;
		target.mTvBack = null;
		target.mIvClose = null;

		// Listeners are removed before the references are dropped so the views no longer call into
		// the target.
		getCoinView.setOnClickListener(null);
		getCoinView = null;
		getRecommendView.setOnClickListener(null);
		getRecommendView = null;
		backView.setOnClickListener(null);
		backView = null;
		closeView.setOnClickListener(null);
		closeView = null;

		this.target = null;
	}
}
