/*
 * Connects the add-car form's layout to its activity. The constructor looks up each required view
 * by id and stores it in the activity's fields. It also routes clicks on nine of those views to
 * the activity's single onViewClicked handler. unbind reverses all of this: it nulls the
 * activity's view fields, detaches the nine click listeners and drops the target, and it can
 * succeed only once per binding. The constructor must run on the UI thread after the layout is
 * inflated into source, because a missing id makes its lookup throw.
 */
package com.drarono.autoeasy.module.usecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.usecar.view.One2ZeroView;
import com.drarono.autoeasy.widget.PlateNumberEditViewNoBg;
import com.drarono.autoeasy.widget.ProvinceKeyBoardView;

public class AddCarForCheckViolationActivity_ViewBinding<T extends AddCarForCheckViolationActivity> implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  protected T target;

  /**
   * Each clickable view is also kept in a field of its own, so unbind can remove its listener
   * after the activity's field for it has already been cleared.
   */
  private View hintLoginView;

  private View plateCleanView;

  private View engineHelpView;

  private View engineCleanView;

  private View carframeHelpView;

  private View carframeCleanView;

  private View selectCarView;

  private View confirmView;

  private View tips2View;

  @UiThread
  public AddCarForCheckViolationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for every clickable view. It holds the untyped lookup result, which
    // is then cast into the activity's field and saved in the matching retained field.
    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    // The description names both the field and the handler. The lookup puts it in the error it
    // raises when hint_login_ll is absent from source.
    view = Utils.findRequiredView(source, R.id.hint_login_ll, "field 'mHintLoginLl' and method 'onViewClicked'");
    target.mHintLoginLl = Utils.castView(view, R.id.hint_login_ll, "field 'mHintLoginLl'", LinearLayout.class);
    hintLoginView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick. The activity
    // receives the clicked view itself, so one handler serves all nine click routes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mPlate is bound for access only and gets no click listener here, unlike the plate clear icon
    // that follows.
    target.mPlate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'mPlate'", PlateNumberEditViewNoBg.class);
    view = Utils.findRequiredView(source, R.id.plate_clean_iv, "field 'mPlateCleanIv' and method 'onViewClicked'");
    target.mPlateCleanIv = Utils.castView(view, R.id.plate_clean_iv, "field 'mPlateCleanIv'", ImageView.class);
    plateCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.engine_help_iv, "field 'mEngineHelpIv' and method 'onViewClicked'");
    target.mEngineHelpIv = Utils.castView(view, R.id.engine_help_iv, "field 'mEngineHelpIv'", ImageView.class);
    engineHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.engine_clean_iv, "field 'mEngineCleanIv' and method 'onViewClicked'");
    target.mEngineCleanIv = Utils.castView(view, R.id.engine_clean_iv, "field 'mEngineCleanIv'", ImageView.class);
    engineCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The engine and carframe text fields are field-only bindings; only their help and clear icons
    // forward clicks.
    target.mEngineEt = Utils.findRequiredViewAsType(source, R.id.engine_et, "field 'mEngineEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.carframe_help_iv, "field 'mCarframeHelpIv' and method 'onViewClicked'");
    target.mCarframeHelpIv = Utils.castView(view, R.id.carframe_help_iv, "field 'mCarframeHelpIv'", ImageView.class);
    carframeHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.carframe_clean_iv, "field 'mCarframeCleanIv' and method 'onViewClicked'");
    target.mCarframeCleanIv = Utils.castView(view, R.id.carframe_clean_iv, "field 'mCarframeCleanIv'", ImageView.class);
    carframeCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCarframeEt = Utils.findRequiredViewAsType(source, R.id.carframe_et, "field 'mCarframeEt'", EditText.class);
    // The select-car icon and its text get no listener; in this group only select_car_rl has a
    // click route.
    target.mSelectCarIv = Utils.findRequiredViewAsType(source, R.id.select_car_iv, "field 'mSelectCarIv'", ImageView.class);
    target.mSelectCarContentTv = Utils.findRequiredViewAsType(source, R.id.select_car_content_tv, "field 'mSelectCarContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_car_rl, "field 'mSelectCarRl' and method 'onViewClicked'");
    target.mSelectCarRl = Utils.castView(view, R.id.select_car_rl, "field 'mSelectCarRl'", RelativeLayout.class);
    selectCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mScrollviewLayout = Utils.findRequiredViewAsType(source, R.id.scrollview_layout, "field 'mScrollviewLayout'", ScrollView.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.province_keyboard, "field 'mKeyboardView'", ProvinceKeyBoardView.class);
    target.mKeyboardContainer = Utils.findRequiredViewAsType(source, R.id.province_keyboard_container, "field 'mKeyboardContainer'", RelativeLayout.class);
    // mKeyboardMengban, mRlRootView and mEngineLineView are looked up without a type, so they are
    // stored as plain View values with no cast.
    target.mKeyboardMengban = Utils.findRequiredView(source, R.id.keyboard_mengban, "field 'mKeyboardMengban'");
    target.mOne2ZeroView = Utils.findRequiredViewAsType(source, R.id.one2zeroView, "field 'mOne2ZeroView'", One2ZeroView.class);
    target.mRlRootView = Utils.findRequiredView(source, R.id.rl_root_view, "field 'mRlRootView'");
    target.mEngineContentRl = Utils.findRequiredViewAsType(source, R.id.engine_content_rl, "field 'mEngineContentRl'", RelativeLayout.class);
    target.mEngineLineView = Utils.findRequiredView(source, R.id.engine_line_view, "field 'mEngineLineView'");
    target.mCarframeContentRl = Utils.findRequiredViewAsType(source, R.id.carframe_content_rl, "field 'mCarframeContentRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tips2_tv, "field 'mTips2Tv' and method 'onViewClicked'");
    target.mTips2Tv = Utils.castView(view, R.id.tips2_tv, "field 'mTips2Tv'", TextView.class);
    tips2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mPicContainer = Utils.findRequiredViewAsType(source, R.id.pic_container, "field 'mPicContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field once into a local, so the null check and every later write refer to the same
    // activity.
    T target = this.target;
    // After a first unbind, this.target is null, so a repeated call fails here before it touches
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view field releases the activity's hold on its views. Any read of these
    // fields after unbinding gets null.
    target.mTitleView = null;
    target.mHintLoginLl = null;
    target.mPlate = null;
    target.mPlateCleanIv = null;
    target.mEngineHelpIv = null;
    target.mEngineCleanIv = null;
    target.mEngineEt = null;
    target.mCarframeHelpIv = null;
    target.mCarframeCleanIv = null;
    target.mCarframeEt = null;
    target.mSelectCarIv = null;
    target.mSelectCarContentTv = null;
    target.mSelectCarRl = null;
    target.mConfirmBtn = null;
    target.mScrollviewLayout = null;
    target.mKeyboardView = null;
    target.mKeyboardContainer = null;
    target.mKeyboardMengban = null;
    target.mOne2ZeroView = null;
    target.mRlRootView = null;
    target.mEngineContentRl = null;
    target.mEngineLineView = null;
    target.mCarframeContentRl = null;
    target.mTips2Tv = null;
    target.mPicContainer = null;

    // Listeners are removed through the retained copies, because the activity's fields were
    // cleared above. Each copy is nulled right after, so this binding keeps no views.
    hintLoginView.setOnClickListener(null);
    hintLoginView = null;
    plateCleanView.setOnClickListener(null);
    plateCleanView = null;
    engineHelpView.setOnClickListener(null);
    engineHelpView = null;
    engineCleanView.setOnClickListener(null);
    engineCleanView = null;
    carframeHelpView.setOnClickListener(null);
    carframeHelpView = null;
    carframeCleanView.setOnClickListener(null);
    carframeCleanView = null;
    selectCarView.setOnClickListener(null);
    selectCarView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    tips2View.setOnClickListener(null);
    tips2View = null;

    // Dropping the target last is what marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
