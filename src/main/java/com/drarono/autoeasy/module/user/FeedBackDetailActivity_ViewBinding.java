/*
 * Binds the title bar and the end-loading list view of a FeedBackDetailActivity layout into the
 * activity's fields, then releases both on unbind. The constructor must run before the activity
 * touches those fields, and unbind may run only once.
 */
package com.drarono.autoeasy.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

/**
 * 反馈详情
 */

public class FeedBackDetailActivity_ViewBinding<T extends FeedBackDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedBackDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type, and the message
    // names the quoted field.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'mTitleView'", TitleView.class);
    target.mPTRListView = Utils.findRequiredViewAsType(source, R.id.feed_back_list_view, "field 'mPTRListView'", EndLoadListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mPTRListView = null;

    this.target = null;
  }
}
