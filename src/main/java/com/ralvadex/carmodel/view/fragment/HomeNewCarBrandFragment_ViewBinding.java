package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import android.widget.FrameLayout;
import com.ralvadex.carmodel.widget.QuickIndexBar;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class HomeNewCarBrandFragment_ViewBinding<T extends HomeNewCarBrandFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeNewCarBrandFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mQuickindex = Utils.findRequiredViewAsType(source, R.id.mExpandableListView, "field 'mQuickindex'", QuickIndexBar.class);
    target.mTvFloatTip = Utils.findRequiredViewAsType(source, R.id.mTvFloatTip, "field 'mTvFloatTip'", TextView.class);
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.mViewBox, "field 'mMainContent'", FrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.mRefreshView, "field 'mRefreshView'", BPRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQuickindex = null;
    target.mTvFloatTip = null;
    target.mMainContent = null;
    target.mRecyclerview = null;
    target.mRefreshView = null;

    this.target = null;
  }
}
