/*
 * Connects the article activity's five view fields to views found by id and clears them again. The
 * one-argument constructor searches the window's decor view. unbind nulls the fields and may run
 * only once per binding.
 */
package com.drarono.elita_lib.ui.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.elita_lib.R;
import com.drarono.elita_lib.common.widget.TitleBar;

public class ElitaArticleActivity_ViewBinding implements Unbinder {
  private ElitaArticleActivity target;

  @UiThread
  public ElitaArticleActivity_ViewBinding(ElitaArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElitaArticleActivity_ViewBinding(ElitaArticleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view has a different type. The
    // message names the field, so a layout mismatch fails at bind time.
    target.mArticleRl = Utils.findRequiredViewAsType(source, R.id.elita_article_rl, "field 'mArticleRl'", RelativeLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mElitaArticleImg = Utils.findRequiredViewAsType(source, R.id.elita_article_img, "field 'mElitaArticleImg'", ImageView.class);
    target.mElitaArticleTitleTv = Utils.findRequiredViewAsType(source, R.id.elita_article_title_tv, "field 'mElitaArticleTitleTv'", TextView.class);
    target.mElitaArticleContentTv = Utils.findRequiredViewAsType(source, R.id.elita_article_content_tv, "field 'mElitaArticleContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElitaArticleActivity target = this.target;
    // The first unbind sets target to null, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArticleRl = null;
    target.mTitleBar = null;
    target.mElitaArticleImg = null;
    target.mElitaArticleTitleTv = null;
    target.mElitaArticleContentTv = null;
  }
}
