/*
 * Wires the three view fields of a PicsTimeViewHolder to views found by id in a row layout, and
 * clears them again on unbind. The constructor runs on the UI thread against an already inflated
 * source view.
 */
package com.drarono.autoeasy.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.CustomGridView;

public class FeedBackDetailAdapter$PicsTimeViewHolder_ViewBinding<T extends FeedBackDetailAdapter.PicsTimeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FeedBackDetailAdapter$PicsTimeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong type, so the
    // row layout must hold all three ids.
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_item_feedbackdetail_time, "field 'mTimeView'", TextView.class);
    target.mCustomGridView = Utils.findRequiredViewAsType(source, R.id.gridview_item_feedbackdetail_image, "field 'mCustomGridView'", CustomGridView.class);
    target.mTitleLine = Utils.findRequiredView(source, R.id.view_item_driver_title_line, "field 'mTitleLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTimeView = null;
    target.mCustomGridView = null;
    target.mTitleLine = null;

    this.target = null;
  }
}
