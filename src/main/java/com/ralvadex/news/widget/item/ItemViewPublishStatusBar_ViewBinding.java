/*
 * Binds ItemViewPublishStatusBar's views to its fields and sends clicks on the close icon and the
 * retry text to its onViewClicked. The constructor does all lookups in one pass and keeps both
 * clickable views so that unbind can detach their listeners. unbind clears every field and may run
 * only once.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * The type parameter lets this binding also serve subclasses of the row.
 */
public class ItemViewPublishStatusBar_ViewBinding<T extends ItemViewPublishStatusBar> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View viewIvClose;

  private View viewTvRetry;

  @UiThread
  public ItemViewPublishStatusBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an ImageView. The quoted text names the field
    // in that error.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    // The close icon and the retry text are both fields and click targets, so each is found once,
    // cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap yields one onViewClicked call. The enter and exit calls bracket the handler for click
    // instrumentation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry' and method 'onViewClicked'");
    target.mTvRetry = Utils.castView(view, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'mRlCenter'", RelativeLayout.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBg = null;
    target.mTvStatus = null;
    target.mIvClose = null;
    target.mTvRetry = null;
    target.mRlCenter = null;
    target.mLlRoot = null;

    // The listeners are removed before the references are dropped, so the views no longer hold the
    // target.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;

    this.target = null;
  }
}
