/*
 * Butter Knife binding for NewFocusView. The constructor finds the follow text, the followed text
 * and the progress bar in source by id, checks each view's type and assigns it to the target's
 * fields. unbind() nulls those fields and drops the target, throwing IllegalStateException on a
 * second call.
 */
package com.ralvadex.news.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class NewFocusView_ViewBinding<T extends NewFocusView> implements Unbinder {
  protected T target;

  @UiThread
  public NewFocusView_ViewBinding(T target, View source) {
    this.target = target;

    target.mFocus = Utils.findRequiredViewAsType(source, R.id.news_program_focus, "field 'mFocus'", TextView.class);
    target.mHasFocus = Utils.findRequiredViewAsType(source, R.id.news_program_has_focus, "field 'mHasFocus'", TextView.class);
    target.mAttentioning = Utils.findRequiredViewAsType(source, R.id.news_program_focus_pb, "field 'mAttentioning'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFocus = null;
    target.mHasFocus = null;
    target.mAttentioning = null;

    // Clearing target is what makes a repeated unbind throw.
    this.target = null;
  }
}
