/*
 * Fills an EasyTitleView's four text fields from views found under a source view and attaches
 * click listeners that call the target's left and right click methods. Any missing id or wrong
 * view type throws while binding. The two clickable views are kept so that unbind can remove their
 * listeners and clear the target's fields.
 */
package com.drarono.autoeasy.module.cheyou.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EasyTitleView_ViewBinding<T extends EasyTitleView> implements Unbinder {
  protected T target;

  /**
   * Keeps the mBack view so that unbind can remove its click listener.
   */
  private View view2131755513;

  /**
   * Keeps the mPublish view for the same reason as the mBack view.
   */
  private View view2131755564;

  @UiThread
  public EasyTitleView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This throws if the id is absent, and the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.mBack, "field 'mBack' and method 'onLeftClick'");
    target.mBack = Utils.castView(view, R.id.mBack, "field 'mBack'", TextView.class);
    view2131755513 = view;
    // The debouncing listener filters out rapid repeated clicks, so a quick double tap does not
    // call onLeftClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLeftClick();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mPublish, "field 'mPublish' and method 'onRightClick'");
    target.mPublish = Utils.castView(view, R.id.mPublish, "field 'mPublish'", TextView.class);
    view2131755564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRightClick();
      }
    });
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.mIndex, "field 'mIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mPublish = null;
    target.mIndex = null;

    // Removing the listeners drops their reference to target, so clicks after unbinding no longer
    // reach it.
    view2131755513.setOnClickListener(null);
    view2131755513 = null;
    view2131755564.setOnClickListener(null);
    view2131755564 = null;

    this.target = null;
  }
}
