/*
 * Fills GalleryVideoFragment's five view fields from its layout and clears them again. The
 * constructor looks up each id in the source view and requires that view to exist with the
 * expected type. unbind sets each field and the target to null, so a second unbind throws
 * IllegalStateException.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.pull.PullToRefreshHeadGridView;

public class GalleryVideoFragment_ViewBinding<T extends GalleryVideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GalleryVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.mContainerGv = Utils.findRequiredViewAsType(source, R.id.container_gv, "field 'mContainerGv'", PullToRefreshHeadGridView.class);
    target.mListErrorIv = Utils.findRequiredViewAsType(source, R.id.list_error_iv, "field 'mListErrorIv'", ImageView.class);
    target.mListErrorTv = Utils.findRequiredViewAsType(source, R.id.list_error_tv, "field 'mListErrorTv'", TextView.class);
    target.mListErrorLl = Utils.findRequiredViewAsType(source, R.id.list_error_ll, "field 'mListErrorLl'", LinearLayout.class);
    target.mEndLoading = Utils.findRequiredViewAsType(source, R.id.end_loading, "field 'mEndLoading'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainerGv = null;
    target.mListErrorIv = null;
    target.mListErrorTv = null;
    target.mListErrorLl = null;
    target.mEndLoading = null;

    this.target = null;
  }
}
