/*
 * Binds a LiveRedPackageCard's four view fields to its layout and routes clicks on the card area
 * and the close icon to the target's onViewClicked. The two clickable views are also kept here so
 * unbind can remove their listeners after clearing the target's fields. unbind may run only once.
 */
package com.ralvadex.news.widget.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class LiveRedPackageCard_ViewBinding<T extends LiveRedPackageCard> implements Unbinder {
  protected T target;
  private View redPacketCardView;
  private View closeView;
  @UiThread
  public LiveRedPackageCard_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIvRedPackage = Utils.findRequiredViewAsType(source, R.id.iv_red_package, "field 'mIvRedPackage'", ImageView.class);
    target.mTvRedPackageAmount = Utils.findRequiredViewAsType(source, R.id.tv_red_package_amount, "field 'mTvRedPackageAmount'", TextView.class);
    View mFlRedPacketCard = Utils.findRequiredView(source, R.id.fl_red_packet_card, "field 'mFlRedPacketCard' and method 'onViewClicked'");
    target.mFlRedPacketCard = Utils.castView(mFlRedPacketCard, R.id.fl_red_packet_card, "field 'mFlRedPacketCard'", RelativeLayout.class);
        redPacketCardView = mFlRedPacketCard;
    // Both listeners debounce rapid repeats and wrap the forwarded call in the instrumentation
    // enter and exit calls. The target then branches on the clicked view's id.
    mFlRedPacketCard.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    View iv = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(iv, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        closeView = iv;
    iv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvRedPackage = null;
    target.mTvRedPackageAmount = null;
    target.mFlRedPacketCard = null;
    target.mIvClose = null;

    // Clearing the listeners drops the anonymous classes that capture the target.
    redPacketCardView.setOnClickListener(null);
        redPacketCardView = null;
    closeView.setOnClickListener(null);
        closeView = null;

    this.target = null;
  }
}
