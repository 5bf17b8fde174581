/*
 * Binds the car-overview fragment's view fields to views in its inflated layout, and later
 * releases them. The constructor resolves each id against the source view, casts the result where
 * a type is given, and keeps the fragment as the target. unbind nulls every bound field and then
 * the target, and a second call on the same binding throws. The bound views cover a refresh
 * container, message, weather and limit panels, a pager with its indicator, and two recycler
 * lists.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

public class MyCarsFragment_ViewBinding<T extends MyCarsFragment> implements Unbinder {
  /**
   * The fragment being bound; it is null once unbind has run, which the guard in unbind relies on.
   */
  protected T target;

  /**
   * Must run on the UI thread. Every id below has to exist under source and be of the named class,
   * or the lookup throws with the quoted field description in its message.
   */
  @UiThread
  public MyCarsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The cast to the refresh layout class is checked when binding runs, so the layout must
    // declare this exact widget type or a subclass of it.
    target.mContainerSmart = Utils.findRequiredViewAsType(source, R.id.container_smart, "field 'mContainerSmart'", YCRefreshLayout.class);
    // This plain lookup returns a View with no cast, so this field and the other two bound the
    // same way are held only as View.
    target.mMsgView = Utils.findRequiredView(source, R.id.msg_view, "field 'mMsgView'");
    target.mCheYouMessage = Utils.findRequiredViewAsType(source, R.id.che_you_message, "field 'mCheYouMessage'", TextView.class);
    target.mCheYouMessageCount = Utils.findRequiredViewAsType(source, R.id.che_you_message_count, "field 'mCheYouMessageCount'", TextView.class);
    target.mImgWeatherLogo = Utils.findRequiredViewAsType(source, R.id.img_weather_logo, "field 'mImgWeatherLogo'", ImageView.class);
    target.mTxtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'mTxtLocation'", TextView.class);
    target.mTxtWeatherForWashCar = Utils.findRequiredViewAsType(source, R.id.txt_weather_for_wash_car, "field 'mTxtWeatherForWashCar'", TextView.class);
    target.mLayoutWeather = Utils.findRequiredView(source, R.id.layout_weather, "field 'mLayoutWeather'");
    target.mTxtLimitTitle = Utils.findRequiredViewAsType(source, R.id.txt_limit_title, "field 'mTxtLimitTitle'", TextView.class);
    target.mLayoutLimitContent = Utils.findRequiredView(source, R.id.layout_limit_content, "field 'mLayoutLimitContent'");
    target.mTxtLimitContent = Utils.findRequiredViewAsType(source, R.id.txt_limit_content, "field 'mTxtLimitContent'", TextView.class);
    // Two separate text views show the two numbers; each one is bound on its own.
    target.mTxtNumber1 = Utils.findRequiredViewAsType(source, R.id.txt_number_1, "field 'mTxtNumber1'", TextView.class);
    target.mTxtNumber2 = Utils.findRequiredViewAsType(source, R.id.txt_number_2, "field 'mTxtNumber2'", TextView.class);
    // Only the pager and its indicator container are bound here; the fragment still has to supply
    // the adapter and the indicator dots after binding.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLayoutIndicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'mLayoutIndicator'", LinearLayout.class);
    target.mTxtNotifications = Utils.findRequiredViewAsType(source, R.id.txt_notifications, "field 'mTxtNotifications'", TextView.class);
    target.mLayoutMembership = Utils.findRequiredViewAsType(source, R.id.layout_membership, "field 'mLayoutMembership'", LinearLayout.class);
    target.mLayoutDiscount = Utils.findRequiredViewAsType(source, R.id.layout_discount, "field 'mLayoutDiscount'", LinearLayout.class);
    target.mTvMoreDiscount = Utils.findRequiredViewAsType(source, R.id.tv_more_discount, "field 'mTvMoreDiscount'", TextView.class);
    // The recycler views are bound as bare views; setting the adapter and the layout manager is
    // left to the fragment once the constructor returns.
    target.mDiscountRecyclerView = Utils.findRequiredViewAsType(source, R.id.discount_recyclerView, "field 'mDiscountRecyclerView'", RecyclerView.class);
    target.mTxtUseCarServiceTitle = Utils.findRequiredViewAsType(source, R.id.txt_use_car_service_title, "field 'mTxtUseCarServiceTitle'", TextView.class);
    target.mLayoutUseCarService = Utils.findRequiredViewAsType(source, R.id.layout_use_car_service, "field 'mLayoutUseCarService'", LinearLayout.class);
    target.mServiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.service_recyclerView, "field 'mServiceRecyclerView'", RecyclerView.class);
  }

  /**
   * Overrides must call through to this. It throws IllegalStateException when the bindings were
   * already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled so the fragment no longer holds its views. Any
    // field added above needs a matching line here.
    target.mContainerSmart = null;
    target.mMsgView = null;
    target.mCheYouMessage = null;
    target.mCheYouMessageCount = null;
    target.mImgWeatherLogo = null;
    target.mTxtLocation = null;
    target.mTxtWeatherForWashCar = null;
    target.mLayoutWeather = null;
    target.mTxtLimitTitle = null;
    target.mLayoutLimitContent = null;
    target.mTxtLimitContent = null;
    target.mTxtNumber1 = null;
    target.mTxtNumber2 = null;
    target.mViewPager = null;
    target.mLayoutIndicator = null;
    target.mTxtNotifications = null;
    target.mLayoutMembership = null;
    target.mLayoutDiscount = null;
    target.mTvMoreDiscount = null;
    target.mDiscountRecyclerView = null;
    target.mTxtUseCarServiceTitle = null;
    target.mLayoutUseCarService = null;
    target.mServiceRecyclerView = null;

    // Dropping the target last is what makes a later unbind fail the guard.
    this.target = null;
  }
}
