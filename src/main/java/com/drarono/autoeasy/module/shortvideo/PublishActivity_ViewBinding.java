/*
 * Binds the publish screen's views into PublishActivity: the back and background images, the
 * preview, the change-cover, related car and topic texts, the share text box, and the save and
 * publish texts. The constructor fills the fields and unbind clears them. The target reference
 * serves as the bound flag.
 */
package com.drarono.autoeasy.module.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class PublishActivity_ViewBinding<T extends PublishActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublishActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvChangeCover = Utils.findRequiredViewAsType(source, R.id.tv_change_cover, "field 'mTvChangeCover'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_publish_save, "field 'mTvSave'", TextView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.mTvRelateCar = Utils.findRequiredViewAsType(source, R.id.tv_relate_car, "field 'mTvRelateCar'", TextView.class);
    target.mTvRelateTopic = Utils.findRequiredViewAsType(source, R.id.tv_relate_topic, "field 'mTvRelateTopic'", TextView.class);
    target.mEtShare = Utils.findRequiredViewAsType(source, R.id.et_share, "field 'mEtShare'", EditText.class);
    target.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    target.mIvTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'mIvTopBg'", ImageView.class);
    target.mIvBottomBg = Utils.findRequiredViewAsType(source, R.id.iv_bottom_bg, "field 'mIvBottomBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first call cleared the target reference. Nulling each
    // field releases the views held by the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvChangeCover = null;
    target.mTvSave = null;
    target.ivPreview = null;
    target.mTvRelateCar = null;
    target.mTvRelateTopic = null;
    target.mEtShare = null;
    target.mTvPublish = null;
    target.mIvTopBg = null;
    target.mIvBottomBg = null;

    this.target = null;
  }
}
