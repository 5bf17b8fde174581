package com.ralvadex.libinteraction_qa.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_qa.R;

public class InteractionQaHomeFragment_ViewBinding<T extends InteractionQaHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InteractionQaHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.qa_home_loading_fl, "field 'mLoadingLayout'", FrameLayout.class);
    target.mQaHomeRv = Utils.findRequiredViewAsType(source, R.id.qa_home_rv, "field 'mQaHomeRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qa_bp_refresh, "field 'mRefreshLayout'", BPRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingLayout = null;
    target.mQaHomeRv = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
