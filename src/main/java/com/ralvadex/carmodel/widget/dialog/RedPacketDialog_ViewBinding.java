/*
 * Binds a RedPacketDialog's annotated fields to views found under a source view and routes clicks
 * to the dialog's handler methods. The constructor looks up each required view by id; if a view is
 * missing or of the wrong type, the Utils helpers fail with a message naming the field. It
 * installs debouncing click listeners on the got button and close icon, and each listener is
 * wrapped in NBS click instrumentation. unbind reverses all of this once: it clears the fields and
 * listeners and nulls target, so a second call throws IllegalStateException.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RedPacketDialog_ViewBinding<T extends RedPacketDialog> implements Unbinder {
  protected T target;

  /**
   * The view is kept so that unbind can detach its click listener, because the target's field
   * alone would be nulled first.
   */
  private View immediatelyGotView;

  private View closeView;

  @UiThread
  public RedPacketDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // One variable is reused for both clickable views, and it is stored in its own field before
    // being reassigned.
    View view;
    target.mRecyclerVeiw = Utils.findRequiredViewAsType(source, R.id.carmodel_recycler_veiw, "field 'mRecyclerVeiw'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.carmodel_tv_immediately_got, "field 'mTvImmediatelyGot' and method 'onGotClick'");
    target.mTvImmediatelyGot = Utils.castView(view, R.id.carmodel_tv_immediately_got, "field 'mTvImmediatelyGot'", TextView.class);
    immediatelyGotView = view;
    // The listener extends ButterKnife's DebouncingOnClickListener, which filters rapid repeated
    // taps before doClick calls the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Here, this refers to the anonymous listener, not the target, so the instrumentation
        // records the listener object.
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onGotClick();NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.carmodel_iv_close, "field 'mIvClose' and method 'onCloseClick'");
    target.mIvClose = Utils.castView(view, R.id.carmodel_iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onCloseClick();NBSActionInstrumentation.onClickEventExit();
      }
    });
    // mPayTitle is bound last but still inside the constructor, so every field is set before the
    // dialog uses it.
    target.mPayTitle = Utils.findRequiredViewAsType(source, R.id.carmodel_paytitle, "field 'mPayTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the guard turns a repeated call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerVeiw = null;
    target.mTvImmediatelyGot = null;
    target.mIvClose = null;
    target.mPayTitle = null;

    // Removing the listeners releases the captured target from the views, since each anonymous
    // listener references it.
    immediatelyGotView.setOnClickListener(null);
    immediatelyGotView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Clearing target arms the guard above for any later unbind call.
    this.target = null;
  }
}
