/*
 * Fills BeautyPanel's view fields from a source view by id, and clears them again on unbind.
 */
package com.ralvadex.live.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.live.R;

public class BeautyPanel_ViewBinding<T extends BeautyPanel> implements Unbinder {
  protected T target;

  @UiThread
  public BeautyPanel_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of the wrong type, raises an exception whose
    // message names the field.
    target.mRgStyle = Utils.findRequiredViewAsType(source, R.id.rg_style, "field 'mRgStyle'", RadioGroup.class);
    target.mRgParams = Utils.findRequiredViewAsType(source, R.id.rg_params, "field 'mRgParams'", RadioGroup.class);
    target.mTvParamsName = Utils.findRequiredViewAsType(source, R.id.tv_params_name, "field 'mTvParamsName'", TextView.class);
    target.mSeekbarProgress = Utils.findRequiredViewAsType(source, R.id.seekbar_progress, "field 'mSeekbarProgress'", SeekBar.class);
    target.mTvSeekbar = Utils.findRequiredViewAsType(source, R.id.tv_seekbar, "field 'mTvSeekbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can succeed only once; after that, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRgStyle = null;
    target.mRgParams = null;
    target.mTvParamsName = null;
    target.mSeekbarProgress = null;
    target.mTvSeekbar = null;

    // Dropping the target last lets the check above detect repeated calls.
    this.target = null;
  }
}
