/*
 * Binds the views of a WeMediaMySubsActivity. The constructor looks up the three radio buttons,
 * the radio group and the fragment container in the given source view, stores them in the target's
 * fields, and wires the back button to onViewClicked. unbind reverses this by nulling those fields
 * and the listener, after which the binding cannot be used again.
 */
package com.drarono.autoeasy.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drarono.autoeasy.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WeMediaMySubsActivity_ViewBinding<T extends WeMediaMySubsActivity> implements Unbinder {
	protected T target;

	private View clickableView;

	@UiThread
	public WeMediaMySubsActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has another type, and the message
		// names the field.
		target.mRbWeMedia = Utils.findRequiredViewAsType(source, R.id.rb_wemedia, "field 'mRbWeMedia'", RadioButton.class);
		target.mRbOrgan = Utils.findRequiredViewAsType(source, R.id.rb_organ, "field 'mRbOrgan'", RadioButton.class);
		target.mRbDrarono = Utils.findRequiredViewAsType(source, R.id.rb_drarono, "field 'mRbDrarono'", RadioButton.class);
		target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_box, "field 'mRadioGroup'", RadioGroup.class);
		target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fr_fragments, "field 'mFragmentContainer'", FrameLayout.class);
		clickableView = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
		// The debouncing listener ignores taps that follow too closely on one another.
		clickableView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked();
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because target is cleared at the end of the first. Subclasses
		// overriding unbind must call super.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRbWeMedia = null;
		target.mRbOrgan = null;
		target.mRbDrarono = null;
		target.mRadioGroup = null;
		target.mFragmentContainer = null;

		clickableView.setOnClickListener(null);
		clickableView = null;

		this.target = null;
	}
}
