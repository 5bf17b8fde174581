/*
 * Binds the four TextViews of ChooseTopicAdapter.ViewHolder by id when constructed, and nulls them
 * again in unbind. findRequiredViewAsType fails when a view is missing or of the wrong type, and
 * the quoted field name goes into its error message.
 */
package com.ralvadex.interaction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.R;

public class ChooseTopicAdapter$ViewHolder_ViewBinding<T extends ChooseTopicAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseTopicAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once. Because target is cleared at the end, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvContent = null;
    target.tvJoinNum = null;
    target.tvReward = null;

    this.target = null;
  }
}
