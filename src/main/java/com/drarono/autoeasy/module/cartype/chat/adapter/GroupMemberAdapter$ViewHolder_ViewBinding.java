/*
 * Connects a GroupMemberAdapter row holder to its views with ButterKnife. The constructor finds
 * the avatar and name views in the row by id and stores them in the holder. unbind clears those
 * fields and the stored target.
 */
package com.drarono.autoeasy.module.cartype.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.CircleImageView;

/**
 * The type parameter lets this binding serve any ViewHolder subtype while still setting the fields
 * declared on GroupMemberAdapter.ViewHolder.
 */
public class GroupMemberAdapter$ViewHolder_ViewBinding<T extends GroupMemberAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GroupMemberAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the row or the view has another type;
    // the quoted text names the field in that error.
    target.mMemberAvatar = Utils.findRequiredViewAsType(source, R.id.member_avatar, "field 'mMemberAvatar'", CircleImageView.class);
    target.mMemberName = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'mMemberName'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMemberAvatar = null;
    target.mMemberName = null;

    this.target = null;
  }
}
