package com.ralvadex.taoche.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.carmodel.widget.home.HomeWebView;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.taoche.R;

public class NewCarTabFragment_ViewBinding<T extends NewCarTabFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewCarTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mBpWebView = Utils.findRequiredViewAsType(source, R.id.bp_web_view, "field 'mBpWebView'", HomeWebView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", BPRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBpWebView = null;
    target.mRefreshView = null;

    this.target = null;
  }
}
