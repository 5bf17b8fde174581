/*
 * Connects the SignPrizeViewNew fields to views found by id inside the given source view. Clicks
 * on the tip text and the sign button are routed to clickTips and clickSign through debouncing
 * listeners, each call wrapped in NBSActionInstrumentation enter and exit calls. unbind reverses
 * this: it nulls the target's fields and removes the two click listeners, and it can succeed only
 * once.
 */
package com.ralvadex.personalcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SignPrizeViewNew_ViewBinding<T extends SignPrizeViewNew> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the listener after the target's fields have been cleared.
   */
  private View tvTipView;

  private View btnSignView;

  @UiThread
  public SignPrizeViewNew_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequired lookups fail when an id is absent from the inflated layout, so every one of
    // these ids must exist there. The description string names the affected field in that failure.
    target.mSignDaysView = Utils.findRequiredViewAsType(source, R.id.sign_days_view, "field 'mSignDaysView'", SignDaysViewNew.class);
    View view = Utils.findRequiredView(source, R.id.tv_sing_tip, "field 'mTvTip' and method 'clickTips'");
    target.mTvTip = Utils.castView(view, R.id.tv_sing_tip, "field 'mTvTip'", TextView.class);
    tvTipView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a quick double
    // tap reaches clickTips once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.clickTips(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", RecyclerView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTipLayout = Utils.findRequiredView(source, R.id.fl_tip, "field 'mTipLayout'");
    target.mTvPkgTitle = Utils.findRequiredView(source, R.id.tv_pkg_title, "field 'mTvPkgTitle'");
    target.mTvHasSignTips = Utils.findRequiredView(source, R.id.tv_has_sign_tips, "field 'mTvHasSignTips'");
    // The same local variable is reused to capture the sign button, which also needs both a field
    // and a click handler.
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'mBtnSign' and method 'clickSign'");
    target.mBtnSign = Utils.castView(view, R.id.btn_sign, "field 'mBtnSign'", TextView.class);
    btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.clickSign(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSignDaysView = null;
    target.mTvTip = null;
    target.mViewPager = null;
    target.mIvCover = null;
    target.mTipLayout = null;
    target.mTvPkgTitle = null;
    target.mTvHasSignTips = null;
    target.mBtnSign = null;

    tvTipView.setOnClickListener(null);
    tvTipView = null;
    btnSignView.setOnClickListener(null);
    btnSignView = null;

    this.target = null;
  }
}
