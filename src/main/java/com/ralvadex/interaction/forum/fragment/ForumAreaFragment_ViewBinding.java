/*
 * Butter Knife-style binding for ForumAreaFragment. The constructor looks up the list, quick-index
 * bar, floating tip and container by id and assigns them to the fragment's fields. unbind sets
 * those fields to null and clears the target, so a second call fails.
 */
package com.ralvadex.interaction.forum.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.views.QuickIndexBar;

public class ForumAreaFragment_ViewBinding<T extends ForumAreaFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ForumAreaFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type, and its message names the field.
    target.mForumRv = Utils.findRequiredViewAsType(source, R.id.forum_cg_rv, "field 'mForumRv'", RecyclerView.class);
    target.forumGroupChooseQuickIndex = Utils.findRequiredViewAsType(source, R.id.forum_group_choose_quick_index, "field 'forumGroupChooseQuickIndex'", QuickIndexBar.class);
    target.forumChooseFloatTipTv = Utils.findRequiredViewAsType(source, R.id.forum_choose_float_tip_tv, "field 'forumChooseFloatTipTv'", TextView.class);
    target.msgCgGroupFl = Utils.findRequiredViewAsType(source, R.id.msg_cg_group_fl, "field 'msgCgGroupFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling unbind a second time lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mForumRv = null;
    target.forumGroupChooseQuickIndex = null;
    target.forumChooseFloatTipTv = null;
    target.msgCgGroupFl = null;

    this.target = null;
  }
}
