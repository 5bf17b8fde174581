/*
 * Connects a PublishReputationPhotoAdapter.ViewHolder to one inflated row. The constructor looks
 * up the three photo slots, their three delete buttons and the row label, and writes them into the
 * holder's fields. unbind later clears those fields, and a second unbind throws.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class PublishReputationPhotoAdapter$ViewHolder_ViewBinding<T extends PublishReputationPhotoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PublishReputationPhotoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks that id or the view there has another type. The
    // quoted field name goes into the error message.
    target.mIvPhoto0 = Utils.findRequiredViewAsType(source, R.id.iv_photo_0, "field 'mIvPhoto0'", ImageView.class);
    target.mIvDelete0 = Utils.findRequiredViewAsType(source, R.id.iv_delete_0, "field 'mIvDelete0'", ImageView.class);
    target.mIvPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_photo_1, "field 'mIvPhoto1'", ImageView.class);
    target.mIvDelete1 = Utils.findRequiredViewAsType(source, R.id.iv_delete_1, "field 'mIvDelete1'", ImageView.class);
    target.mIvPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_photo_2, "field 'mIvPhoto2'", ImageView.class);
    target.mIvDelete2 = Utils.findRequiredViewAsType(source, R.id.iv_delete_2, "field 'mIvDelete2'", ImageView.class);
    target.mTvRow = Utils.findRequiredViewAsType(source, R.id.tv_row, "field 'mTvRow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto0 = null;
    target.mIvDelete0 = null;
    target.mIvPhoto1 = null;
    target.mIvDelete1 = null;
    target.mIvPhoto2 = null;
    target.mIvDelete2 = null;
    target.mTvRow = null;

    // With target cleared, a repeat unbind fails the null check above instead of passing quietly.
    this.target = null;
  }
}
