/*
 * ButterKnife binding for CoverEditActivity: the constructor looks up the close button, the save
 * text, the preview ViewPager and the progress view in the source view and stores them in the
 * activity's fields. Each lookup fails if the view is missing or has a different type. No click
 * listeners are set here; the activity registers its own in setupViews. unbind nulls the four
 * fields and the target, and throws IllegalStateException if called again.
 */
package com.ralvadex.interaction.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.editor.common.timeline.VideoProgressViewWithOutEdit;

public class CoverEditActivity_ViewBinding<T extends CoverEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CoverEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.editer_iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.editer_tv_save, "field 'mTvSave'", TextView.class);
    target.mVpImagePreview = Utils.findRequiredViewAsType(source, R.id.editer_vp_image_preview, "field 'mVpImagePreview'", ViewPager.class);
    target.mVideoProgressView = Utils.findRequiredViewAsType(source, R.id.editer_video_progress_view, "field 'mVideoProgressView'", VideoProgressViewWithOutEdit.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvClose = null;
    target.mTvSave = null;
    target.mVpImagePreview = null;
    target.mVideoProgressView = null;

    this.target = null;
  }
}
