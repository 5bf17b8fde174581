/*
 * A ButterKnife binder that fills DetailBottomView's three TextView fields from the inflated view
 * tree and clears them again on unbind.
 */
package com.ralvadex.news.widget.newsdetial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class DetailBottomView_ViewBinding<T extends DetailBottomView> implements Unbinder {
  protected T target;

  @UiThread
  public DetailBottomView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is not a TextView, so a layout
    // mismatch shows up as soon as the view is built.
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.comment_count_txt, "field 'mCommentCount'", TextView.class);
    target.mCommentPraise = Utils.findRequiredViewAsType(source, R.id.comment_agree_txt, "field 'mCommentPraise'", TextView.class);
    target.mCommentShare = Utils.findRequiredViewAsType(source, R.id.comment_share_txt, "field 'mCommentShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once per binder, and a second call throws because the first one nulls target at
    // its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentCount = null;
    target.mCommentPraise = null;
    target.mCommentShare = null;

    this.target = null;
  }
}
