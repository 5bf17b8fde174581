/*
 * Binds the activity's seven views and clears them on unbind. They are two linear layouts, two
 * custom views, a tip label, an image view and a text view. The binding holds the activity only
 * between construction and unbind.
 */
package com.drarono.autoeasy.module.cartype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.module.cartype.view.GuanZhuCardView;
import com.drarono.autoeasy.module.cartype.view.SelectCarNoLoginView;

public class SelectCarListActivity_ViewBinding<T extends SelectCarListActivity>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public SelectCarListActivity_ViewBinding(T target, View source)
  {
    // Each id must exist in source with the stated widget class. The first failing lookup throws,
    // and the fields after it stay unassigned.
    this.target = target;
    target.llAllviews = Utils.findRequiredViewAsType(source, 2131755916, "field 'llAllviews'", LinearLayout.class);
    target.llCardContainer = Utils.findRequiredViewAsType(source, 2131755920, "field 'llCardContainer'", LinearLayout.class);
    target.vGuanzhu = Utils.findRequiredViewAsType(source, 2131755917, "field 'vGuanzhu'", GuanZhuCardView.class);
    target.tvRefreshedTip = Utils.findRequiredViewAsType(source, 2131755918, "field 'tvRefreshedTip'", TextView.class);
    // Checked against SelectCarNoLoginView, so putting a different view class at this id in the
    // layout breaks binding.
    target.vNoDataView = Utils.findRequiredViewAsType(source, 2131755919, "field 'vNoDataView'", SelectCarNoLoginView.class);
    target.leftImgBtn = Utils.findRequiredViewAsType(source, 2131755526, "field 'leftImgBtn'", ImageView.class);
    target.rightTextBtn = Utils.findRequiredViewAsType(source, 2131755915, "field 'rightTextBtn'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      // Guards against a second unbind, since target is nulled at the end of the first.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.llAllviews = null;
    target.llCardContainer = null;
    target.vGuanzhu = null;
    target.tvRefreshedTip = null;
    target.vNoDataView = null;
    target.leftImgBtn = null;
    target.rightTextBtn = null;
    this.target = null;
  }
}
