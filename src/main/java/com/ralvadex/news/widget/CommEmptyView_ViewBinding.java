package com.ralvadex.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.news.R;

/**
 * Binds CommEmptyView's views by id (and their click handlers); unbind() clears them.
 */
public class CommEmptyView_ViewBinding<T extends CommEmptyView> implements Unbinder {
  protected T target;

  @UiThread
  public CommEmptyView_ViewBinding(final T target, View source) {
    this.target = target;

    target.mImge = Utils.findRequiredViewAsType(source, R.id.load_img, "field 'mImge'", ImageView.class);
    target.mTxt = Utils.findRequiredViewAsType(source, R.id.txt_load, "field 'mTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImge = null;
    target.mTxt = null;

    this.target = null;
  }
}
