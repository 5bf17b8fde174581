/*
 * Connects ElitaCameraActivity's view fields to its layout: the constructors look up each id in a
 * root view and assign the typed view, and unbind clears those fields again. Lookups go through
 * findRequiredViewAsType, so a missing view or a wrong type fails binding at once instead of
 * leaving a field null.
 */
package com.drarono.elita_lib.ui.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.elita_lib.R;
import com.drarono.elita_lib.common.widget.TitleBar;

public class ElitaCameraActivity_ViewBinding implements Unbinder {
  private ElitaCameraActivity activity;

  @UiThread
  public ElitaCameraActivity_ViewBinding(ElitaCameraActivity activity) {
    // With no root given, the window's decor view is searched, so the content layout must already
    // be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ElitaCameraActivity_ViewBinding(ElitaCameraActivity activity, View source) {
    this.activity = activity;

    activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    activity.mElitaCameraRv = Utils.findRequiredViewAsType(source, R.id.elita_camera_rv, "field 'mElitaCameraRv'", RecyclerView.class);
    activity.mElitaCameraAgainLl = Utils.findRequiredViewAsType(source, R.id.elita_camera_again_ll, "field 'mElitaCameraAgainLl'", LinearLayout.class);
    activity.mElitaCameraNoCarBack = Utils.findRequiredViewAsType(source, R.id.elita_camera_no_car_back, "field 'mElitaCameraNoCarBack'", ImageView.class);
    activity.mElitaCameraNoCarRl = Utils.findRequiredViewAsType(source, R.id.elita_camera_no_car_rl, "field 'mElitaCameraNoCarRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElitaCameraActivity activity = this.activity;
    // A second unbind throws; clearing the stored activity first is what makes that check work.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTitleBar = null;
    activity.mElitaCameraRv = null;
    activity.mElitaCameraAgainLl = null;
    activity.mElitaCameraNoCarBack = null;
    activity.mElitaCameraNoCarRl = null;
  }
}
