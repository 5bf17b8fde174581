/*
 * ButterKnife binding for ItemInquiryView. The constructor assigns seven required child views to
 * the target's fields and sets click listeners on four views, each passing the click to
 * target.onViewClicked. The four clickable views are kept in fields so that unbind can later
 * remove their listeners. unbind clears the target's fields, detaches the listeners and drops the
 * target.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ItemInquiryView_ViewBinding<T extends ItemInquiryView> implements Unbinder {
  protected T target;

  private View viewPhoneNumberClear;

  private View viewPhoneNumberDisplay;

  private View viewInquiryButton;

  private View viewCarImageLayout;

  @UiThread
  public ItemInquiryView_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCarImageIv = Utils.findRequiredViewAsType(source, R.id.itemInquiryCarImageIv, "field 'mCarImageIv'", ImageView.class);
    target.mCarTitleTv = Utils.findRequiredViewAsType(source, R.id.itemInquiryCarTitleTv, "field 'mCarTitleTv'", TextView.class);
    target.mReducePriceTv = Utils.findRequiredViewAsType(source, R.id.itemInquiryReducePriceTv, "field 'mReducePriceTv'", TextView.class);
    target.mPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.itemInquiryPhoneNumberEt, "field 'mPhoneNumberEt'", EditText.class);
    // One local is reused for each lookup. findRequiredView plus castView lets the clear and
    // display icons be assigned to fields and also get a listener. The button and the image layout
    // are looked up only for their listeners.
    View view;
    view = Utils.findRequiredView(source, R.id.itemInquiryPhoneNumberClearIb, "field 'mPhoneNumberClearIb' and method 'onViewClicked'");
    target.mPhoneNumberClearIb = Utils.castView(view, R.id.itemInquiryPhoneNumberClearIb, "field 'mPhoneNumberClearIb'", ImageView.class);
    viewPhoneNumberClear = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable task it posts to the main
    // thread has run. This keeps a fast double tap from dispatching twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          // The instrumentation enter and exit calls wrap each forwarded click, so each handler
          // stays paired even when onViewClicked returns early.
          NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemInquiryPhoneNumberDisplayIb, "field 'mPhoneNumberDisplayIb' and method 'onViewClicked'");
    target.mPhoneNumberDisplayIb = Utils.castView(view, R.id.itemInquiryPhoneNumberDisplayIb, "field 'mPhoneNumberDisplayIb'", ImageView.class);
    viewPhoneNumberDisplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mInquiryTipTv = Utils.findRequiredViewAsType(source, R.id.itemInquiryTipTv, "field 'mInquiryTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itemInquiryBt, "method 'onViewClicked'");
    viewInquiryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemInquiryCarImageLayout, "method 'onViewClicked'");
    viewCarImageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCarImageIv = null;
    target.mCarTitleTv = null;
    target.mReducePriceTv = null;
    target.mPhoneNumberEt = null;
    target.mPhoneNumberClearIb = null;
    target.mPhoneNumberDisplayIb = null;
    target.mInquiryTipTv = null;

    // The listeners are removed before the view references are dropped, since each anonymous
    // listener holds the target and would keep it reachable from the views.
    viewPhoneNumberClear.setOnClickListener(null);
    viewPhoneNumberClear = null;
    viewPhoneNumberDisplay.setOnClickListener(null);
    viewPhoneNumberDisplay = null;
    viewInquiryButton.setOnClickListener(null);
    viewInquiryButton = null;
    viewCarImageLayout.setOnClickListener(null);
    viewCarImageLayout = null;

    this.target = null;
  }
}
