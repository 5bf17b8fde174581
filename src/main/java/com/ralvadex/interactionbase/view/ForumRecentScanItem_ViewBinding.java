/*
 * Fills and clears the eight bound view fields of a ForumRecentScanItem by resource id. The
 * constructor finds each view under source and casts it to its field's type. unbind nulls the same
 * fields and then the target, so a second unbind throws IllegalStateException.
 */
package com.ralvadex.interactionbase.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interactionbase.R;

public class ForumRecentScanItem_ViewBinding<T extends ForumRecentScanItem> implements Unbinder {
  protected T target;

  @UiThread
  public ForumRecentScanItem_ViewBinding(T target, View source) {
    this.target = target;

    target.tvForumName = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'tvForumName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvReplayNumber = Utils.findRequiredViewAsType(source, R.id.tv_replay_number, "field 'tvReplayNumber'", TextView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvForumName = null;
    target.tvNumber = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvReplayNumber = null;
    target.ivContent = null;
    target.rlTop = null;
    target.rl_bottom = null;

    this.target = null;
  }
}
