package com.ralvadex.libcommon.widgets.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.libcommon.R;

public class TabTitlePageStyle_ViewBinding<T extends TabTitlePageStyle> implements Unbinder {
  protected T target;

  @UiThread
  public TabTitlePageStyle_ViewBinding(T target, View source) {
    this.target = target;

    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.common_appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.common_navigation_view, "field 'mNavigationView'", BPTabNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppBar = null;
    target.mNavigationView = null;

    this.target = null;
  }
}
