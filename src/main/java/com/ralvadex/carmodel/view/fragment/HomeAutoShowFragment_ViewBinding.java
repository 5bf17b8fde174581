/*
 * Binds the three view fields of HomeAutoShowFragment from its inflated layout, and each lookup
 * fails if the view is missing or has the wrong type. unbind clears the fields again.
 */
package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.home.HomeWebView;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class HomeAutoShowFragment_ViewBinding<T extends HomeAutoShowFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeAutoShowFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.carmodel_refresh_view, "field 'mRefreshView'", BPRefreshLayout.class);
    target.mBpWebView = Utils.findRequiredViewAsType(source, R.id.carmdoel_usedcar_webview, "field 'mBpWebView'", HomeWebView.class);
    target.mLoadConent = Utils.findRequiredViewAsType(source, R.id.carmodel_home_web_loadcontent, "field 'mLoadConent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshView = null;
    target.mBpWebView = null;
    target.mLoadConent = null;

    this.target = null;
  }
}
