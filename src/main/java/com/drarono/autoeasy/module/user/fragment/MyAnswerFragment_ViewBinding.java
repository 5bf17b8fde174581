/*
 * Binds MyAnswerFragment's views from an inflated layout. The constructor looks up the list and
 * the menu icon, stores them in the fragment's fields, and routes debounced clicks on the icon to
 * onViewClicked. unbind clears those fields and the icon's listener, and a second call to unbind
 * throws.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

public class MyAnswerFragment_ViewBinding<T extends MyAnswerFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the icon itself so unbind can detach its click listener after the fragment's field has
   * been cleared.
   */
  private View viewMenu;

  @UiThread
  public MyAnswerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEndLoadListView = Utils.findRequiredViewAsType(source, R.id.lv_question, "field 'mEndLoadListView'", EndLoadListView.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'mMenuIv' and method 'onViewClicked'");
    target.mMenuIv = Utils.castView(view, R.id.iv_menu, "field 'mMenuIv'", ImageView.class);
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check is what makes a second unbind
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEndLoadListView = null;
    target.mMenuIv = null;

    viewMenu.setOnClickListener(null);
    viewMenu = null;

    this.target = null;
  }
}
