/*
 * Fills the @BindView fields of an ItemViewNews from a source view: each id is looked up and cast
 * to the field's declared type, and ButterKnife throws if a required view is missing. unbind nulls
 * those fields and the target, so a second unbind fails with the IllegalStateException below.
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

public class ItemViewNews_ViewBinding<T extends ItemViewNews> implements Unbinder {
  protected T target;

  @UiThread
  public ItemViewNews_ViewBinding(T target, View source) {
    // The target is kept only so that unbind can clear its fields.
    this.target = target;

    target.mUserPicView = Utils.findRequiredViewAsType(source, R.id.user_top, "field 'mUserPicView'", ItemSubViewUserTop.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTitleView'", TextView.class);
    target.mPicCoverView = Utils.findRequiredViewAsType(source, R.id.iv_news_single, "field 'mPicCoverView'", ImageView.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottomView'", ItemSubViewNewBottom.class);
    target.mBottomRelevant = Utils.findRequiredViewAsType(source, R.id.relevant, "field 'mBottomRelevant'", ItemBottomRelevant.class);
    target.mTxtCount = Utils.findRequiredViewAsType(source, R.id.count_single, "field 'mTxtCount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserPicView = null;
    target.mTitleView = null;
    target.mPicCoverView = null;
    target.mBottomView = null;
    target.mBottomRelevant = null;
    target.mTxtCount = null;

    this.target = null;
  }
}
