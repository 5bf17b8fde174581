/*
 * ButterKnife binding for HeaderNoticeView. The constructor finds the group, the open link and the
 * close icon, assigns them to the target's fields, and routes both clicks to the target's onClick.
 * unbind clears those fields and listeners and drops the target, so a second unbind throws.
 */
package com.ralvadex.msgcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.msgcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class HeaderNoticeView_ViewBinding<T extends HeaderNoticeView> implements Unbinder {
  /**
   * Null after unbind; the null check there rejects repeated unbinding.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View tvNotifyOpenView;

  private View ivCloseView;

  @UiThread
  public HeaderNoticeView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is missing, so the inflated layout must contain all
    // three ids.
    target.groupNotice = Utils.findRequiredViewAsType(source, R.id.group_notice, "field 'groupNotice'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_notify_open, "field 'tvNotifyOpen' and method 'onClick'");
    target.tvNotifyOpen = Utils.castView(view, R.id.tv_notify_open, "field 'tvNotifyOpen'", TextView.class);
    tvNotifyOpenView = view;
    // Debouncing ignores rapid repeat taps, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivColse' and method 'onClick'");
    target.ivColse = Utils.castView(view, R.id.iv_close, "field 'ivColse'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupNotice = null;
    target.tvNotifyOpen = null;
    target.ivColse = null;

    tvNotifyOpenView.setOnClickListener(null);
    tvNotifyOpenView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
