package com.ralvadex.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.AutoHeightImageView;

public class HeaderOperationView_ViewBinding<T extends HeaderOperationView> implements Unbinder {
  protected T target;

  @UiThread
  public HeaderOperationView_ViewBinding(T target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_operation, "field 'mImageView'", AutoHeightImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;

    this.target = null;
  }
}
