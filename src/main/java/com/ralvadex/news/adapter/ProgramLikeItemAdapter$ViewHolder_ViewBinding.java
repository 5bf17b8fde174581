/*
 * Binds the three views of a ProgramLikeItemAdapter ViewHolder, the cover image, the count label
 * and the title, from iv_bg, tv_desc and tv_title. Each id is required with the stated type, so a
 * mismatched layout fails at holder creation. unbind nulls the fields and the target, and a second
 * call throws IllegalStateException.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class ProgramLikeItemAdapter$ViewHolder_ViewBinding<T extends ProgramLikeItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProgramLikeItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvVideoBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvVideoBg'", ImageView.class);
    target.mTvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvVideoTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvVideoBg = null;
    target.mTvVideoTime = null;
    target.mTvTitle = null;

    this.target = null;
  }
}
