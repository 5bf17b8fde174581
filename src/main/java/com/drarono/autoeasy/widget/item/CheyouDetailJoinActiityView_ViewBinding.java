/*
 * Assigns CheyouDetailJoinActiityView's fifteen view fields from the views with matching ids in
 * source, and routes taps on the quit and join labels to quitActClick and joinActClick. unbind
 * reverses both. Each lookup uses a required-view helper, so a missing id or a view of the wrong
 * type throws while binding instead of leaving a null field.
 */
package com.drarono.autoeasy.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class CheyouDetailJoinActiityView_ViewBinding<T extends CheyouDetailJoinActiityView> implements Unbinder {
  protected T target;

  /**
   * The two clickable views, kept so unbind can detach their listeners.
   */
  private View view2131758452;

  private View view2131758453;

  @UiThread
  public CheyouDetailJoinActiityView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTheme = Utils.findRequiredViewAsType(source, R.id.tv_topic_theme, "field 'mTvTheme'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_topic_type, "field 'mTvType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_topic_time, "field 'mTvTime'", TextView.class);
    target.mTvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_topic_deadline, "field 'mTvDeadline'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_topic_address, "field 'mTvAddress'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_topic_introduce, "field 'mTvContact'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_topic_introduce_phone, "field 'mTvPhoneNum'", TextView.class);
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_topic_cost, "field 'mTvCost'", TextView.class);
    target.mTvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_topic_deal_with, "field 'mTvPersonNum'", TextView.class);
    target.mTvJoinDeadline = Utils.findRequiredViewAsType(source, R.id.tv_topic_end_time, "field 'mTvJoinDeadline'", TextView.class);
    target.mTvJoinPassNum = Utils.findRequiredViewAsType(source, R.id.tv_topic_join_num, "field 'mTvJoinPassNum'", TextView.class);
    target.mTvActEnded = Utils.findRequiredViewAsType(source, R.id.tv_topic_join_end, "field 'mTvActEnded'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_topic_exit_act, "field 'mTvQuitAct' and method 'quitActClick'");
    target.mTvQuitAct = Utils.castView(view, R.id.tv_topic_exit_act, "field 'mTvQuitAct'", TextView.class);
    view2131758452 = view;
    // Debounced: taps that arrive before the listener's posted re-enable runs are ignored, so a
    // quick double tap sends one cancel request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quitActClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic_join_act, "field 'mTvJoinAct' and method 'joinActClick'");
    target.mTvJoinAct = Utils.castView(view, R.id.tv_topic_join_act, "field 'mTvJoinAct'", TextView.class);
    view2131758453 = view;
    // Same debouncing for the join label, so a quick double tap starts the login flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinActClick();
      }
    });
    target.mOffLineView = Utils.findRequiredViewAsType(source, R.id.ll_act_offline, "field 'mOffLineView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields and clearing the listeners breaks the references between the target and
    // its views.
    target.mTvTheme = null;
    target.mTvType = null;
    target.mTvTime = null;
    target.mTvDeadline = null;
    target.mTvAddress = null;
    target.mTvContact = null;
    target.mTvPhoneNum = null;
    target.mTvCost = null;
    target.mTvPersonNum = null;
    target.mTvJoinDeadline = null;
    target.mTvJoinPassNum = null;
    target.mTvActEnded = null;
    target.mTvQuitAct = null;
    target.mTvJoinAct = null;
    target.mOffLineView = null;

    view2131758452.setOnClickListener(null);
    view2131758452 = null;
    view2131758453.setOnClickListener(null);
    view2131758453 = null;

    // Set last, after every use of the local copy, marking the binding as spent.
    this.target = null;
  }
}
