/*
 * Wires DianCarWashQRFragment's layout to its fields and click handler. The constructor looks up
 * five views into the fragment's fields and gives three other views a click listener that forwards
 * to onViewClicked. Those three views are kept in fields so unbind can later detach their
 * listeners. unbind nulls every fragment field and listener, then clears target, so a second call
 * fails.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class DianCarWashQRFragment_ViewBinding<T extends DianCarWashQRFragment> implements Unbinder {
  protected T target;

  private View introduceView;

  private View introduceTipView;

  private View storeView;

  @UiThread
  public DianCarWashQRFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or is of another view type,
    // so the layout must contain all five.
    target.mQrContentIv = Utils.findRequiredViewAsType(source, R.id.qr_code_image, "field 'mQrContentIv'", ImageView.class);
    target.mQrCodeTv = Utils.findRequiredViewAsType(source, R.id.qr_code_content_tv, "field 'mQrCodeTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mStoreNumTv = Utils.findRequiredViewAsType(source, R.id.tv_store_num, "field 'mStoreNumTv'", TextView.class);
    target.mValidityPeriodTv = Utils.findRequiredViewAsType(source, R.id.tv_validity_period, "field 'mValidityPeriodTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_qr_content, "method 'onViewClicked'");
    introduceView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not open the dialog or activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.carwash_new_92_qr_code_tips, "method 'onViewClicked'");
    introduceTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.carwash_store_enter, "method 'onViewClicked'");
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQrContentIv = null;
    target.mQrCodeTv = null;
    target.mPriceTv = null;
    target.mStoreNumTv = null;
    target.mValidityPeriodTv = null;

    introduceView.setOnClickListener(null);
    introduceView = null;
    introduceTipView.setOnClickListener(null);
    introduceTipView = null;
    storeView.setOnClickListener(null);
    storeView = null;

    this.target = null;
  }
}
