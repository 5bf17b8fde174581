/*
 * Binds ElitaCommonHtmlActivity's web view and title bar by id and sets both to null on unbind.
 * When built with only the activity, it searches from the window's decor view, so the content view
 * must already be set. A missing or mistyped view makes the lookup throw.
 */
package com.drarono.elita_lib.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.elita_lib.R;
import com.drarono.elita_lib.common.widget.TitleBar;

public class ElitaCommonHtmlActivity_ViewBinding implements Unbinder {
  private ElitaCommonHtmlActivity target;

  @UiThread
  public ElitaCommonHtmlActivity_ViewBinding(ElitaCommonHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElitaCommonHtmlActivity_ViewBinding(ElitaCommonHtmlActivity target, View source) {
    this.target = target;

    target.mCommonWebView = Utils.findRequiredViewAsType(source, R.id.elita_common_web_view, "field 'mCommonWebView'", WebView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElitaCommonHtmlActivity target = this.target;
    // target is set to null just below, so this guard turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonWebView = null;
    target.mTitleBar = null;
  }
}
