/*
 * Fills and clears, for ButterKnife, the fields of RecommendDetialUserView that carry @BindView.
 * The constructor looks up each view by its id inside source, checks it against the expected type
 * and stores it on target; unbind sets those same fields to null and drops target. A second unbind
 * throws IllegalStateException because target is already null, so each binding can be cleared only
 * once.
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
import com.ralvadex.news.widget.view.UserImageView;

public class RecommendDetialUserView_ViewBinding<T extends RecommendDetialUserView> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendDetialUserView_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is missing or the view has
    // another type.
    target.mFocusLayout = Utils.findRequiredViewAsType(source, R.id.focus_layout, "field 'mFocusLayout'", FrameLayout.class);
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.circle_img_user, "field 'mUserImage'", UserImageView.class);
    target.mUserTxt = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserTxt'", TextView.class);
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfo'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFocusLayout = null;
    target.mUserImage = null;
    target.mUserTxt = null;
    target.mUserInfo = null;
    target.mLayout = null;

    this.target = null;
  }
}
