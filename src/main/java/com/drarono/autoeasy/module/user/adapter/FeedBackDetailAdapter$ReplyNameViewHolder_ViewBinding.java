/*
 * Connects the single text field of a ReplyNameViewHolder to its view in a row layout and releases
 * it on unbind.
 */
package com.drarono.autoeasy.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class FeedBackDetailAdapter$ReplyNameViewHolder_ViewBinding<T extends FeedBackDetailAdapter.ReplyNameViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FeedBackDetailAdapter$ReplyNameViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source lacks the reply-name id or that view is not a TextView.
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_item_feedback_replyname, "field 'mTimeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is set to null below after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTimeView = null;

    this.target = null;
  }
}
