package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.CircleImageView;

/**
 * Each lookup throws if its id is missing from the row. The holder sets its own click listener.
 */
public class ChatListAdapter$ItemViewHodler_ViewBinding<T extends ChatListAdapter.ItemViewHodler> implements Unbinder {
  protected T target;

  @UiThread
  public ChatListAdapter$ItemViewHodler_ViewBinding(T target, View source) {
    this.target = target;

    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.mUserImage, "field 'mUserImage'", CircleImageView.class);
    target.mChatName = Utils.findRequiredViewAsType(source, R.id.mChatName, "field 'mChatName'", TextView.class);
    target.mChatCount = Utils.findRequiredViewAsType(source, R.id.mChatCount, "field 'mChatCount'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserImage = null;
    target.mChatName = null;
    target.mChatCount = null;
    target.mLayout = null;

    this.target = null;
  }
}
