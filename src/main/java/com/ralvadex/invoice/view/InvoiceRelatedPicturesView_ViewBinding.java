/*
 * Fills the nine view fields of the related-pictures view from its inflated layout and clears them
 * on unbind. The constructor looks up each id in source and casts it to the field's type. It fails
 * at once, naming the quoted field, if a view is missing or has another type. So the layout must
 * contain all three layout variants and the count label, even though only one variant is visible
 * at a time. unbind nulls every field and then the target. A second call finds target null and
 * throws, so unbind may run only once per binding.
 */
package com.ralvadex.invoice.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.roundimageview.RoundedImageView;

public class InvoiceRelatedPicturesView_ViewBinding<T extends InvoiceRelatedPicturesView> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceRelatedPicturesView_ViewBinding(T target, View source) {
    this.target = target;

    target.mThreeLeft = Utils.findRequiredViewAsType(source, R.id.carmodel_three_left, "field 'mThreeLeft'", RoundedImageView.class);
    target.mThreeRightTop = Utils.findRequiredViewAsType(source, R.id.carmodel_three_right_top, "field 'mThreeRightTop'", RoundedImageView.class);
    target.mThreeRightBottom = Utils.findRequiredViewAsType(source, R.id.carmodel_three_right_bottom, "field 'mThreeRightBottom'", RoundedImageView.class);
    target.mLlThree = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_three, "field 'mLlThree'", LinearLayout.class);
    target.mTwoLeft = Utils.findRequiredViewAsType(source, R.id.carmodel_two_left, "field 'mTwoLeft'", RoundedImageView.class);
    target.mTwoRight = Utils.findRequiredViewAsType(source, R.id.carmodel_two_right, "field 'mTwoRight'", RoundedImageView.class);
    target.mLlTwo = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_two, "field 'mLlTwo'", LinearLayout.class);
    target.mRivOne = Utils.findRequiredViewAsType(source, R.id.carmodel_riv_one, "field 'mRivOne'", RoundedImageView.class);
    target.mTvPicCount = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_pic_count, "field 'mTvPicCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mThreeLeft = null;
    target.mThreeRightTop = null;
    target.mThreeRightBottom = null;
    target.mLlThree = null;
    target.mTwoLeft = null;
    target.mTwoRight = null;
    target.mLlTwo = null;
    target.mRivOne = null;
    target.mTvPicCount = null;

    this.target = null;
  }
}
