/*
 * Looks up the holder's three views (static image, GIF image and title text) as required views of
 * the given source view and assigns them to the holder's fields. unbind nulls those fields and
 * drops the holder reference, so it works once per binding.
 */
package com.drarono.autoeasy.module.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

import pl.droidsonroids.gif.GifImageView;

public class GridHeadAdapter$ViewHolder_ViewBinding<T extends GridHeadAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GridHeadAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_new_activity, "field 'mImageView'", ImageView.class);
    target.mTextTxt = Utils.findRequiredViewAsType(source, R.id.txt_new_activity, "field 'mTextTxt'", TextView.class);
    target.mGifImage = Utils.findRequiredViewAsType(source, R.id.gif_new_activity, "field 'mGifImage'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mTextTxt = null;
    target.mGifImage = null;

    this.target = null;
  }
}
