/*
 * Wires CreateGroupChatFragment's four annotated views by id and sends clicks on the avatar and
 * the create button to its createGroup method. Each click runs through a debouncing listener
 * wrapped in click instrumentation. unbind clears the fields and listeners, and may run only once.
 */
package com.ralvadex.msgcenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.msgcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CreateGroupChatFragment_ViewBinding<T extends CreateGroupChatFragment> implements Unbinder {
  /**
   * Held until unbind; the two clickable views are kept so their listeners can be removed there.
   */
  protected T target;

  private View avatarView;

  private View createButtonView;

  @UiThread
  public CreateGroupChatFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.groupChatAvatarIv, "field 'mGroupChatAvatarIv' and method 'createGroup'");
    target.mGroupChatAvatarIv = Utils.castView(view, R.id.groupChatAvatarIv, "field 'mGroupChatAvatarIv'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the handler so the tracing agent can time the click.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.createGroup(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.groupChatTitleEt, "field 'mTitleEt'", EditText.class);
    target.mNoticeEt = Utils.findRequiredViewAsType(source, R.id.groupChatNoticeEt, "field 'mNoticeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.groupChatCreateButton, "field 'mCreateGroupButton' and method 'createGroup'");
    target.mCreateGroupButton = Utils.castView(view, R.id.groupChatCreateButton, "field 'mCreateGroupButton'", Button.class);
    createButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.createGroup(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGroupChatAvatarIv = null;
    target.mTitleEt = null;
    target.mNoticeEt = null;
    target.mCreateGroupButton = null;

    // Removing listeners drops the views' references to the fragment.
    avatarView.setOnClickListener(null);
    avatarView = null;
    createButtonView.setOnClickListener(null);
    createButtonView = null;

    this.target = null;
  }
}
