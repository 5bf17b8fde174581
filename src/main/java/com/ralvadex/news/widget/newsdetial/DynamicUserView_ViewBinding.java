/*
 * Binds the fields of DynamicUserView to children of the source view and clears them again,
 * following ButterKnife's Unbinder contract. The constructor looks up each id and fails if a view
 * is missing or of the wrong type. unbind nulls every field and the target, so a second unbind
 * throws.
 */
package com.ralvadex.news.widget.newsdetial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.CircleImageView;

public class DynamicUserView_ViewBinding<T extends DynamicUserView> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicUserView_ViewBinding(T target, View source) {
    this.target = target;
    // Each lookup names its field in the failure message, so a missing or mistyped view points
    // straight at the field.
    target.mUserPicView = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserPicView'", CircleImageView.class);
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfo'", DetialTitleUserView.class);
    target.mUserInfoView = Utils.findRequiredViewAsType(source, R.id.identy_info, "field 'mUserInfoView'", TextView.class);
    target.mFocusLayout = Utils.findRequiredViewAsType(source, R.id.focus_layout, "field 'mFocusLayout'", FrameLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'mLayout'", LinearLayout.class);
    target.mRecommendDetialUserView = Utils.findRequiredViewAsType(source, R.id.recomm_detial_user_view, "field 'mRecommendDetialUserView'", DetailRecommUserView.class);
  }

  @Override // butterknife.Unbinder
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means an earlier unbind already ran.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mUserPicView = null;
    target.mUserInfo = null;
    target.mUserInfoView = null;
    target.mFocusLayout = null;
    target.mLayout = null;
    target.mRecommendDetialUserView = null;
    this.target = null;
  }
}
