/*
 * Looks up the five required child views of an ItemSmallVideoView, including both bottom bars, and
 * writes them into its fields. unbind clears every field and the target, and a second unbind
 * throws IllegalStateException.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.MarkReadTextView;

public class ItemSmallVideoView_ViewBinding<T extends ItemSmallVideoView> implements Unbinder {
  protected T target;

  @UiThread
  public ItemSmallVideoView_ViewBinding(T target, View source) {
    this.target = target;

    target.mArticleTitleTv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleTitleTv, "field 'mArticleTitleTv'", MarkReadTextView.class);
    target.mArticleImageIv = Utils.findRequiredViewAsType(source, R.id.itemViewArticlePictureIv, "field 'mArticleImageIv'", ImageView.class);
    // Both bars have the same type and are found under separate ids. The view chooses between them
    // by the title's line count.
    target.mBarBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'mBarBottom'", ItemSubViewNewBottom.class);
    target.mBarBottom2 = Utils.findRequiredViewAsType(source, R.id.bar_bottom_2, "field 'mBarBottom2'", ItemSubViewNewBottom.class);
    target.mVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'mVideoTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mArticleTitleTv = null;
    target.mArticleImageIv = null;
    target.mBarBottom = null;
    target.mBarBottom2 = null;
    target.mVideoTime = null;

    this.target = null;
  }
}
