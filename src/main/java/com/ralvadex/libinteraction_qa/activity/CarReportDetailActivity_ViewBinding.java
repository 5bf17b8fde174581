/*
 * Binds the activity's refresh layout, loading container and list fields to views in the layout,
 * and sends clicks on the back and question views to onViewClick; unbind undoes all of it. Each
 * click goes through a debouncing listener that wraps the call in instrumentation enter and exit
 * calls.
 */
package com.ralvadex.libinteraction_qa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_qa.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarReportDetailActivity_ViewBinding <T extends CarReportDetailActivity> implements Unbinder {
  protected T activity;

  private View backView;

  private View questionView;

  @UiThread
  public CarReportDetailActivity_ViewBinding(final T activity, View source) {
    this.activity = activity;

    // Each lookup throws if the view is missing or of the wrong type; the text names the field in
    // that message.
    activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qa_report_refresh, "field 'mRefreshLayout'", BPRefreshLayout.class);
    activity.mContainerLoadingFl = Utils.findRequiredViewAsType(source, R.id.qa_loading_fl, "field 'mContainerLoadingFl'", FrameLayout.class);
    activity.mReportDetailRv = Utils.findRequiredViewAsType(source, R.id.qa_rv_report_detail, "field 'mReportDetailRv'", RecyclerView.class);

    backView = Utils.findRequiredView(source, R.id.interaction_qa_back_iv, "method 'onViewClick'");
    // The debouncing listener drops a second click that comes before the first has been handled.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        activity.onViewClick(p0);
		NBSActionInstrumentation.onClickEventExit();
      }
    });
    questionView = Utils.findRequiredView(source, R.id.qa_tv_question, "method 'onViewClick'");
    questionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        activity.onViewClick(p0);
		NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.activity;
    // The activity reference is cleared at the end, so a second unbind throws here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.mContainerLoadingFl = null;
    target.mReportDetailRv = null;
    
    backView.setOnClickListener(null);
    backView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    
    this.activity = null;
  }
}
