/*
 * Connects a PriceReducedAlertActivity to its inflated layout. The constructor looks up eight
 * required views by id in the source view and stores each in a field of the target. It also hooks
 * the close image so that a click calls target.close(). unbind undoes all of that by nulling the
 * fields and removing the click listener. The binding is used once: construct it, then call unbind
 * at most one time, since a second call finds target already null and throws.
 */
package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;
import com.ralvadex.clues.widget.CluesCityItemView;
import com.ralvadex.clues.widget.CluesCodeItemView;
import com.ralvadex.clues.widget.CluesCommitItemView;
import com.ralvadex.clues.widget.CluesCommitTipsItemView;
import com.ralvadex.clues.widget.CluesInfoItemView;
import com.ralvadex.clues.widget.CluesNameItemView;
import com.ralvadex.clues.widget.CluesPhoneItemView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PriceReducedAlertActivity_ViewBinding<T extends PriceReducedAlertActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can still reach the close view to remove its click listener, because that
   * view is not stored on the target.
   */
  private View closeView;

  @UiThread
  public PriceReducedAlertActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing from the layout
    // or the view is not of the given class, so a layout change shows up at bind time.
    target.mCluesInfoItemView = Utils.findRequiredViewAsType(source, R.id.clues_car_info_view, "field 'mCluesInfoItemView'", CluesInfoItemView.class);
    target.mCluesNameItemView = Utils.findRequiredViewAsType(source, R.id.clues_name_view, "field 'mCluesNameItemView'", CluesNameItemView.class);
    target.mCluesPhoneItemView = Utils.findRequiredViewAsType(source, R.id.clues_phone_view, "field 'mCluesPhoneItemView'", CluesPhoneItemView.class);
    target.mCluesCityItemView = Utils.findRequiredViewAsType(source, R.id.clues_city_view, "field 'mCluesCityItemView'", CluesCityItemView.class);
    target.mCluesCodeItemView = Utils.findRequiredViewAsType(source, R.id.clues_code_view, "field 'mCluesCodeItemView'", CluesCodeItemView.class);
    target.mCluesCommitItemView = Utils.findRequiredViewAsType(source, R.id.clues_commit_view, "field 'mCluesCommitItemView'", CluesCommitItemView.class);
    target.mCluesCommitTipsItemView = Utils.findRequiredViewAsType(source, R.id.clues_tips_view, "field 'mCluesCommitTipsItemView'", CluesCommitTipsItemView.class);
    target.cluesRlRoot = Utils.findRequiredViewAsType(source, R.id.clues_rl_root, "field 'cluesRlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.clues_iamgeview_close, "method 'close'");
    closeView = view;
    // The debouncing listener ignores further clicks until the main thread has run again, and the
    // instrumentation calls around close() let the monitoring agent record the click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.close();
        NBSActionInstrumentation.onClickEventExit();
        
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind stops here with an IllegalStateException instead of reaching the
    // already-null closeView below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCluesInfoItemView = null;
    target.mCluesNameItemView = null;
    target.mCluesPhoneItemView = null;
    target.mCluesCityItemView = null;
    target.mCluesCodeItemView = null;
    target.mCluesCommitItemView = null;
    target.mCluesCommitTipsItemView = null;
    target.cluesRlRoot = null;

    // Removing the listener drops the anonymous class that captures target, so the view no longer
    // keeps the activity reachable.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
