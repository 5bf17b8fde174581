/*
 * Binds CompareTheModelsActivity's avatar, two recycler views and outer layout by id and clears
 * them on unbind. The one-argument constructor searches the window's decor view, so setContentView
 * must have run first.
 */
package com.drarono.elita_lib.ui.compare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.elita_lib.R;

public class CompareTheModelsActivity_ViewBinding implements Unbinder {
  private CompareTheModelsActivity activity;

  @UiThread
  public CompareTheModelsActivity_ViewBinding(CompareTheModelsActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CompareTheModelsActivity_ViewBinding(CompareTheModelsActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws if the id is absent or the view has another type, naming the field in its
    // message. The lookups run in order, so a failure leaves the earlier fields already assigned.
    activity.mElitaCompareTheModelsAvatar = Utils.findRequiredViewAsType(source, R.id.elita_compare_the_models_avatar, "field 'mElitaCompareTheModelsAvatar'", ImageView.class);
    activity.mElitaCompareTheModelsRightRv = Utils.findRequiredViewAsType(source, R.id.elita_compare_the_models_right_rv, "field 'mElitaCompareTheModelsRightRv'", RecyclerView.class);
    activity.mElitaCompareLeftEl = Utils.findRequiredViewAsType(source, R.id.elita_compare_left_el, "field 'mElitaCompareLeftEl'", RecyclerView.class);
    activity.mCompareLayout = Utils.findRequiredViewAsType(source, R.id.elita_compare_the_models_layout, "field 'mCompareLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareTheModelsActivity target = this.activity;
    // The activity reference is cleared before the fields, so a second unbind throws rather than
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mElitaCompareTheModelsAvatar = null;
    target.mElitaCompareTheModelsRightRv = null;
    target.mElitaCompareLeftEl = null;
    target.mCompareLayout = null;
  }
}
