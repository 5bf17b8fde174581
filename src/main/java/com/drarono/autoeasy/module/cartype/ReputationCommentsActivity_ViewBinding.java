/*
 * Binds the comments activity's single title view and clears it on unbind. A second unbind throws
 * because the target reference is nulled the first time.
 */
package com.drarono.autoeasy.module.cartype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.commonview.TitleView;

public class ReputationCommentsActivity_ViewBinding<T extends ReputationCommentsActivity>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public ReputationCommentsActivity_ViewBinding(T target, View source)
  {
    this.target = target;
    // Fails with an exception naming mTitleView if the layout lacks this id or holds another
    // widget type there.
    target.mTitleView = Utils.findRequiredViewAsType(source, 2131755318, "field 'mTitleView'", TitleView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mTitleView = null;
    this.target = null;
  }
}
