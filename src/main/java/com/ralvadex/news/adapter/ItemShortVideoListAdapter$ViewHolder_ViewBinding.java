/*
 * Connects the five annotated view fields of an ItemShortVideoListAdapter.ViewHolder to child
 * views of a source view, and later clears them. The constructor looks up each view by id, and
 * every lookup is required and typed, so a layout that lacks one of these ids or uses another view
 * class fails at construction. unbind nulls every field and then the stored target, so a second
 * unbind throws.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.MarkReadTextView;

public class ItemShortVideoListAdapter$ViewHolder_ViewBinding<T extends ItemShortVideoListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ItemShortVideoListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRlPicRoot = Utils.findRequiredViewAsType(source, R.id.rl_pic_root, "field 'mRlPicRoot'", RelativeLayout.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mPlayedTimes = Utils.findRequiredViewAsType(source, R.id.played_times, "field 'mPlayedTimes'", TextView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", MarkReadTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target here means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mRlPicRoot = null;
    target.mIvBg = null;
    target.mTvUsername = null;
    target.mPlayedTimes = null;
    target.mTxtTitle = null;

    this.target = null;
  }
}
