/*
 * Looks up the title and "more" text views inside a title row, stores them in the holder's fields,
 * and clears those fields again on unbind. The constructor fills the fields before they are read,
 * and unbind can run only once because it sets target to null.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class MyProgrammesAdapter$TitleViewHolder_ViewBinding<T extends MyProgrammesAdapter.TitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyProgrammesAdapter$TitleViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // Each lookup throws when the id is missing from the view or names a view of another type, so
    // the title layout must contain both views.
    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMore = Utils.findRequiredViewAsType(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvMore = null;

    this.target = null;
  }
}
