/*
 * Finds the four text views of a ChooseTopicAdapter row by id and stores them in its ViewHolder
 * fields. unbind clears them again and drops the holder, and a second unbind throws
 * IllegalStateException because target is then null.
 */
package com.ralvadex.shortvideo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.shortvideo.R;

public class  ChooseTopicAdapter$ViewHolder_ViewBinding<T extends ChooseTopicAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseTopicAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout, naming the field in the
    // message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvContent = null;
    target.tvJoinNum = null;
    target.tvReward = null;

    this.target = null;
  }
}
