package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Each lookup throws if its id is missing from the layout. No click listeners are attached here.
 */
public class AutoShowCarModelAdapter$ViewHolder_ViewBinding<T extends AutoShowCarModelAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AutoShowCarModelAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCarImg = Utils.findRequiredViewAsType(source, R.id.autoshow_car_img, "field 'mCarImg'", ImageView.class);
    target.mCarName = Utils.findRequiredViewAsType(source, R.id.autoshow_car_name, "field 'mCarName'", TextView.class);
    target.mCarNote = Utils.findRequiredViewAsType(source, R.id.autoshow_car_note, "field 'mCarNote'", TextView.class);
    target.mCarTag = Utils.findRequiredViewAsType(source, R.id.autoshow_car_tag, "field 'mCarTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCarImg = null;
    target.mCarName = null;
    target.mCarNote = null;
    target.mCarTag = null;

    this.target = null;
  }
}
