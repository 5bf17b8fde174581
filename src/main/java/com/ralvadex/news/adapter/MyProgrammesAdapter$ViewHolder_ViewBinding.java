/*
 * Finds the six view fields of a programme card holder by id and type in its item view, and sets
 * them to null on unbind so the holder stops referring to those views. Binding runs once per
 * holder in this constructor. A second unbind throws, because the first one clears target.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class MyProgrammesAdapter$ViewHolder_ViewBinding<T extends MyProgrammesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyProgrammesAdapter$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // The lookups run in field order. If any id is missing or has another type, the call throws
    // and the remaining fields stay unset.
    target.mIvVideoBg = Utils.findRequiredViewAsType(view, R.id.iv_video_bg, "field 'mIvVideoBg'", ImageView.class);
    target.mTvTerm = Utils.findRequiredViewAsType(view, R.id.tv_term, "field 'mTvTerm'", TextView.class);
    target.mRlPicRoot = Utils.findRequiredViewAsType(view, R.id.rl_pic_root, "field 'mRlPicRoot'", RelativeLayout.class);
    target.mCvContainer = Utils.findRequiredViewAsType(view, R.id.cv_container, "field 'mCvContainer'", CardView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(view, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Acts as a guard: reaching here with a null target means unbind already ran once for this
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvVideoBg = null;
    target.mTvTerm = null;
    target.mRlPicRoot = null;
    target.mCvContainer = null;
    target.mTvTitle = null;
    target.mLlRoot = null;

    this.target = null;
  }
}
