/*
 * Binds the activity's ButterKnife-annotated view fields to views found by id and clears them
 * again on unbind. The one-argument constructor searches the window's decor view; the two-argument
 * one searches any given root.
 */
package com.drarono.elita_lib.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.elita_lib.R;
import com.drarono.elita_lib.common.widget.TitleBar;

public class ElitaVideoPlayActivity_ViewBinding implements Unbinder {
  private ElitaVideoPlayActivity target;

  @UiThread
  public ElitaVideoPlayActivity_ViewBinding(ElitaVideoPlayActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElitaVideoPlayActivity_ViewBinding(ElitaVideoPlayActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.mElitaVideoItemTitle = Utils.findRequiredViewAsType(source, R.id.elita_video_item_title, "field 'mElitaVideoItemTitle'", TextView.class);
    target.mElitaVideoItemCategoryname = Utils.findRequiredViewAsType(source, R.id.elita_video_item_categoryname, "field 'mElitaVideoItemCategoryname'", TextView.class);
    target.mElitaVideoItemPlayCount = Utils.findRequiredViewAsType(source, R.id.elita_video_item_play_count, "field 'mElitaVideoItemPlayCount'", TextView.class);
    target.mElitaVideoTopTitle = Utils.findRequiredViewAsType(source, R.id.elita_video_top_title, "field 'mElitaVideoTopTitle'", LinearLayout.class);
    target.mVideoRl = Utils.findRequiredViewAsType(source, R.id.elita_video_rl, "field 'mVideoRl'", RelativeLayout.class);
    target.mElitaVideoContainer = Utils.findRequiredViewAsType(source, R.id.elita_videoContainer, "field 'mElitaVideoContainer'", FrameLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElitaVideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mElitaVideoItemTitle = null;
    target.mElitaVideoItemCategoryname = null;
    target.mElitaVideoItemPlayCount = null;
    target.mElitaVideoTopTitle = null;
    target.mVideoRl = null;
    target.mElitaVideoContainer = null;
    target.mTitleBar = null;
  }
}
