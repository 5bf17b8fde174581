/*
 * Binds the cover editing screen's close button, save text, image preview pager and video progress
 * view from a source view into the activity's fields, and clears them again on unbind.
 */
package com.drarono.autoeasy.module.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.shortvideo.editor.common.timeline.VideoProgressViewWithOutEdit;

public class CoverEditActivity_ViewBinding<T extends CoverEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CoverEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mVpImagePreview = Utils.findRequiredViewAsType(source, R.id.vp_image_preview, "field 'mVpImagePreview'", ViewPager.class);
    target.mVideoProgressView = Utils.findRequiredViewAsType(source, R.id.video_progress, "field 'mVideoProgressView'", VideoProgressViewWithOutEdit.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvClose = null;
    target.mTvSave = null;
    target.mVpImagePreview = null;
    target.mVideoProgressView = null;

    this.target = null;
  }
}
