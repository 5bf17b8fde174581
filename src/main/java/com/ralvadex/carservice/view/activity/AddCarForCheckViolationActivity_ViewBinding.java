package com.ralvadex.carservice.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.widget.CarServiceOne2ZeroView;
import com.ralvadex.carservice.widget.CarServicePlateNumEditView;
import com.ralvadex.carservice.widget.CarServiceProvinceKeyBoardView;

/**
 * Binds the add-car form's views and sends the clicks of its nine tappable views to
 * onViewClicked. As a library module's binding, it reads R.id by name.
 */
public class AddCarForCheckViolationActivity_ViewBinding<T extends AddCarForCheckViolationActivity> implements Unbinder {
  protected T target;
  private View viewHintLoginLl;
  private View viewPlateCleanIv;
  private View viewEngineHelpIv;
  private View viewEngineCleanIv;
  private View viewCarframeHelpIv;
  private View viewCarframeCleanIv;
  private View viewSelectCarRl;
  private View viewConfirmBtn;
  private View viewTips2Tv;

  @UiThread
  public AddCarForCheckViolationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCarframeEt = Utils.findRequiredViewAsType(source, R.id.carservice_carframe_et, "field 'mCarframeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.carservice_carframe_help_iv, "field 'mCarframeHelpIv' and method 'onViewClicked'");
    target.mCarframeHelpIv = Utils.castView(view, R.id.carservice_carframe_help_iv, "field 'mCarframeHelpIv'", ImageView.class);
    viewCarframeHelpIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carservice_carframe_clean_iv, "field 'mCarframeCleanIv' and method 'onViewClicked'");
    target.mCarframeCleanIv = Utils.castView(view, R.id.carservice_carframe_clean_iv, "field 'mCarframeCleanIv'", ImageView.class);
    viewCarframeCleanIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCarframeContentRl = Utils.findRequiredViewAsType(source, R.id.carservice_carframe_content_rl, "field 'mCarframeContentRl'", RelativeLayout.class);
    target.mEngineEt = Utils.findRequiredViewAsType(source, R.id.carservice_engine_et, "field 'mEngineEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.carservice_engine_help_iv, "field 'mEngineHelpIv' and method 'onViewClicked'");
    target.mEngineHelpIv = Utils.castView(view, R.id.carservice_engine_help_iv, "field 'mEngineHelpIv'", ImageView.class);
    viewEngineHelpIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carservice_engine_clean_iv, "field 'mEngineCleanIv' and method 'onViewClicked'");
    target.mEngineCleanIv = Utils.castView(view, R.id.carservice_engine_clean_iv, "field 'mEngineCleanIv'", ImageView.class);
    viewEngineCleanIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEngineLineView = Utils.findRequiredView(source, R.id.carservice_engine_line_view, "field 'mEngineLineView'");
    target.mEngineContentRl = Utils.findRequiredViewAsType(source, R.id.carservice_engine_content_rl, "field 'mEngineContentRl'", RelativeLayout.class);
    target.mSelectCarIv = Utils.findRequiredViewAsType(source, R.id.carservice_select_car_iv, "field 'mSelectCarIv'", ImageView.class);
    target.mSelectCarContentTv = Utils.findRequiredViewAsType(source, R.id.carservice_select_car_content_tv, "field 'mSelectCarContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.carservice_select_car_rl, "field 'mSelectCarRl' and method 'onViewClicked'");
    target.mSelectCarRl = Utils.castView(view, R.id.carservice_select_car_rl, "field 'mSelectCarRl'", RelativeLayout.class);
    viewSelectCarRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carservice_tips_2_tv, "field 'mTips2Tv' and method 'onViewClicked'");
    target.mTips2Tv = Utils.castView(view, R.id.carservice_tips_2_tv, "field 'mTips2Tv'", TextView.class);
    viewTips2Tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carservice_confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.carservice_confirm_btn, "field 'mConfirmBtn'", Button.class);
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mKeyboardContainer = Utils.findRequiredViewAsType(source, R.id.carservice_keyboard_container, "field 'mKeyboardContainer'", RelativeLayout.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.car_keyboard_view, "field 'mKeyboardView'", CarServiceProvinceKeyBoardView.class);
    target.mOne2ZeroView = Utils.findRequiredViewAsType(source, R.id.carservice_one2zero_view, "field 'mOne2ZeroView'", CarServiceOne2ZeroView.class);
    target.mPlate = Utils.findRequiredViewAsType(source, R.id.carservice_plate, "field 'mPlate'", CarServicePlateNumEditView.class);
    target.mScrollviewLayout = Utils.findRequiredViewAsType(source, R.id.carservice_scrollview_layout, "field 'mScrollviewLayout'", NestedScrollView.class);
    target.mPicContainer = Utils.findRequiredViewAsType(source, R.id.carservice_pic_container, "field 'mPicContainer'", LinearLayout.class);
    target.mRlRootView = Utils.findRequiredViewAsType(source, R.id.carservice_rl_root_view, "field 'mRlRootView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.carservice_plate_clean_iv, "field 'mPlateCleanIv' and method 'onViewClicked'");
    target.mPlateCleanIv = Utils.castView(view, R.id.carservice_plate_clean_iv, "field 'mPlateCleanIv'", ImageView.class);
    viewPlateCleanIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carservice_hint_login_ll, "field 'mHintLoginLl' and method 'onViewClicked'");
    target.mHintLoginLl = Utils.castView(view, R.id.carservice_hint_login_ll, "field 'mHintLoginLl'", LinearLayout.class);
    viewHintLoginLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mKeyboardMengban = Utils.findRequiredView(source, R.id.carservice_keyboard_mengban, "field 'mKeyboardMengban'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCarframeEt = null;
    target.mCarframeHelpIv = null;
    target.mCarframeCleanIv = null;
    target.mCarframeContentRl = null;
    target.mEngineEt = null;
    target.mEngineHelpIv = null;
    target.mEngineCleanIv = null;
    target.mEngineLineView = null;
    target.mEngineContentRl = null;
    target.mSelectCarIv = null;
    target.mSelectCarContentTv = null;
    target.mSelectCarRl = null;
    target.mTips2Tv = null;
    target.mConfirmBtn = null;
    target.mKeyboardContainer = null;
    target.mKeyboardView = null;
    target.mOne2ZeroView = null;
    target.mPlate = null;
    target.mScrollviewLayout = null;
    target.mPicContainer = null;
    target.mRlRootView = null;
    target.mPlateCleanIv = null;
    target.mHintLoginLl = null;
    target.mKeyboardMengban = null;

    viewHintLoginLl.setOnClickListener(null);
    viewHintLoginLl = null;
    viewPlateCleanIv.setOnClickListener(null);
    viewPlateCleanIv = null;
    viewEngineHelpIv.setOnClickListener(null);
    viewEngineHelpIv = null;
    viewEngineCleanIv.setOnClickListener(null);
    viewEngineCleanIv = null;
    viewCarframeHelpIv.setOnClickListener(null);
    viewCarframeHelpIv = null;
    viewCarframeCleanIv.setOnClickListener(null);
    viewCarframeCleanIv = null;
    viewSelectCarRl.setOnClickListener(null);
    viewSelectCarRl = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
    viewTips2Tv.setOnClickListener(null);
    viewTips2Tv = null;

    this.target = null;
  }
}
