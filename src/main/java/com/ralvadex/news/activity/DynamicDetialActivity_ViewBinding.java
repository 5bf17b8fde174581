/*
 * Binds and clears the mTitleUserInfo view of a DynamicDetialActivity.
 */
package com.ralvadex.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.comm.TitleUserInfoView;

public class DynamicDetialActivity_ViewBinding<T extends DynamicDetialActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicDetialActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view tree has no R.id.title or that view is not a TitleUserInfoView, so the
    // layout must contain it.
    target.mTitleUserInfo = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleUserInfo'", TitleUserInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleUserInfo = null;

    this.target = null;
  }
}
