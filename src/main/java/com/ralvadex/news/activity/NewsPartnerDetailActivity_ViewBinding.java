package com.ralvadex.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.ralvadex.news.widget.comm.TitleDetialPartnerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.news.R;

/**
 * Binds NewsPartnerDetailActivity's views by id (and their click handlers); unbind() clears them.
 */
public class NewsPartnerDetailActivity_ViewBinding<T extends NewsPartnerDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewsPartnerDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'mTitleInfo'", TitleDetialPartnerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleInfo = null;

    this.target = null;
  }
}
