/*
 * Connects CarParamsFragment to its inflated layout: each annotated field is looked up by id,
 * checked for type and assigned, and the category and compare buttons get click listeners that
 * call onCategoryClick and onCompareClick. The constructor does all the binding at once, and
 * unbind reverses it by nulling the fragment's fields and detaching the two listeners. Views found
 * by the required lookups fail at bind time, with the field name in the message, if the layout
 * lacks an id.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.internal.LoadingAnimView;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.view.ParamView;

public class CarParamsFragment_ViewBinding<T extends CarParamsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the category button.
   */
  private View mCategoryClickView;

  private View mCompareClickView;

  @UiThread
  public CarParamsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.paramview = Utils.findRequiredViewAsType(source, R.id.paramview, "field 'paramview'", ParamView.class);
    target.mNetErrorText = Utils.findRequiredViewAsType(source, R.id.net_error_text, "field 'mNetErrorText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.select_category_btn, "field 'mSelectCategoryBtn' and method 'onCategoryClick'");
    target.mSelectCategoryBtn = Utils.castView(view, R.id.select_category_btn, "field 'mSelectCategoryBtn'", ImageView.class);
    mCategoryClickView = view;
    // A debouncing listener drops clicks that arrive while an earlier click is still being
    // dispatched, so one tap cannot open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.compare_btn, "field 'mAddCompare' and method 'onCompareClick'");
    target.mAddCompare = Utils.castView(view, R.id.compare_btn, "field 'mAddCompare'", FrameLayout.class);
    mCompareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompareClick();
      }
    });
    target.mIvFlagCompare = Utils.findRequiredViewAsType(source, R.id.iv_flag_compare, "field 'mIvFlagCompare'", ImageView.class);
    target.mComoareFloatImg = Utils.findRequiredViewAsType(source, R.id.compare_float_btn, "field 'mComoareFloatImg'", ImageView.class);
    target.mLoadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'mLoadingLl'", LinearLayout.class);
    target.mLoadingAnimView = Utils.findRequiredViewAsType(source, R.id.loading_anim_view, "field 'mLoadingAnimView'", LoadingAnimView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.paramview = null;
    target.mNetErrorText = null;
    target.mSelectCategoryBtn = null;
    target.mAddCompare = null;
    target.mIvFlagCompare = null;
    target.mComoareFloatImg = null;
    target.mLoadingLl = null;
    target.mLoadingAnimView = null;

    // Detaching the listeners lets the button views no longer reach the fragment through their
    // click callbacks.
    mCategoryClickView.setOnClickListener(null);
    mCategoryClickView = null;
    mCompareClickView.setOnClickListener(null);
    mCompareClickView = null;

    this.target = null;
  }
}
