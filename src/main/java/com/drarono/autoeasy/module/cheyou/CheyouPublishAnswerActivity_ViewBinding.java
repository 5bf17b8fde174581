/*
 * Binds the answer screen's title bar, recycler and gallery button to the activity's fields from a
 * root view, and sends gallery clicks to selectImage. unbind clears the bound fields and the click
 * listener, and can succeed only once.
 */
package com.drarono.autoeasy.module.cheyou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;

public class CheyouPublishAnswerActivity_ViewBinding<T extends CheyouPublishAnswerActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the gallery button apart from the activity's field so that unbind can still detach its
   * listener after mGallery is set to null.
   */
  private View galleryView;

  @UiThread
  public CheyouPublishAnswerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleView'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.public_recycler, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibt_gallery, "field 'mGallery' and method 'selectImage'");
    target.mGallery = Utils.castView(view, R.id.ibt_gallery, "field 'mGallery'", ImageButton.class);
    galleryView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread
    // re-enables it, so a quick double tap calls selectImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mGallery = null;

    galleryView.setOnClickListener(null);
    galleryView = null;

    this.target = null;
  }
}
