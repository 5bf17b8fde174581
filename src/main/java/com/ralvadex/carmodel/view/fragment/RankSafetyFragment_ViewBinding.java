package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class RankSafetyFragment_ViewBinding<T extends RankSafetyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RankSafetyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mBPRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bRefreshLayout, "field 'mBPRefreshLayout'", BPRefreshLayout.class);
    target.mFlListcontent = Utils.findRequiredViewAsType(source, R.id.fl_listcontent, "field 'mFlListcontent'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBPRefreshLayout = null;
    target.mFlListcontent = null;
    target.mRecyclerView = null;
    target.mTvCount = null;

    this.target = null;
  }
}
