/*
 * Connects a ChooseTopicAdapter.ViewHolder to its row layout: the constructor finds the icon, name
 * and summary views by id and stores them in the holder's fields, and unbind() clears them again.
 * unbind() works once per binding; a second call throws because target is already null.
 */
package com.drarono.autoeasy.module.cheyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class ChooseTopicAdapter$ViewHolder_ViewBinding<T extends ChooseTopicAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseTopicAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when an id is absent or has the wrong
    // view type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvName = null;
    target.tvSummary = null;

    this.target = null;
  }
}
