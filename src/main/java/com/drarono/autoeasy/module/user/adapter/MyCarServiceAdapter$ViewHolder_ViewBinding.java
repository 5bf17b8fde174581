/*
 * Generated-style binding that, on construction, looks up the holder's three views by id in the
 * given root view and stores them on the target holder, and on unbind clears those fields and
 * drops the target so the holder stops referencing its views.
 */
package com.drarono.autoeasy.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class MyCarServiceAdapter$ViewHolder_ViewBinding<T extends MyCarServiceAdapter.ViewHolder> implements Unbinder
{
  protected T target;

  @UiThread
  public MyCarServiceAdapter$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids, or holding a view of another
    // type, fails here rather than leaving a null field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mIvCornerMark = Utils.findRequiredViewAsType(source, R.id.iv_cornerMark, "field 'mIvCornerMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second unbind call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvName = null;
    target.mIvCornerMark = null;

    this.target = null;
  }
}
