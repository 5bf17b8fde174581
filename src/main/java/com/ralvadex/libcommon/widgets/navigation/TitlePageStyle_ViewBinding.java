package com.ralvadex.libcommon.widgets.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.libcommon.R;

public class TitlePageStyle_ViewBinding<T extends TitlePageStyle> implements Unbinder {
  protected T target;

  @UiThread
  public TitlePageStyle_ViewBinding(T target, View source) {
    this.target = target;

    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.common_navigation_view, "field 'mNavigationView'", BPNavigationView.class);
    target.baseAppbar = Utils.findRequiredViewAsType(source, R.id.common_appbar, "field 'baseAppbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavigationView = null;
    target.baseAppbar = null;

    this.target = null;
  }
}
