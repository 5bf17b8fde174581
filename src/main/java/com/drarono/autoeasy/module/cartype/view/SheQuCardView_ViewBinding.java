/*
 * Binds SheQuCardView's views by id and wires the goto view's click to onGotoClick through a
 * debouncing listener. On unbind it clears the fields and detaches that listener.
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

public class SheQuCardView_ViewBinding<T extends SheQuCardView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View viewGoto;

  @UiThread
  public SheQuCardView_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_card_logo, "field 'ivCardLogo'", ImageView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.vPhotos = Utils.findRequiredViewAsType(source, R.id.v_photos, "field 'vPhotos'", CardPicsView.class);
    target.tvShequTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShequTitle'", TextView.class);
    // Looked up once as a plain View, then reused both for the typed field and for the click
    // listener.
    View view = Utils.findRequiredView(source, R.id.tv_goto, "field 'tvGoto' and method 'onGotoClick'");
    target.tvGoto = Utils.castView(view, R.id.tv_goto, "field 'tvGoto'", TextView.class);
    viewGoto = view;
    // A debouncing listener forwards rapid repeated taps only once to onGotoClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGotoClick();
      }
    });
    target.tvShequNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShequNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCardLogo = null;
    target.tvCardTitle = null;
    target.vPhotos = null;
    target.tvShequTitle = null;
    target.tvGoto = null;
    target.tvShequNum = null;

    // Removing the listener drops its reference to the card, so the view no longer keeps the
    // target reachable.
    viewGoto.setOnClickListener(null);
    viewGoto = null;

    this.target = null;
  }
}
