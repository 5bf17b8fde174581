/*
 * Connects PriceReducedAlertActivity's annotated fields and click methods to its layout. The
 * constructor looks up each required view by id, checks it against the field's type, and stores it
 * in the activity. Clickable views get debounced listeners that call openCityActivity, confrim,
 * close or goSelectCar. unbind reverses all of this by nulling the fields, removing the listeners
 * and dropping the target. A second call throws.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class PriceReducedAlertActivity_ViewBinding<T extends PriceReducedAlertActivity> implements Unbinder {
  protected T target;

  /**
   * Clicked views are kept here so unbind can remove their listeners, including close and car
   * item, which have no activity field.
   */
  private View viewClose;

  private View viewCarItem;

  private View viewCityArrow;

  private View viewCityValue;

  private View viewConfrim;

  @UiThread
  public PriceReducedAlertActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener.
    View view;
    target.mImageviewCarIamge = Utils.findRequiredViewAsType(source, R.id.carmodel_imageview_car_iamge, "field 'mImageviewCarIamge'", ImageView.class);
    target.mTextviewCarName = Utils.findRequiredViewAsType(source, R.id.carmodel_textview_car_name, "field 'mTextviewCarName'", TextView.class);
    target.mTextviewNameValue = Utils.findRequiredViewAsType(source, R.id.carmodel_textview_name_value, "field 'mTextviewNameValue'", EditText.class);
    // Tapping either the city arrow or the city name calls openCityActivity with the tapped view.
    view = Utils.findRequiredView(source, R.id.carmodel_textview_city_arrow, "field 'mTextviewCityArrow' and method 'openCityActivity'");
    target.mTextviewCityArrow = Utils.castView(view, R.id.carmodel_textview_city_arrow, "field 'mTextviewCityArrow'", ImageView.class);
    viewCityArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCityActivity(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.carmodel_textview_city_value, "field 'mTextviewCityValue' and method 'openCityActivity'");
    target.mTextviewCityValue = Utils.castView(view, R.id.carmodel_textview_city_value, "field 'mTextviewCityValue'", TextView.class);
    viewCityValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCityActivity(v);
      }
    });
    target.mEditTextPhoneValue = Utils.findRequiredViewAsType(source, R.id.carmodel_textview_phone_value, "field 'mEditTextPhoneValue'", EditText.class);
    target.mTextviewCodeGet = Utils.findRequiredViewAsType(source, R.id.carmodel_textview_code_get, "field 'mTextviewCodeGet'", TextView.class);
    target.mTextviewCodeValue = Utils.findRequiredViewAsType(source, R.id.carmodel_textview_code_value, "field 'mTextviewCodeValue'", EditText.class);
    // The confirm button is both stored in a field and wired to confrim.
    view = Utils.findRequiredView(source, R.id.carmodel_textview_confrim, "field 'mTextviewConfrim' and method 'confrim'");
    target.mTextviewConfrim = Utils.castView(view, R.id.carmodel_textview_confrim, "field 'mTextviewConfrim'", TextView.class);
    viewConfrim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confrim();
      }
    });
    target.mTextviewConfrimTip = Utils.findRequiredViewAsType(source, R.id.carmodel_textview_confrim_tip, "field 'mTextviewConfrimTip'", TextView.class);
    // Close and the car row are only looked up for their click handlers and are never assigned to
    // activity fields.
    view = Utils.findRequiredView(source, R.id.carmodel_iamgeview_close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.carmodel_ll_car_item, "method 'goSelectCar'");
    viewCarItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSelectCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageviewCarIamge = null;
    target.mTextviewCarName = null;
    target.mTextviewNameValue = null;
    target.mTextviewCityArrow = null;
    target.mTextviewCityValue = null;
    target.mEditTextPhoneValue = null;
    target.mTextviewCodeGet = null;
    target.mTextviewCodeValue = null;
    target.mTextviewConfrim = null;
    target.mTextviewConfrimTip = null;

    // Removing listeners keeps the views from calling back into the activity after unbinding.
    viewCityArrow.setOnClickListener(null);
    viewCityArrow = null;
    viewCityValue.setOnClickListener(null);
    viewCityValue = null;
    viewConfrim.setOnClickListener(null);
    viewConfrim = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCarItem.setOnClickListener(null);
    viewCarItem = null;

    // Clearing target marks the binding as spent for the check above.
    this.target = null;
  }
}
