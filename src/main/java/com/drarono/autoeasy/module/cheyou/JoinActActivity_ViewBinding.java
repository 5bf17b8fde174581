/*
 * Binds the join screen's title bar, six text inputs, and offline and online layouts to
 * JoinActActivity's fields from a root view. No listeners are attached. unbind sets each field to
 * null so the activity drops its view references, then clears target so that a second unbind
 * throws.
 */
package com.drarono.autoeasy.module.cheyou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;

public class JoinActActivity_ViewBinding<T extends JoinActActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JoinActActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view has another type, so the layout must contain all nine ids.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleView'", TitleView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.join_act_name, "field 'mEtName'", EditText.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.join_act_num, "field 'mEtNum'", EditText.class);
    target.mEtLink = Utils.findRequiredViewAsType(source, R.id.join_act_link, "field 'mEtLink'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.join_act_address, "field 'mEtAddress'", EditText.class);
    target.mEtLeaveWord = Utils.findRequiredViewAsType(source, R.id.join_act_leave_word, "field 'mEtLeaveWord'", EditText.class);
    target.mEtPersonNum = Utils.findRequiredViewAsType(source, R.id.join_act_person_num, "field 'mEtPersonNum'", EditText.class);
    // The offline container must be a RelativeLayout and the online one a LinearLayout; changing
    // either element in the layout means changing the class passed here.
    target.mOfflineLayout = Utils.findRequiredViewAsType(source, R.id.join_act_offline_layout, "field 'mOfflineLayout'", RelativeLayout.class);
    target.mOnlineLayout = Utils.findRequiredViewAsType(source, R.id.join_act_online_layout, "field 'mOnlineLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mEtName = null;
    target.mEtNum = null;
    target.mEtLink = null;
    target.mEtAddress = null;
    target.mEtLeaveWord = null;
    target.mEtPersonNum = null;
    target.mOfflineLayout = null;
    target.mOnlineLayout = null;

    // Clearing target last is what lets the null check above reject a repeated unbind.
    this.target = null;
  }
}
