/*
 * Binds the three view fields of the feedback history ViewHolder to views in an inflated row and
 * sets them to null on unbind. The binding is made on the UI thread and can be released once.
 */
package com.drarono.autoeasy.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class FeedBackHistoryAdapter$ViewHolder_ViewBinding<T extends FeedBackHistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FeedBackHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent from source or the view type differs, and
    // the message names the field.
    target.rlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_item_feedback_history, "field 'rlayout'", RelativeLayout.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.tv_item_feedback_history_question, "field 'question'", TextView.class);
    target.newReply = Utils.findRequiredViewAsType(source, R.id.tv_item_feedback_history_newreply, "field 'newReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after a successful call ends here with an exception, because target is
    // cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlayout = null;
    target.question = null;
    target.newReply = null;

    this.target = null;
  }
}
