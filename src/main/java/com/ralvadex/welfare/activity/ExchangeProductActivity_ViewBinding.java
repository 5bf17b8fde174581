/*
 * Binds the activity's views by id: the constructor looks up each required view in the given
 * source, casts it to the field's type and stores it in the activity's package-visible fields, and
 * unbind clears those fields again.
 */
package com.ralvadex.welfare.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.welfare.R;
import com.ralvadex.welfare.widget.ProductItemView;
import com.google.android.flexbox.FlexboxLayout;

public class ExchangeProductActivity_ViewBinding<T extends ExchangeProductActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExchangeProductActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.etReturnProductReason = Utils.findRequiredViewAsType(source, R.id.et_return_product_reason, "field 'etReturnProductReason'", EditText.class);
    target.productItemView = Utils.findRequiredViewAsType(source, R.id.view_product_item, "field 'productItemView'", ProductItemView.class);
    target.flexboxUploadImage = Utils.findRequiredViewAsType(source, R.id.flexbox_upload_image, "field 'flexboxUploadImage'", FlexboxLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.bottomSubmit = Utils.findRequiredViewAsType(source, R.id.bottom_submit, "field 'bottomSubmit'", FrameLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.ivReason = Utils.findRequiredViewAsType(source, R.id.iv_reason, "field 'ivReason'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etReturnProductReason = null;
    target.productItemView = null;
    target.flexboxUploadImage = null;
    target.tvSubmit = null;
    target.bottomSubmit = null;
    target.tvReason = null;
    target.ivReason = null;

    this.target = null;
  }
}
