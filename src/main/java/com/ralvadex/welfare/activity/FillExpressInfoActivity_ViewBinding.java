/*
 * Binds nine view fields of a FillExpressInfoActivity to views found by id under a given root
 * view, and clears them again in unbind. The constructor fills every field at once, and unbind
 * sets each one back to null and then drops the activity. Binding, then unbinding once, is the
 * only order that works: a second unbind throws IllegalStateException.
 */
package com.ralvadex.welfare.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.welfare.R;
import com.google.android.flexbox.FlexboxLayout;

//Generated代码
public class FillExpressInfoActivity_ViewBinding<T extends FillExpressInfoActivity> implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Must run after the activity's layout has been inflated under source. Each lookup fails, naming
   * the quoted field, if its id is missing or the view has another type, so a layout change must
   * keep these nine ids and their view classes.
   */
  @UiThread
  public FillExpressInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvRecipientsName = Utils.findRequiredViewAsType(source, R.id.tv_recipients_name, "field 'tvRecipientsName'", TextView.class);
    target.tvRecipientsMobile = Utils.findRequiredViewAsType(source, R.id.tv_recipients_mobile, "field 'tvRecipientsMobile'", TextView.class);
    target.tvRecipientsAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_recipients_address_detail, "field 'tvRecipientsAddressDetail'", TextView.class);
    target.etExpressCompany = Utils.findRequiredViewAsType(source, R.id.et_express_company, "field 'etExpressCompany'", EditText.class);
    target.etExpressNo = Utils.findRequiredViewAsType(source, R.id.et_express_no, "field 'etExpressNo'", EditText.class);
    target.flexboxUploadImage = Utils.findRequiredViewAsType(source, R.id.flexbox_upload_image, "field 'flexboxUploadImage'", FlexboxLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.bottomSubmit = Utils.findRequiredViewAsType(source, R.id.bottom_submit, "field 'bottomSubmit'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise clear fields of an activity that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderStatus = null;
    target.tvRecipientsName = null;
    target.tvRecipientsMobile = null;
    target.tvRecipientsAddressDetail = null;
    target.etExpressCompany = null;
    target.etExpressNo = null;
    target.flexboxUploadImage = null;
    target.tvSubmit = null;
    target.bottomSubmit = null;

    // Dropping the target releases the activity and makes any later unbind throw.
    this.target = null;
  }
}
