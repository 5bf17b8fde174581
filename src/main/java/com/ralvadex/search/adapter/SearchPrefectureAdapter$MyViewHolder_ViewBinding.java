/*
 * Binds the prefecture adapter's view holder to its item layout. The constructor fills the
 * holder's image and title fields from the source view, and unbind clears both fields and the
 * stored target.
 */
package com.ralvadex.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.search.R;

public class SearchPrefectureAdapter$MyViewHolder_ViewBinding<T extends SearchPrefectureAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchPrefectureAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if the id is absent or is not of the given type, and the quoted field name goes into
    // the error message.
    target.searchCarImg = Utils.findRequiredViewAsType(source, R.id.search_car_img, "field 'searchCarImg'", ImageView.class);
    target.searchCarTitle = Utils.findRequiredViewAsType(source, R.id.search_car_title, "field 'searchCarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchCarImg = null;
    target.searchCarTitle = null;

    this.target = null;
  }
}
