/*
 * Binds and releases the five view fields of SerialListFragment: the constructor finds each id in
 * the inflated view and casts it to the field's type, and unbind nulls them all.
 * findRequiredViewAsType makes a missing or wrongly typed view fail at bind time, with the field's
 * name in the error. unbind can run once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.seriallist.HotSerialView;
import com.ralvadex.carmodel.widget.seriallist.SerialLevelView;

public class SerialListFragment_ViewBinding<T extends SerialListFragment> implements Unbinder {
  /**
   * Kept until unbind; null means the bindings have been released.
   */
  protected T target;

  @UiThread
  public SerialListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.carmodel_content, "field 'mContentView'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.carmodel_recycler_veiw, "field 'mRecyclerView'", RecyclerView.class);
    target.mHotSerialView = Utils.findRequiredViewAsType(source, R.id.carmodel_hot_brands, "field 'mHotSerialView'", HotSerialView.class);
    target.mSerialLevelView = Utils.findRequiredViewAsType(source, R.id.carmodel_slv, "field 'mSerialLevelView'", SerialLevelView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentView = null;
    target.mRecyclerView = null;
    target.mHotSerialView = null;
    target.mSerialLevelView = null;
    target.mAppBarLayout = null;

    this.target = null;
  }
}
