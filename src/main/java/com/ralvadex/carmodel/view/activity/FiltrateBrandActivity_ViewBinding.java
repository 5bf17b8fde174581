package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.FrameLayout;
import com.ralvadex.carmodel.widget.QuickIndexBar;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import com.ralvadex.carmodel.widget.StateSelectCarLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class FiltrateBrandActivity_ViewBinding<T extends FiltrateBrandActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FiltrateBrandActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mLabelRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_labels, "field 'mLabelRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_listview, "field 'mRecyclerView'", RecyclerView.class);
    target.mQuickIndex = Utils.findRequiredViewAsType(source, R.id.quick_index, "field 'mQuickIndex'", QuickIndexBar.class);
    target.mFloatText = Utils.findRequiredViewAsType(source, R.id.float_text, "field 'mFloatText'", TextView.class);
    target.mFlButton = Utils.findRequiredViewAsType(source, R.id.fl_button, "field 'mFlButton'", FrameLayout.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", StateSelectCarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlContent = null;
    target.mLabelRecyclerView = null;
    target.mRecyclerView = null;
    target.mQuickIndex = null;
    target.mFloatText = null;
    target.mFlButton = null;
    target.mButton = null;

    this.target = null;
  }
}
