/*
 * Connects ChatView's annotated fields to the views of its inflated layout and later clears them.
 * The constructor looks up each required view by id and puts a click listener on the chat card
 * that forwards to onClick inside click instrumentation. unbind nulls every field, removes that
 * listener and can run only once.
 */
package com.ralvadex.personalcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ChatView_ViewBinding<T extends ChatView> implements Unbinder {
  protected T target;

  private View viewLlChat;

  @UiThread
  public ChatView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, naming the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'mLlChat' and method 'onClick'");
    target.mLlChat = view;
    viewLlChat = view;
    // A debouncing listener drops repeated taps in quick succession, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket onClick so the instrumentation covers the whole
        // handler.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mIvEmptyImBg = Utils.findRequiredViewAsType(source, R.id.iv_empty_im_bg, "field 'mIvEmptyImBg'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_chat_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlChat = null;
    target.mTvEmpty = null;
    target.mIvEmptyImBg = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvNum = null;

    // The listener is removed too, so the card no longer holds a callback that refers to target.
    viewLlChat.setOnClickListener(null);
    viewLlChat = null;

    this.target = null;
  }
}
