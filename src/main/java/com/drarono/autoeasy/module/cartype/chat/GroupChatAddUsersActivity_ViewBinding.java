/*
 * Wires GroupChatAddUsersActivity's views to its five fields and attaches debouncing click
 * listeners for cancel and clear. The two clickable views are also held here, so unbind() can
 * remove their listeners after nulling the activity's fields.
 */
package com.drarono.autoeasy.module.cartype.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

public class GroupChatAddUsersActivity_ViewBinding<T extends GroupChatAddUsersActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the activity's fields, so unbind() can still reach these views to detach their
   * listeners after those fields are nulled.
   */
  private View cancelView;
  private View clearView;

  @UiThread
  public GroupChatAddUsersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The cancel text is found once, stored here, cast into mCancelView and given the
    // onCancelClick listener. The clear image below follows the same pattern.
    cancelView = view = Utils.findRequiredView(source, R.id.center_add_email_cancel_tv, "field 'mCancelView' and method 'onCancelClick'");
    target.mCancelView = Utils.castView(view, R.id.center_add_email_cancel_tv, "field 'mCancelView'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.mEdittext = Utils.findRequiredViewAsType(source, R.id.center_add_email_ed, "field 'mEdittext'", EditText.class);
    clearView = view = Utils.findRequiredView(source, R.id.edittext_clear_img, "field 'mClearView' and method 'onClearClick'");
    target.mClearView = Utils.castView(view, R.id.edittext_clear_img, "field 'mClearView'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.center_add_email_layout, "field 'mRefreshLayout'", YCRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.center_add_email_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Runs only once per binding: target is nulled at the end, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCancelView = null;
    target.mEdittext = null;
    target.mClearView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    clearView.setOnClickListener(null);
    clearView = null;

    this.target = null;
  }
}
