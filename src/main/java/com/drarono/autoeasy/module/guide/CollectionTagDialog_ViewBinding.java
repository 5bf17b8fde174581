/*
 * Connects a CollectionTagDialog to its layout with ButterKnife. The constructor looks up the tips
 * and change-env text views by id. It attaches debounced click listeners to the change-env text
 * and to the confirm and cancel buttons, and each listener forwards the clicked view to
 * target.onClick. The three clicked views are kept in fields so unbind can detach their listeners.
 * unbind must run once, after binding, and it also clears the dialog's view fields.
 */
package com.drarono.autoeasy.module.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class CollectionTagDialog_ViewBinding<T extends CollectionTagDialog> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; the same view is also stored in
   * target.mTvChangeEnv, which unbind nulls first.
   */
  private View viewChangeEnv;

  private View viewConfirm;

  private View viewCancel;

  @UiThread
  public CollectionTagDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here instead of leaving the field null.
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_collection_tags_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collection_tags_desc, "field 'mTvChangeEnv' and method 'onClick'");
    target.mTvChangeEnv = Utils.castView(view, R.id.tv_collection_tags_desc, "field 'mTvChangeEnv'", TextView.class);
    viewChangeEnv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_version_btn_update, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_version_btn_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTips = null;
    target.mTvChangeEnv = null;

    viewChangeEnv.setOnClickListener(null);
    viewChangeEnv = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
