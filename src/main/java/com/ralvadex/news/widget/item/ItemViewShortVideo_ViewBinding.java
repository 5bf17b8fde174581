/*
 * Fills ItemViewShortVideo's seven view fields from its inflated layout and releases them again.
 * The constructor finds each view by id under source and requires it to exist with the declared
 * type, naming the field when it does not. unbind nulls every field and then the target, so
 * calling it twice throws IllegalStateException.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.MarkReadTextView;

public class ItemViewShortVideo_ViewBinding<T extends ItemViewShortVideo> implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ItemViewShortVideo_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTitleView'", MarkReadTextView.class);
    target.mPicCoverView = Utils.findRequiredViewAsType(source, R.id.iv_news_single, "field 'mPicCoverView'", ImageView.class);
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.status_txt, "field 'mStatusTxt'", TextView.class);
    target.mPicRootView = Utils.findRequiredViewAsType(source, R.id.pic_root, "field 'mPicRootView'", FrameLayout.class);
    // bar_bottom and bar_bottom2 map to two different bottom-bar classes, so the view behind each
    // id must match its own type.
    target.mBarBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'mBarBottom'", ItemSubViewNewBottom.class);
    target.mItemNewsSubViewBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom2, "field 'mItemNewsSubViewBottom'", ItemNewsSubViewBottom.class);
    target.mItemNewsSubViewTop = Utils.findRequiredViewAsType(source, R.id.item_top_view, "field 'mItemNewsSubViewTop'", ItemNewsSubViewTop.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mPicCoverView = null;
    target.mStatusTxt = null;
    target.mPicRootView = null;
    target.mBarBottom = null;
    target.mItemNewsSubViewBottom = null;
    target.mItemNewsSubViewTop = null;

    this.target = null;
  }
}
