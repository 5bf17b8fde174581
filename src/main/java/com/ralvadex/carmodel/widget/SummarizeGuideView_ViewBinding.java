package com.ralvadex.carmodel.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.airbnb.lottie.LottieAnimationView;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class SummarizeGuideView_ViewBinding<T extends SummarizeGuideView> implements Unbinder {
  protected T target;

  @UiThread
  public SummarizeGuideView_ViewBinding(T target, View source) {
    this.target = target;

    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.carmodel_summarize_guide_lav, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.mFlGuideGroup = Utils.findRequiredViewAsType(source, R.id.carmodel_summarize_guide_fl_group, "field 'mFlGuideGroup'", FrameLayout.class);
    target.mIvGuideHand = Utils.findRequiredViewAsType(source, R.id.carmodel_summarize_guide_iv_hand, "field 'mIvGuideHand'", ImageView.class);
    target.mTvGuideText = Utils.findRequiredViewAsType(source, R.id.carmodel_summarize_guide_tv_text, "field 'mTvGuideText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLottieAnimationView = null;
    target.mFlGuideGroup = null;
    target.mIvGuideHand = null;
    target.mTvGuideText = null;

    this.target = null;
  }
}
