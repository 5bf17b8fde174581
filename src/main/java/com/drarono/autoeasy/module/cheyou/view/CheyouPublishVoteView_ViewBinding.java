/*
 * Looks up the five views by id in the source view and assigns them to the target's fields. Each
 * lookup fails if the id is missing or the view has the wrong type. unbind clears those fields and
 * the target reference, and a second call throws IllegalStateException because the target is
 * already null.
 */
package com.drarono.autoeasy.module.cheyou.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class CheyouPublishVoteView_ViewBinding<T extends CheyouPublishVoteView> implements Unbinder {
  protected T target;

  @UiThread
  public CheyouPublishVoteView_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvVoteType = Utils.findRequiredViewAsType(source, R.id.moduleCommunity_tv_vote_type, "field 'mTvVoteType'", TextView.class);
    target.mTvDeleteVote = Utils.findRequiredViewAsType(source, R.id.moduleCommunity_tv_delete_vote, "field 'mTvDeleteVote'", TextView.class);
    target.mFlAddVoteItem = Utils.findRequiredViewAsType(source, R.id.moduleCommunity_fl_add_vote_item, "field 'mFlAddVoteItem'", FrameLayout.class);
    target.mLlVoteItemContainer = Utils.findRequiredViewAsType(source, R.id.moduleCommunity_ll_vote_item_container, "field 'mLlVoteItemContainer'", LinearLayout.class);
    target.mIvVoteMultipleChoice = Utils.findRequiredViewAsType(source, R.id.moduleCommunity_iv_multiple_choice, "field 'mIvVoteMultipleChoice'", ToggleButton.class);
  }

  /**
   * Subclasses overriding this must call it so the fields are cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvVoteType = null;
    target.mTvDeleteVote = null;
    target.mFlAddVoteItem = null;
    target.mLlVoteItemContainer = null;
    target.mIvVoteMultipleChoice = null;

    this.target = null;
  }
}
