/*
 * Binds four views of a chat-style screen, a back image, a RecyclerView, a send text and an edit
 * box, into the target activity's fields, and nulls them again on `unbind`. No listeners are
 * attached here, so any clicks must be wired by the activity itself after binding. A second
 * `unbind` throws IllegalStateException.
 */
package com.drarono.autoeasy.module.usecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class RobotActivity_ViewBinding<T extends RobotActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RobotActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. An absent id or a view of the wrong class throws
    // IllegalStateException naming the quoted field, and the fields after it stay unset.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mRcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'mRcContent'", RecyclerView.class);
    target.mSend = Utils.findRequiredViewAsType(source, R.id.send, "field 'mSend'", TextView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mRcContent = null;
    target.mSend = null;
    target.mEdit = null;

    this.target = null;
  }
}
