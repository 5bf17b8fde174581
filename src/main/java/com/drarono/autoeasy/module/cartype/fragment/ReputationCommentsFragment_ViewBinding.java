/*
 * Connects ReputationCommentsFragment's two @BindView fields to views found by id in the inflated
 * layout, and clears them again on unbind. findRequiredViewAsType fails at binding time if either
 * id is missing or points to a view of another type.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

public class ReputationCommentsFragment_ViewBinding<T extends ReputationCommentsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReputationCommentsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCommentHintView = Utils.findRequiredViewAsType(source, R.id.head_comment_text, "field 'mCommentHintView'", TextView.class);
    target.mPTRListView = Utils.findRequiredViewAsType(source, R.id.pull_list_cartypereputationcommentslistfragment, "field 'mPTRListView'", EndLoadListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentHintView = null;
    target.mPTRListView = null;

    this.target = null;
  }
}
