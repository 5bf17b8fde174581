/*
 * Binds an ItemHolder's six view fields from its item layout and connects the ll_root click to the
 * holder's onClick. Each lookup requires the id to be present with the stated type, so a layout
 * that lacks one fails while the holder is created rather than later. unbind reverses all of this
 * in place: it nulls the holder's fields, detaches the click listener kept in view and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.ralvadex.news.adapter;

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

public class ProgramDetailAdapter$ItemHolder_ViewBinding<T extends ProgramDetailAdapter.ItemHolder> implements Unbinder {
  protected T target;

  private View view;

  @UiThread
  public ProgramDetailAdapter$ItemHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mRlPicRoot = Utils.findRequiredViewAsType(source, R.id.rl_pic_root, "field 'mRlPicRoot'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // ll_root is both a field and the click source, so it is looked up once, cast for the field
    // and kept in view so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot' and method 'onClick'");
    target.mLlRoot = Utils.castView(view, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    // The debounced listener forwards to target.onClick between instrumentation enter and exit
    // calls; target is final so that the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mPlayView = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mPlayView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBg = null;
    target.mTvDesc = null;
    target.mRlPicRoot = null;
    target.mTvTitle = null;
    target.mLlRoot = null;
    target.mPlayView = null;

    view.setOnClickListener(null);
    view = null;

    this.target = null;
  }
}
