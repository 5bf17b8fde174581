/*
 * Connects SearchCarHeaderView to its layout. The constructor finds each required view by id,
 * casts it, and stores it in the target's fields. It also routes check changes of the price, fuel,
 * level and sort buttons to target.onCheckedChanged. The four button views are kept in private
 * fields so unbind can detach their listeners. unbind clears every target field and listener and
 * can run only once.
 */
package com.ralvadex.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.search.R;

public class SearchCarHeaderView_ViewBinding<T extends SearchCarHeaderView> implements Unbinder {
  protected T target;

  /**
   * This field and the three like it each hold one button, kept only so unbind can remove its
   * listener.
   */
  private View view2131493123;

  private View view2131493121;

  private View view2131493122;

  private View view2131492923;

  @UiThread
  public SearchCarHeaderView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails here with an exception whose message uses
    // the given field description. The layout must therefore contain every id listed.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_item_filtrate, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_filter_price, "field 'mRbPrice' and method 'onCheckedChanged'");
    target.mRbPrice = Utils.castView(view, R.id.rb_filter_price, "field 'mRbPrice'", RadioButton.class);
    view2131493123 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_filter_fuel, "field 'mRbFuel' and method 'onCheckedChanged'");
    target.mRbFuel = Utils.castView(view, R.id.rb_filter_fuel, "field 'mRbFuel'", RadioButton.class);
    view2131493121 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_filter_level, "field 'mRbLevel' and method 'onCheckedChanged'");
    target.mRbLevel = Utils.castView(view, R.id.rb_filter_level, "field 'mRbLevel'", RadioButton.class);
    view2131493122 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_car_order, "field 'mCbCarOrder' and method 'onCheckedChanged'");
    target.mCbCarOrder = Utils.castView(view, R.id.cb_car_order, "field 'mCbCarOrder'", CheckBox.class);
    view2131492923 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // These plain View fields need no cast; only the presence of the id is checked.
    target.mPriceHolder = Utils.findRequiredView(source, R.id.price_holder, "field 'mPriceHolder'");
    target.mLevelHolder = Utils.findRequiredView(source, R.id.level_holder, "field 'mLevelHolder'");
    target.rootView = Utils.findRequiredView(source, R.id.car_header, "field 'rootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, since the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared first; then the listeners are removed, so the buttons no longer
    // call into the target.
    target.mRadioGroup = null;
    target.mRbPrice = null;
    target.mRbFuel = null;
    target.mRbLevel = null;
    target.mCbCarOrder = null;
    target.mPriceHolder = null;
    target.mLevelHolder = null;
    target.rootView = null;

    ((CompoundButton) view2131493123).setOnCheckedChangeListener(null);
    view2131493123 = null;
    ((CompoundButton) view2131493121).setOnCheckedChangeListener(null);
    view2131493121 = null;
    ((CompoundButton) view2131493122).setOnCheckedChangeListener(null);
    view2131493122 = null;
    ((CompoundButton) view2131492923).setOnCheckedChangeListener(null);
    view2131492923 = null;

    // Clearing target marks this binding as spent.
    this.target = null;
  }
}
