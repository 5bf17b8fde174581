package com.drarono.autoeasy.html2local.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

/**
 * Connects a ReavlantCarView to its inflated children. The constructor looks up nine required
 * views by id, casts each one to its field type and stores it on the target, then attaches a
 * debouncing click listener to the center area that calls onCenterAreaClicked.
 * ButterKnife.bind(this) in the view's init creates this object. unbind reverses the work by
 * nulling every field, detaching the listener and dropping the target, so a second unbind throws.
 */
public class ReavlantCarView_ViewBinding<T extends ReavlantCarView> implements Unbinder {
  protected T target;

  private View centerAreaView;

  @UiThread
  public ReavlantCarView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mPicCover = Utils.findRequiredViewAsType(source, R.id.pic_cover, "field 'mPicCover'", ImageView.class);
    target.mSerialNameTxt = Utils.findRequiredViewAsType(source, R.id.serial_name_txt, "field 'mSerialNameTxt'", TextView.class);
    target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.sale_price_txt, "field 'mSalePrice'", TextView.class);
    target.mParameTxt = Utils.findRequiredViewAsType(source, R.id.paramete_txt, "field 'mParameTxt'", TextView.class);
    target.mVideoTxt = Utils.findRequiredViewAsType(source, R.id.video_txt, "field 'mVideoTxt'", TextView.class);
    target.mPictureTxt = Utils.findRequiredViewAsType(source, R.id.picture_txt, "field 'mPictureTxt'", TextView.class);
    target.mRepulationTxt = Utils.findRequiredViewAsType(source, R.id.repulation_txt, "field 'mRepulationTxt'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.center_rect_area, "method 'onCenterAreaClicked'");
    this.centerAreaView = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so rapid
    // taps on the center area open one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCenterAreaClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPicCover = null;
    target.mSerialNameTxt = null;
    target.mSalePrice = null;
    target.mParameTxt = null;
    target.mVideoTxt = null;
    target.mPictureTxt = null;
    target.mRepulationTxt = null;
    target.mLayout = null;
    target.mLine = null;

    // The listener is removed before the reference is dropped, so the center view no longer holds
    // an inner object that references the target.
    this.centerAreaView.setOnClickListener(null);
    this.centerAreaView = null;

    this.target = null;
  }
}
