/*
 * Binds BigImageBrowseActivity's twenty view fields to views found under a source view and clears
 * them again in unbind. Each lookup requires its view to exist and, for the typed lookups, to have
 * the stated class. vBottom and vTop are taken as plain Views. No listeners are attached, so
 * unbind only nulls the fields and the target reference, and a second unbind throws because target
 * is already null.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.CarModelNotDragViewPager;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator2;

public class BigImageBrowseActivity_ViewBinding<T extends BigImageBrowseActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind treats null as the sign that the bindings
   * were already cleared.
   */
  protected T target;

  @UiThread
  public BigImageBrowseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup below fails with an error naming the field when its id is missing under source
    // or, for typed lookups, when the view has another class. The quoted text is used only in that
    // message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.car_view_pager, "field 'mViewPager'", CarModelNotDragViewPager.class);
    target.mShareIcon = Utils.findRequiredViewAsType(source, R.id.carmodel_share_icon, "field 'mShareIcon'", ImageView.class);
    target.mAskPrice = Utils.findRequiredViewAsType(source, R.id.carmodel_ask_price, "field 'mAskPrice'", TextView.class);
    target.mDealerPrice = Utils.findRequiredViewAsType(source, R.id.carmodel_deal_price, "field 'mDealerPrice'", TextView.class);
    target.mZhiDaoJia = Utils.findRequiredViewAsType(source, R.id.carmodel_zhidaojia, "field 'mZhiDaoJia'", TextView.class);
    target.mBackIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'mBackIcon'", ImageView.class);
    target.bptabindicator = Utils.findRequiredViewAsType(source, R.id.carmodel_bptabindicator, "field 'bptabindicator'", BpTabIndicator2.class);
    target.mLlColorContainer = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_image_color_container, "field 'mLlColorContainer'", LinearLayout.class);
    target.mTvDaiKuan = Utils.findRequiredViewAsType(source, R.id.carmodel_big_img_daikuan, "field 'mTvDaiKuan'", TextView.class);
    target.mTvStyleName = Utils.findRequiredViewAsType(source, R.id.carmodel_style_name_title, "field 'mTvStyleName'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.carmodel_img_empty_view, "field 'mEmptyView'", FrameLayout.class);
    target.mLlSerialsContainer = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_image_serials_container, "field 'mLlSerialsContainer'", LinearLayout.class);
    target.mHsSerialsContainer = Utils.findRequiredViewAsType(source, R.id.carmodel_hs_image_serials_container, "field 'mHsSerialsContainer'", HorizontalScrollView.class);
    target.mIvLookBig = Utils.findRequiredViewAsType(source, R.id.carmodel_iv_look_big, "field 'mIvLookBig'", ImageView.class);
    target.mIvSaleConsult = Utils.findRequiredViewAsType(source, R.id.carmodel_iv_sale_consult, "field 'mIvSaleConsult'", ImageView.class);
    target.mIvSaleClose = Utils.findRequiredViewAsType(source, R.id.carmodel_iv_sale_close, "field 'mIvSaleClose'", ImageView.class);
    target.mFlSaleConsult = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_sale_consult, "field 'mFlSaleConsult'", FrameLayout.class);
    // vBottom and vTop are bound without a type check, so any View with those ids is accepted.
    target.vBottom = Utils.findRequiredView(source, R.id.carmodel_v_bottom, "field 'vBottom'");
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.mIvDownload = Utils.findRequiredViewAsType(source, R.id.carmodel_iv_download, "field 'mIvDownload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against clearing twice: once target is null, nothing further here may run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so that the activity holds no views after
    // unbind. A field added to one method has to be added to the other.
    target.mViewPager = null;
    target.mShareIcon = null;
    target.mAskPrice = null;
    target.mDealerPrice = null;
    target.mZhiDaoJia = null;
    target.mBackIcon = null;
    target.bptabindicator = null;
    target.mLlColorContainer = null;
    target.mTvDaiKuan = null;
    target.mTvStyleName = null;
    target.mEmptyView = null;
    target.mLlSerialsContainer = null;
    target.mHsSerialsContainer = null;
    target.mIvLookBig = null;
    target.mIvSaleConsult = null;
    target.mIvSaleClose = null;
    target.mFlSaleConsult = null;
    target.vBottom = null;
    target.vTop = null;
    target.mIvDownload = null;

    // Clearing target last makes this the only unbind call that can get past the guard.
    this.target = null;
  }
}
