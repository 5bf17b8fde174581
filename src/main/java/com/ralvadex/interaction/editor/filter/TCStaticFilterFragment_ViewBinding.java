/*
 * Butter Knife binder that fills TCStaticFilterFragment's confirm image and filter list fields by
 * id and nulls them again on unbind. Both lookups throw if the layout lacks the id.
 */
package com.ralvadex.interaction.editor.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.R;

public class TCStaticFilterFragment_ViewBinding<T extends TCStaticFilterFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TCStaticFilterFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'mIvConfirm'", ImageView.class);
    target.mRvFilter = Utils.findRequiredViewAsType(source, R.id.filter_rv_list, "field 'mRvFilter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvConfirm = null;
    target.mRvFilter = null;

    this.target = null;
  }
}
