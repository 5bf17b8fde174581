/*
 * Fills the four view fields of ForumCarSeriesFragment from its root view, and clears them again
 * on unbind.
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

public class ForumCarSeriesFragment_ViewBinding<T extends ForumCarSeriesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ForumCarSeriesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view or its view has another type; the
    // quoted field name is used in the error message.
    target.mFoumRv = Utils.findRequiredViewAsType(source, R.id.forum_rv, "field 'mFoumRv'", RecyclerView.class);
    target.mForumGroupChooseQuickIndex = Utils.findRequiredViewAsType(source, R.id.forum_group_choose_quick_index, "field 'mForumGroupChooseQuickIndex'", QuickIndexBar.class);
    target.mFroumChooseFloatTipTv = Utils.findRequiredViewAsType(source, R.id.forum_choose_float_tip_tv, "field 'mFroumChooseFloatTipTv'", TextView.class);
    target.msgCgGroupFl = Utils.findRequiredViewAsType(source, R.id.msg_cg_group_fl, "field 'msgCgGroupFl'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding its destroyed views.
    target.mFoumRv = null;
    target.mForumGroupChooseQuickIndex = null;
    target.mFroumChooseFloatTipTv = null;
    target.msgCgGroupFl = null;

    this.target = null;
  }
}
