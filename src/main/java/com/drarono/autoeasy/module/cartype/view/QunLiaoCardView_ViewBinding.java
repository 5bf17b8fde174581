/*
 * Binds QunLiaoCardView's annotated fields to views found in a source view, and wires the go
 * button's click to onGotoClick through a debouncing listener. Each lookup throws if a required
 * view is missing or has the wrong type, so a broken layout fails at bind time, not on first use.
 * unbind nulls every field, detaches the click listener and clears the target, so a second unbind
 * throws IllegalStateException.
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

public class QunLiaoCardView_ViewBinding<T extends QunLiaoCardView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131758257;

  @UiThread
  public QunLiaoCardView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_card_logo, "field 'ivCardLogo'", ImageView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.vPhotos = Utils.findRequiredViewAsType(source, R.id.vPhotos, "field 'vPhotos'", CardPicsView.class);
    target.tvChatTitle = Utils.findRequiredViewAsType(source, R.id.tvChatTitle, "field 'tvChatTitle'", TextView.class);
    target.tvChatDesc = Utils.findRequiredViewAsType(source, R.id.tvChatDesc, "field 'tvChatDesc'", TextView.class);
    // Looked up once and used for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tvGoto, "field 'tvGoto' and method 'onGotoClick'");
    target.tvGoto = Utils.castView(view, R.id.tvGoto, "field 'tvGoto'", TextView.class);
    view2131758257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoClick();
      }
    });
    target.tvChatNum = Utils.findRequiredViewAsType(source, R.id.tvChatNum, "field 'tvChatNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCardLogo = null;
    target.tvCardTitle = null;
    target.vPhotos = null;
    target.tvChatTitle = null;
    target.tvChatDesc = null;
    target.tvGoto = null;
    target.tvChatNum = null;

    view2131758257.setOnClickListener(null);
    view2131758257 = null;

    this.target = null;
  }
}
