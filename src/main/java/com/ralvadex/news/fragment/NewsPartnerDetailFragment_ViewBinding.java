/*
 * Connects a NewsPartnerDetailFragment to the views found under a source view and routes clicks on
 * the chat and call views to its onViewClicked. The constructor fills every bound field and
 * attaches the two click listeners. unbind reverses both steps, and it may run only once.
 */
package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Keeps the target and the two clickable views so that unbind can later clear the fields and
 * detach the listeners.
 */
public class NewsPartnerDetailFragment_ViewBinding<T extends NewsPartnerDetailFragment> implements Unbinder {
  protected T target;

  private View viewChat;

  private View viewCall;

  @UiThread
  public NewsPartnerDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must contain all nine ids.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.container_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.container_smart, "field 'mRefreshLayout'", BPRefreshLayout.class);
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImage'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.chat, "field 'mChatView' and method 'onViewClicked'");
    target.mChatView = Utils.castView(view, R.id.chat, "field 'mChatView'", TextView.class);
    viewChat = view;
    // The debouncing listener drops a click that follows another too closely, and the
    // instrumentation calls wrap the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "field 'mCallView' and method 'onViewClicked'");
    target.mCallView = Utils.castView(view, R.id.call, "field 'mCallView'", TextView.class);
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootLayout = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mUserImage = null;
    target.mUserName = null;
    target.mUserInfo = null;
    target.mChatView = null;
    target.mCallView = null;
    target.mBottomLayout = null;

    // Detaching the listeners stops the views from holding the fragment through their anonymous
    // click handlers.
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewCall.setOnClickListener(null);
    viewCall = null;

    this.target = null;
  }
}
