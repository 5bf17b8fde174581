/*
 * Connects the fragment's view fields to the views in its inflated layout, and nulls them again on
 * unbind so the fragment stops holding the views.
 */
package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class CarPromotionDetailFragment_ViewBinding<T extends CarPromotionDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarPromotionDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view of the given type under that id. The quoted field name is used
    // in the error raised when it is missing or has the wrong type.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.carmodel_content, "field 'mContent'", FrameLayout.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.carmodel_close, "field 'mClose'", ImageView.class);
    target.mFourLl = Utils.findRequiredViewAsType(source, R.id.carmodel_call_phone_ll, "field 'mFourLl'", LinearLayout.class);
    target.mFour = Utils.findRequiredViewAsType(source, R.id.carmodel_four, "field 'mFour'", TextView.class);
    target.mAskPrice = Utils.findRequiredViewAsType(source, R.id.carmodel_ask_price, "field 'mAskPrice'", TextView.class);
    target.carmodelBottomContent = Utils.findRequiredViewAsType(source, R.id.carmodel_bottom_content, "field 'carmodelBottomContent'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.carmodel_container, "field 'mContainer'", RelativeLayout.class);
    target.mLoadingContent = Utils.findRequiredViewAsType(source, R.id.carmodel_loading, "field 'mLoadingContent'", RelativeLayout.class);
    target.carmodelTitleShare = Utils.findRequiredViewAsType(source, R.id.carmodel_title_share, "field 'carmodelTitleShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, setupShareButton finds a null share view and returns.
    target.mContent = null;
    target.mClose = null;
    target.mFourLl = null;
    target.mFour = null;
    target.mAskPrice = null;
    target.carmodelBottomContent = null;
    target.mContainer = null;
    target.mLoadingContent = null;
    target.carmodelTitleShare = null;

    this.target = null;
  }
}
