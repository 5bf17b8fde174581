/*
 * Fills the header's five view fields from the inflated layout by id and clears them again. The
 * constructor looks up each required view and casts it to its field's type, failing when a view is
 * absent or of another type. unbind nulls every field and the stored target, so a second unbind
 * throws.
 */
package com.drarono.autoeasy.module.news.view.commonview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.NoScrollGridView;

public class NewsTabHeadView_ViewBinding<T extends NewsTabHeadView> implements Unbinder {
  protected T target;

  @UiThread
  public NewsTabHeadView_ViewBinding(T target, View source) {
    this.target = target;

    target.mScrollGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mScrollGridView'", NoScrollGridView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'mLinearLayout'", LinearLayout.class);
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hv_hot, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mBanner'", ImageView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_grid, "field 'mLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollGridView = null;
    target.mLinearLayout = null;
    target.mHorizontalScrollView = null;
    target.mBanner = null;
    target.mLayout = null;

    this.target = null;
  }
}
