/*
 * Connects the activity's annotated fields to views in the inflated layout and wires the back icon
 * to CompareResultActivity.onClick. The constructor looks up five required views by resource id
 * and assigns them directly to the activity fields. It then installs a debouncing click listener
 * that wraps the call in NBSActionInstrumentation enter and exit calls. unbind undoes this by
 * clearing the fields and the listener.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.CarModelNotDragViewPager;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CompareResultActivity_ViewBinding<T extends CompareResultActivity> implements Unbinder {
  protected T activity;

  /**
   * Kept so unbind can detach its listener.
   */
  private View backButton;

  @UiThread
  public CompareResultActivity_ViewBinding(final T activity, View source) {
    this.activity = activity;

    // Each lookup throws if the view is missing or has another type, and names the field in the
    // message.
    activity.mIvShare = Utils.findRequiredViewAsType(source, R.id.carmodel_iv_share, "field 'mIvShare'", ImageView.class);
    activity.mTabLayout = Utils.findRequiredViewAsType(source, R.id.carmodel_tab_layout, "field 'mTabLayout'", BpTabIndicator.class);
    activity.mVpContent = Utils.findRequiredViewAsType(source, R.id.carmodel_compare_vp, "field 'mVpContent'", CarModelNotDragViewPager.class);
    activity.mFlTitle = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_title, "field 'mFlTitle'", FrameLayout.class);
    activity.mLoadingContainer = Utils.findRequiredViewAsType(source, R.id.carmodel_loading_container, "field 'mLoadingContainer'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.carmodel_iv_back, "method 'onClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked,this);
        activity.onClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T activity = this.activity;
    // A second unbind finds activity already null and throws IllegalStateException.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.mIvShare = null;
    activity.mTabLayout = null;
    activity.mVpContent = null;
    activity.mFlTitle = null;
    activity.mLoadingContainer = null;

    backButton.setOnClickListener(null);
    backButton = null;

    this.activity = null;
  }
}
