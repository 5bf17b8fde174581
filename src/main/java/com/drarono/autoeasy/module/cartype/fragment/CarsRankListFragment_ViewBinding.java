/*
 * Binds CarsRankListFragment's annotated view fields from the inflated layout and connects
 * rootInventory's click to onInventoryEntryClick through a debouncing listener. The constructor
 * fills the fields, and unbind clears every field and the click listener; a second unbind throws.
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

public class CarsRankListFragment_ViewBinding<T extends CarsRankListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept separately so that unbind can remove the listener after target.rootInventory has been
   * cleared.
   */
  private View inventoryEntryView;

  @UiThread
  public CarsRankListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mPTRListView, "field 'mPTRListView'");
    target.mPTRListView = Utils.castView(view, R.id.mPTRListView, "field 'mPTRListView'", EndLoadListView.class);
    view = Utils.findRequiredView(source, R.id.tvFollowCount, "field 'tvFollowCount'");
    target.tvFollowCount = Utils.castView(view, R.id.tvFollowCount, "field 'tvFollowCount'", TextView.class);
    // This one view is both a field and the click source, and the description string names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.rootInventory, "field 'rootInventory' and method 'onInventoryEntryClick'");
    target.rootInventory = view;
    inventoryEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onInventoryEntryClick();
      }
    });
    target.buttonInventory = Utils.findRequiredView(source, R.id.buttonInventory, "field 'buttonInventory'");
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.ivPoint, "field 'ivPoint'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPTRListView = null;
    target.tvFollowCount = null;
    target.rootInventory = null;
    target.buttonInventory = null;
    target.ivPoint = null;

    inventoryEntryView.setOnClickListener(null);
    inventoryEntryView = null;

    this.target = null;
  }
}
