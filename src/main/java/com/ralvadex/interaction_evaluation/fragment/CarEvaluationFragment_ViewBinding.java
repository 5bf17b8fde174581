package com.ralvadex.interaction_evaluation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class CarEvaluationFragment_ViewBinding <T extends CarEvaluationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarEvaluationFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mChooseCarFl = Utils.findRequiredViewAsType(source, R.id.interaction_evaluation_fl_choose_car, "field 'mChooseCarFl'", FrameLayout.class);
    target.mChooseCarTv = Utils.findRequiredViewAsType(source, R.id.interaction_evaluation_choose_car_tv, "field 'mChooseCarTv'", TextView.class);
    target.mEvaluationRv = Utils.findRequiredViewAsType(source, R.id.interaction_evaluation_rv_container, "field 'mEvaluationRv'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.nest_view, "field 'mLoadingView'", NestedScrollView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.interaction_evaluation_refresh_layout, "field 'mRefreshView'", BPRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChooseCarFl = null;
    target.mChooseCarTv = null;
    target.mEvaluationRv = null;
    target.mLoadingView = null;
    target.mRefreshView = null;

    this.target = null;
  }
}
