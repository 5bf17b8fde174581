/*
 * Looks up the three views CMenuConfigFragment uses by id under the given root and assigns them to
 * its fields. The lookups throw if a view is missing, and the typed ones also throw if the view is
 * the wrong class. unbind nulls the fields and works only once, because a second call finds target
 * already null and throws.
 */
package com.drarono.elita_lib.ui.configure.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.elita_lib.R;
import com.drarono.elita_lib.common.widget.HorizontalScrollViewTab;

public class CMenuConfigFragment_ViewBinding implements Unbinder {
  private CMenuConfigFragment target;

  @UiThread
  public CMenuConfigFragment_ViewBinding(CMenuConfigFragment target, View source) {
    this.target = target;

    target.horizontalScrollViewTab = Utils.findRequiredViewAsType(source, R.id.horizontalScrollViewTab, "field 'horizontalScrollViewTab'", HorizontalScrollViewTab.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.elita_sticker_view_pager, "field 'viewPager'", ViewPager.class);
    // view_off is fetched without a type check because the field is a plain View.
    target.view_off = Utils.findRequiredView(source, R.id.view_off, "field 'view_off'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CMenuConfigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalScrollViewTab = null;
    target.viewPager = null;
    target.view_off = null;
  }
}
