/*
 * Connects ElitaCardVideoActivity's eight view fields to views found by id under a source view,
 * and clears them on unbind. The one-argument constructor searches the window's decor view, so it
 * only works once the activity's layout is set. Unbind may run only once; afterwards every bound
 * field on the activity is null.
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

public class ElitaCardVideoActivity_ViewBinding implements Unbinder {
  private ElitaCardVideoActivity target;

  @UiThread
  public ElitaCardVideoActivity_ViewBinding(ElitaCardVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElitaCardVideoActivity_ViewBinding(ElitaCardVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the source or
    // the view has another type. A layout lacking any one of these eight ids therefore cannot be
    // bound.
    target.mElitaVideoItemTitle = Utils.findRequiredViewAsType(source, R.id.elita_video_item_title, "field 'mElitaVideoItemTitle'", TextView.class);
    target.mElitaVideoItemCategoryname = Utils.findRequiredViewAsType(source, R.id.elita_video_item_categoryname, "field 'mElitaVideoItemCategoryname'", TextView.class);
    target.mElitaVideoItemPlayCount = Utils.findRequiredViewAsType(source, R.id.elita_video_item_play_count, "field 'mElitaVideoItemPlayCount'", TextView.class);
    target.mElitaCardDescTv = Utils.findRequiredViewAsType(source, R.id.elita_card_desc_tv, "field 'mElitaCardDescTv'", TextView.class);
    target.mElitaVideoTopTitle = Utils.findRequiredViewAsType(source, R.id.elita_video_top_title, "field 'mElitaVideoTopTitle'", LinearLayout.class);
    target.mElitaVideoContainer = Utils.findRequiredViewAsType(source, R.id.elita_videoContainer, "field 'mElitaVideoContainer'", FrameLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mElitaVideoRl = Utils.findRequiredViewAsType(source, R.id.elita_video_rl, "field 'mElitaVideoRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElitaCardVideoActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mElitaVideoItemTitle = null;
    target.mElitaVideoItemCategoryname = null;
    target.mElitaVideoItemPlayCount = null;
    target.mElitaCardDescTv = null;
    target.mElitaVideoTopTitle = null;
    target.mElitaVideoContainer = null;
    target.mTitleBar = null;
    target.mElitaVideoRl = null;
  }
}
