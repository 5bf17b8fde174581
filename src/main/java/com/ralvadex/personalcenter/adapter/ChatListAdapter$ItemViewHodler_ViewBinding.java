package com.ralvadex.personalcenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;

public class ChatListAdapter$ItemViewHodler_ViewBinding<T extends ChatListAdapter.ItemViewHodler> implements Unbinder {
  protected T target;

  @UiThread
  public ChatListAdapter$ItemViewHodler_ViewBinding(T target, View source) {
    this.target = target;

    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'mUserImage'", ImageView.class);
    target.mChatName = Utils.findRequiredViewAsType(source, R.id.tv_chat_name, "field 'mChatName'", TextView.class);
    target.mChatCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_count, "field 'mChatCount'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_chat_list, "field 'mLayout'", RelativeLayout.class);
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
