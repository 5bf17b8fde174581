/*
 * Binds and clears the single grid field of an ImageListMoreImageView. The constructor finds the
 * grid by id and casts it, throwing if it is absent. unbind nulls the field and then the target,
 * so a second call throws.
 */
package com.ralvadex.interactionbase.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interactionbase.R;
import com.drarono.autoeasy.widget.NoScrollGridView;

public class ImageListMoreImageView_ViewBinding<T extends ImageListMoreImageView> implements Unbinder {
  protected T target;

  @UiThread
  public ImageListMoreImageView_ViewBinding(T target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.item_gridview, "field 'mGridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridView = null;

    this.target = null;
  }
}
