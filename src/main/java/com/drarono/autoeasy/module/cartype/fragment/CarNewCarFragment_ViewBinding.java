/*
 * Binds CarNewCarFragment's annotated view fields to views found in the source view, and routes
 * inventory entry clicks to onInventoryEntryClick through a debouncing listener. Every lookup is
 * required, so a missing id or a wrong view type fails at bind time. unbind undoes each assignment
 * and may run only once.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

public class CarNewCarFragment_ViewBinding<T extends CarNewCarFragment> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can remove the click listener after the target's own field has been
   * nulled.
   */
  private View rootInventoryView;

  @UiThread
  public CarNewCarFragment_ViewBinding(final T target, View source) {
    this.target = target;
    target.mEndLoadListView = Utils.findRequiredViewAsType(source, R.id.mEndLoadListView, "field 'mEndLoadListView'", EndLoadListView.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tvFollowCount, "field 'tvFollowCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rootInventory, "field 'rootInventory' and method 'onInventoryEntryClick'");
    target.rootInventory = view;
    rootInventoryView = view;
    // Debouncing drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInventoryEntryClick();
      }
    });
    target.buttonInventory = Utils.findRequiredView(source, R.id.buttonInventory, "field 'buttonInventory'");
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.ivPoint, "field 'ivPoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEndLoadListView = null;
    target.tvFollowCount = null;
    target.rootInventory = null;
    target.buttonInventory = null;
    target.ivPoint = null;

    rootInventoryView.setOnClickListener(null);
    rootInventoryView = null;

    this.target = null;
  }
}
