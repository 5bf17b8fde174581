/*
 * Finds the fragment's tab strip and pager inside the given root view and assigns them to its
 * fields, and unbind later sets them back to null. Unbind can succeed only once per binding.
 */
package com.drarono.elita_lib.ui.compare.fragement;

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

    // Fails at once if the id is not in the layout or the view has another type, so a renamed
    // layout id shows up at bind time.
    target.horizontalScrollViewTab = Utils.findRequiredViewAsType(source, R.id.horizontalScrollViewTab, "field 'horizontalScrollViewTab'", HorizontalScrollViewTab.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.elita_sticker_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CMenuConfigFragment target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalScrollViewTab = null;
    target.viewPager = null;
  }
}
