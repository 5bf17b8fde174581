/*
 * Fills DraroNoHuiCardView's view fields from views found by id under a source view, and routes
 * taps on the Go button to onGotoClick. Each lookup is required, so a missing id or wrong view
 * type fails while the binding is built. unbind reverses every step: it nulls the fields, detaches
 * the listener and clears target. A second unbind throws.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class DraroNoHuiCardView_ViewBinding<T extends DraroNoHuiCardView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the button after target.tvGoto has been nulled.
   */
  private View gotoView;

  @UiThread
  public DraroNoHuiCardView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_card_logo, "field 'ivCardLogo'", ImageView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.vPhotos = Utils.findRequiredViewAsType(source, R.id.v_photos, "field 'vPhotos'", CardPicsView.class);
    target.tvYchTitle = Utils.findRequiredViewAsType(source, R.id.tv_ych_title, "field 'tvYchTitle'", TextView.class);
    target.tvYchDesc = Utils.findRequiredViewAsType(source, R.id.tv_ych_desc, "field 'tvYchDesc'", TextView.class);
    // One view serves both as a field and as a click source, so it is looked up once untyped and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_goto, "field 'tvGoto' and method 'onGotoClick'");
    target.tvGoto = Utils.castView(view, R.id.tv_goto, "field 'tvGoto'", TextView.class);
    gotoView = view;
    // The debouncing listener drops quick repeat taps, so onGotoClick does not fire twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGotoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCardLogo = null;
    target.tvCardTitle = null;
    target.vPhotos = null;
    target.tvYchTitle = null;
    target.tvYchDesc = null;
    target.tvGoto = null;

    // Removing the listener drops the anonymous class's hold on target.
    gotoView.setOnClickListener(null);
    gotoView = null;

    this.target = null;
  }
}
