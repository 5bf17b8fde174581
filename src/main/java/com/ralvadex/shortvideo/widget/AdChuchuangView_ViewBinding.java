/*
 * Binding helper that fills the five view fields of AdChuchuangView from a source view and clears
 * them on unbind. The constructor looks up each id as a required view of the given type and stores
 * it in the target; unbind nulls those fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.ralvadex.shortvideo.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.shortvideo.R;

public class AdChuchuangView_ViewBinding<T extends AdChuchuangView> implements Unbinder {
  protected T target;

  @UiThread
  public AdChuchuangView_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.mAdTitleTv = Utils.findRequiredViewAsType(source, R.id.interaction_ad_title_tv, "field 'mAdTitleTv'", TextView.class);
    target.mAdCloseIv = Utils.findRequiredViewAsType(source, R.id.interaction_ad_close_iv, "field 'mAdCloseIv'", ImageView.class);
    target.mAdCarIv = Utils.findRequiredViewAsType(source, R.id.interaction_car_icon_iv, "field 'mAdCarIv'", ImageView.class);
    target.mAdCarTitleTv = Utils.findRequiredViewAsType(source, R.id.interaction_ad_car_tv, "field 'mAdCarTitleTv'", TextView.class);
    target.mAdCarSubTitleTv = Utils.findRequiredViewAsType(source, R.id.interaction_ad_car_sub_tv, "field 'mAdCarSubTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAdTitleTv = null;
    target.mAdCloseIv = null;
    target.mAdCarIv = null;
    target.mAdCarTitleTv = null;
    target.mAdCarSubTitleTv = null;

    this.target = null;
  }
}
