/*
 * Binds CheyouPublishNewsView's image, title and container fields by id, and unbind nulls them
 * all. After unbind the binding object may not be reused.
 */
package com.drarono.autoeasy.module.cheyou.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class CheyouPublishNewsView_ViewBinding<T extends CheyouPublishNewsView> implements Unbinder {
  protected T target;

  @UiThread
  public CheyouPublishNewsView_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing or has
    // another view type.
    target.mIvNewsImage = Utils.findRequiredViewAsType(source, R.id.iv_news_image, "field 'mIvNewsImage'", ImageView.class);
    target.mTvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTvNewsTitle'", TextView.class);
    target.mLlNews = Utils.findRequiredViewAsType(source, R.id.ll_cyouchib_publish_news, "field 'mLlNews'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvNewsImage = null;
    target.mTvNewsTitle = null;
    target.mLlNews = null;

    this.target = null;
  }
}
