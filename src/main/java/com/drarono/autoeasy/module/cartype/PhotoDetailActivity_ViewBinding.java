/*
 * Wires a PhotoDetailActivity to its layout. The constructor looks up fourteen required views
 * inside source by resource ID, casts most of them to their widget types, and assigns each to a
 * matching activity field; a missing view fails the constructor. No click listeners are set, so
 * unbind only nulls those fields and the target. A second unbind throws IllegalStateException.
 */
package com.drarono.autoeasy.module.cartype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.widget.CircleImageView;

public class PhotoDetailActivity_ViewBinding<T extends PhotoDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The fields are filled in the order of the lookups below. If any lookup fails, the ones after
   * it are not assigned, while earlier fields already hold their views.
   */
  @UiThread
  public PhotoDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'mTitleView'", TitleView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTvPicName = Utils.findRequiredViewAsType(source, R.id.color_text, "field 'mTvPicName'", TextView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.ask_price = Utils.findRequiredViewAsType(source, R.id.ask_price, "field 'ask_price'", Button.class);
    target.btn_loanbuycar = Utils.findRequiredViewAsType(source, R.id.btn_loanbuycar, "field 'btn_loanbuycar'", Button.class);
    target.mTvLandscapePicName = Utils.findRequiredViewAsType(source, R.id.horizontal_color_text, "field 'mTvLandscapePicName'", TextView.class);
    // These two are bound as plain View with no cast, so whatever view type sits under these IDs
    // is accepted.
    target.mUserInfoBarWrapper = Utils.findRequiredView(source, R.id.rl_user_info_wrapper, "field 'mUserInfoBarWrapper'");
    target.mUserInfoBar = Utils.findRequiredView(source, R.id.rl_user_info, "field 'mUserInfoBar'");
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.tvPhotoDesc = Utils.findRequiredViewAsType(source, R.id.tv_photo_desc, "field 'tvPhotoDesc'", TextView.class);
    target.tvDealerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'tvDealerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled last, which makes this check reject any later unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mViewPager = null;
    target.mTvPicName = null;
    target.layout_bottom = null;
    target.txt_price = null;
    target.ask_price = null;
    target.btn_loanbuycar = null;
    target.mTvLandscapePicName = null;
    target.mUserInfoBarWrapper = null;
    target.mUserInfoBar = null;
    target.ivUser = null;
    target.tvUserName = null;
    target.tvPhotoDesc = null;
    target.tvDealerName = null;

    this.target = null;
  }
}
