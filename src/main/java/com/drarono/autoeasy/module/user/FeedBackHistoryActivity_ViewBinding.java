/*
 * Looks up the title bar and pull list of a FeedBackHistoryActivity layout, stores them on the
 * activity and clears them again on unbind. The list is found by a numeric resource id rather than
 * an R constant.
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
 * 历史反馈
 */

public class FeedBackHistoryActivity_ViewBinding<T extends FeedBackHistoryActivity>
    implements Unbinder {

  protected T target;

  @UiThread
  public FeedBackHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView =
        Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'mTitleView'",
            TitleView.class);
    // The list view id is a raw integer, so it has to equal the layout's id in the built resources
    // or the lookup fails.
    target.mPTRListView = Utils.findRequiredViewAsType(source, 2131755560,
        "field 'mPTRListView'",
        EndLoadListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mTitleView = null;
    target.mPTRListView = null;

    this.target = null;
  }
}
