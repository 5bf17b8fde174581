/*
 * Links SignFragment's annotated fields to views in the inflated layout and wires the three
 * clickable views to its onClick. The constructor looks up each id in the source view and fails if
 * a view is missing or of the wrong type. It also keeps the clickable views so that unbind can
 * detach their listeners. unbind nulls every field the constructor set and may run only once.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.SignView;

import pl.droidsonroids.gif.GifImageView;

public class SignFragment_ViewBinding<T extends SignFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind. A null target marks the bindings as already released.
   */
  protected T target;

  /**
   * This field and the next two are kept only so that unbind can remove the click listeners.
   */
  private View viewGoGift;

  private View viewEnablePush;

  private View viewReserve;

  @UiThread
  public SignFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted text names the field in that error.
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_gift, "field 'tvGoGift' and method 'onClick'");
    target.tvGoGift = Utils.castView(view, R.id.tv_go_gift, "field 'tvGoGift'", TextView.class);
    viewGoGift = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. It then forwards to target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tvCoins'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_enale_push, "field 'tbEnalePush' and method 'onClick'");
    target.tbEnalePush = Utils.castView(view, R.id.tb_enale_push, "field 'tbEnalePush'", ToggleButton.class);
    viewEnablePush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvSignDays = Utils.findRequiredViewAsType(source, R.id.tv_sign_days, "field 'tvSignDays'", TextView.class);
    target.viewSign = Utils.findRequiredViewAsType(source, R.id.view_sign, "field 'viewSign'", SignView.class);
    target.vsHintSignAWard = Utils.findRequiredViewAsType(source, R.id.vs_hint_sign_aWard, "field 'vsHintSignAWard'", ViewStub.class);
    target.vsLostSignAWard = Utils.findRequiredViewAsType(source, R.id.vs_lost_sign_aWard, "field 'vsLostSignAWard'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.mReserveView, "field 'mReserveView' and method 'onClick'");
    target.mReserveView = Utils.castView(view, R.id.mReserveView, "field 'mReserveView'", GifImageView.class);
    viewReserve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, which is why SignFragment sets its Unbinder to null after calling
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.svContainer = null;
    target.tvGoGift = null;
    target.tvCoins = null;
    target.tbEnalePush = null;
    target.tvSign = null;
    target.tvSignDays = null;
    target.viewSign = null;
    target.vsHintSignAWard = null;
    target.vsLostSignAWard = null;
    target.mReserveView = null;

    // Removing the listeners means the views no longer hold a reference back to the fragment.
    viewGoGift.setOnClickListener(null);
    viewGoGift = null;
    viewEnablePush.setOnClickListener(null);
    viewEnablePush = null;
    viewReserve.setOnClickListener(null);
    viewReserve = null;

    this.target = null;
  }
}
