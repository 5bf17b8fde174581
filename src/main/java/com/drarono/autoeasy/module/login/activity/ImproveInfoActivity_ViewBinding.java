/*
 * Binds the views of ImproveInfoActivity for Butter Knife. The constructor looks up each id in
 * source and assigns it to the activity's matching package-visible field, and unbind clears those
 * fields and then the target. Construction must come first, and unbind may succeed only once.
 */
package com.drarono.autoeasy.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.view.PersonalUserView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.module.login.widget.SubmitView;

public class ImproveInfoActivity_ViewBinding<T extends ImproveInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImproveInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing or the view has another type, so the layout must contain all ten ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.cIvAvatar = Utils.findRequiredViewAsType(source, R.id.user_icon_view, "field 'cIvAvatar'", CircleImageView.class);
    target.etGender = Utils.findRequiredViewAsType(source, R.id.et_gender, "field 'etGender'", EditText.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", SubmitView.class);
    // These two fields are typed View, so the lookup without a cast is enough.
    target.viewNickNameLine = Utils.findRequiredView(source, R.id.view_nick_name_line, "field 'viewNickNameLine'");
    target.tvNickNameErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_nick_error_tips, "field 'tvNickNameErrorTips'", TextView.class);
    target.viewGenderNameLine = Utils.findRequiredView(source, R.id.view_gender_line, "field 'viewGenderNameLine'");
    target.tvGenderNameErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_gender_error_tips, "field 'tvGenderNameErrorTips'", TextView.class);
    target.personalUserView = Utils.findRequiredViewAsType(source, R.id.personalUserView, "field 'personalUserView'", PersonalUserView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.cIvAvatar = null;
    target.etGender = null;
    target.tvGender = null;
    target.btnFinish = null;
    target.viewNickNameLine = null;
    target.tvNickNameErrorTips = null;
    target.viewGenderNameLine = null;
    target.tvGenderNameErrorTips = null;
    target.personalUserView = null;

    // Clearing target is what makes later unbind calls throw, and it releases this binding's hold
    // on the activity.
    this.target = null;
  }
}
