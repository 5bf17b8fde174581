package com.ralvadex.msgcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.msgcenter.R;

public class ChatShareActivity_ViewBinding<T extends ChatShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChatShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.pager_tabs, "field 'mTabs'", BpTabIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager_content, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.mTabs = null;
    target.mViewPager = null;

    this.target = null;
  }
}
