/*
 * Binds ItemViewQA's annotated fields to views found under the given source view, and clears them
 * again in unbind. No click listeners are set here, because the row handles its own taps.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.MarkReadTextView;

public class ItemViewQA_ViewBinding<T extends ItemViewQA> implements Unbinder {
  protected T target;

  @UiThread
  public ItemViewQA_ViewBinding(T target, View source) {
    this.target = target;

    target.mArticleTitleTv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleTitleTv, "field 'mArticleTitleTv'", MarkReadTextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", MarkReadTextView.class);
    target.mIvQaRecommendLabel = Utils.findRequiredViewAsType(source, R.id.iv_qa_recommend_label, "field 'mIvQaRecommendLabel'", ImageView.class);
    target.mBarBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'mBarBottom'", ItemSubViewNewBottom.class);
    target.mItemPariseImageView = Utils.findRequiredViewAsType(source, R.id.qa_image, "field 'mItemPariseImageView'", ItemSubImageView.class);
    target.mItemNewsSubViewBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom2, "field 'mItemNewsSubViewBottom'", ItemNewsSubViewBottom.class);
    target.mItemNewsSubViewTop = Utils.findRequiredViewAsType(source, R.id.item_top_view, "field 'mItemNewsSubViewTop'", ItemNewsSubViewTop.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mArticleTitleTv = null;
    target.mTvSubtitle = null;
    target.mIvQaRecommendLabel = null;
    target.mBarBottom = null;
    target.mItemPariseImageView = null;
    target.mItemNewsSubViewBottom = null;
    target.mItemNewsSubViewTop = null;

    // Clearing target last makes the check above fail on any later call.
    this.target = null;
  }
}
