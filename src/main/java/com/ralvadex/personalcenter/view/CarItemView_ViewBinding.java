/*
 * Binds views in a source hierarchy to fields of a CarItemView and sends clicks on seven of them
 * to the target's single onClick. The constructor looks up each id with findRequiredView or
 * findRequiredViewAsType, which throw when the id is absent or the view has the wrong class, and
 * assigns the target field. For each clickable view it also keeps the view in a private field and
 * attaches a DebouncingOnClickListener, which suppresses rapid repeat clicks. Each listener wraps
 * target.onClick in instrumentation enter and exit calls. unbind reverses all of this, and a
 * second unbind throws.
 */
package com.ralvadex.personalcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarItemView_ViewBinding<T extends CarItemView> implements Unbinder {
  /**
   * The bound view. It is set in the constructor, and unbind nulls it to mark that the bindings
   * are cleared.
   */
  protected T target;
  /**
   * Views that got click listeners. They are kept only so unbind can detach those listeners.
   */
  private View statusView;
  private View arrowView;
  private View violationView;
  private View oilView;
  private View bgView;
  private View carView;
  private View appraisalView;

  @UiThread
  public CarItemView_ViewBinding(final T target, View source) {
    this.target = target;

    // One holder is reused for each clickable view, so a single lookup serves both the field cast
    // and the listener.
    View view;
    target.groupAddIcon = Utils.findRequiredViewAsType(source, R.id.group_add_icon, "field 'groupAddIcon'", Group.class);
    target.tvWelfare = Utils.findRequiredViewAsType(source, R.id.tv_welfare, "field 'tvWelfare'", ImageView.class);
    target.mTvAddCarOrCarName = Utils.findRequiredViewAsType(source, R.id.tv_add_car, "field 'mTvAddCarOrCarName'", TextView.class);
    // The description string names the field and method and appears in the exception when the id
    // is missing or the view has the wrong class.
    view = Utils.findRequiredView(source, R.id.iv_status, "field 'mIvStatus' and method 'onClick'");
    target.mIvStatus = Utils.castView(view, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    statusView = view;
    // Every listener calls the same target.onClick with the clicked view, so the target must tell
    // sources apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvOilDiscount = Utils.findRequiredViewAsType(source, R.id.tv_oil_discount, "field 'mTvOilDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrow, "field 'mArrow' and method 'onClick'");
    target.mArrow = view;
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mImgCar = Utils.findRequiredViewAsType(source, R.id.iv_car_image, "field 'mImgCar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_violation_num, "field 'mTvViolationNum' and method 'onClick'");
    target.mTvViolationNum = Utils.castView(view, R.id.tv_violation_num, "field 'mTvViolationNum'", TextView.class);
    violationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil, "field 'mTvOil' and method 'onClick'");
    target.mTvOil = Utils.castView(view, R.id.tv_oil, "field 'mTvOil'", TextView.class);
    oilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.groupHasCar = Utils.findRequiredViewAsType(source, R.id.group_has_car, "field 'groupHasCar'", Group.class);
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'onClick'");
    target.viewBg = view;
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // view_car has no target field, so only the private holder keeps it, for unbind to clear.
    view = Utils.findRequiredView(source, R.id.view_car, "method 'onClick'");
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // tv_appraisement, like view_car, is bound only for its click, with no target field.
    view = Utils.findRequiredView(source, R.id.tv_appraisement, "method 'onClick'");
    appraisalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Throwing here stops a second call from reaching the
    // already-nulled listener holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupAddIcon = null;
    target.tvWelfare = null;
    target.mTvAddCarOrCarName = null;
    target.mIvStatus = null;
    target.mTvOilDiscount = null;
    target.mArrow = null;
    target.mImgCar = null;
    target.mTvViolationNum = null;
    target.mTvOil = null;
    target.groupHasCar = null;
    target.viewBg = null;

    // Removing the listeners drops the inner classes' references to target, so the views no longer
    // reach it.
    statusView.setOnClickListener(null);
    statusView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
    violationView.setOnClickListener(null);
    violationView = null;
    oilView.setOnClickListener(null);
    oilView = null;
    bgView.setOnClickListener(null);
    bgView = null;
    carView.setOnClickListener(null);
    carView = null;
    appraisalView.setOnClickListener(null);
    appraisalView = null;

    // This is cleared last, so a repeated call stops at the null check.
    this.target = null;
  }
}
