/*
 * Connects a GoldConversionDialogActivity to its views. The constructor looks up two required
 * views under the given root, stores the URL text view in the target's field, and sends clicks on
 * both views to the target's onViewClicked. unbind reverses all of this and works only once per
 * binding: it clears the target, and a later call throws.
 */
package com.drarono.autoeasy.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoldConversionDialogActivity_ViewBinding<T extends GoldConversionDialogActivity> implements Unbinder {
  protected T target;

  /**
   * Both views are kept so that unbind can remove their click listeners.
   */
  private View mDialogUrlTvView;
  private View mClickableView;

  @UiThread
  public GoldConversionDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_url_tv, "field 'mDialogUrlTv' and method 'onViewClicked'");
    target.mDialogUrlTv = Utils.castView(view, R.id.dialog_url_tv, "field 'mDialogUrlTv'", TextView.class);
    mDialogUrlTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_dialog_ll, "method 'onViewClicked'");
    mClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // On a second unbind the target is already null, so the call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogUrlTv = null;

    mDialogUrlTvView.setOnClickListener(null);
    mDialogUrlTvView = null;
    mClickableView.setOnClickListener(null);
    mClickableView = null;

    this.target = null;
  }
}
