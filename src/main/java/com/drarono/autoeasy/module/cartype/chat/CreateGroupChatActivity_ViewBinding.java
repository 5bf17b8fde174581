/*
 * Wires CreateGroupChatActivity's layout to its fields and click handlers. The constructor finds
 * each view by id, assigns the typed fields and attaches debouncing listeners that call back into
 * the activity. The five clickable views are also kept in this object's own fields, so unbind()
 * can detach their listeners after nulling the activity's fields.
 */
package com.drarono.autoeasy.module.cartype.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.CustomScrollView;

public class CreateGroupChatActivity_ViewBinding<T extends CreateGroupChatActivity> implements Unbinder {
  protected T target;

  /**
   * Views that hold listeners. Four of them have no activity field, and unbind() needs all five to
   * detach the listeners.
   */
  private View chatPicView;
  private View closeTopView;
  private View closeBottomView;
  private View createView;
  private View lookView;

  @UiThread
  public CreateGroupChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The avatar is found once and serves both as the mChatPic field, cast by castView, and as the
    // click source. castView throws if the view is not a CircleImageView.
    chatPicView = view = Utils.findRequiredView(source, R.id.civ_chat_pic, "field 'mChatPic' and method 'onAvatarClick'");
    target.mChatPic = Utils.castView(view, R.id.civ_chat_pic, "field 'mChatPic'", CircleImageView.class);
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, which
    // guards this handler and the others below against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    target.mGroupNotice = Utils.findRequiredViewAsType(source, R.id.et_group_notice, "field 'mGroupNotice'", EditText.class);
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'mGroupName'", EditText.class);
    target.mChatIdView = Utils.findRequiredViewAsType(source, R.id.tv_chat_id, "field 'mChatIdView'", TextView.class);
    target.mChangeView = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mChangeView'", TextView.class);
    target.mCreateRootView = Utils.findRequiredViewAsType(source, R.id.sv_create_dialog, "field 'mCreateRootView'", CustomScrollView.class);
    // The top and bottom close icons both route to onCloseClick, so the activity cannot tell which
    // one was tapped.
    view = Utils.findRequiredView(source, R.id.iv_close_top, "method 'onCloseClick'");
    closeTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_bottom, "method 'onCloseClick'");
    closeBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onCreateClick'");
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'onLookClick'");
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChatPic = null;
    target.mGroupNotice = null;
    target.mGroupName = null;
    target.mChatIdView = null;
    target.mChangeView = null;
    target.mCreateRootView = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the activity after unbinding.
    chatPicView.setOnClickListener(null);
    chatPicView = null;
    closeTopView.setOnClickListener(null);
    closeTopView = null;
    closeBottomView.setOnClickListener(null);
    closeBottomView = null;
    createView.setOnClickListener(null);
    createView = null;
    lookView.setOnClickListener(null);
    lookView = null;

    this.target = null;
  }
}
