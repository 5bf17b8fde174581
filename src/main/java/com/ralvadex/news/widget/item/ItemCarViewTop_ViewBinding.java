package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.ralvadex.news.widget.view.FavView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.news.R;

/**
 * Binds ItemCarViewTop's views by id (and their click handlers); unbind() clears them.
 */
public class ItemCarViewTop_ViewBinding<T extends ItemCarViewTop> implements Unbinder {
  protected T target;

  @UiThread
  public ItemCarViewTop_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCarImageView = Utils.findRequiredViewAsType(source, R.id.car_image_view, "field 'mCarImageView'", ImageView.class);
    target.mCarNameView = Utils.findRequiredViewAsType(source, R.id.car_name_view, "field 'mCarNameView'", TextView.class);
    target.mFavView = Utils.findRequiredViewAsType(source, R.id.fav_view, "field 'mFavView'", FavView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCarImageView = null;
    target.mCarNameView = null;
    target.mFavView = null;

    this.target = null;
  }
}
