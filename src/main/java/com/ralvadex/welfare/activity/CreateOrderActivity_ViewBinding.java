/*
 * Wires the order-creation screen's views into the fields of a CreateOrderActivity and later
 * clears them. The constructor looks up each view by id under the given root and stores it in the
 * matching target field. unbind nulls those same fields and then drops the target, so it has to
 * run after the constructor and only once.
 */
package com.ralvadex.welfare.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.welfare.R;
import com.ralvadex.welfare.widget.FormProtocolCheckBox;
import com.ralvadex.welfare.widget.PaymentWayView;
import com.ralvadex.welfare.widget.ProductItemView;

/**
 * The type parameter lets a subclass of CreateOrderActivity be bound with this same code, since
 * only fields declared on CreateOrderActivity are touched.
 */
public class CreateOrderActivity_ViewBinding<T extends CreateOrderActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread, and source is the root view whose subtree holds every id below. A
   * missing id, or a view of another class, makes the lookup throw, and the fields after it are
   * then never set.
   */
  @UiThread
  public CreateOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field only for the error message when the lookup fails.
    target.tvConsigneeInfo = Utils.findRequiredViewAsType(source, R.id.tv_consignee_info, "field 'tvConsigneeInfo'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.ivSelectAddress = Utils.findRequiredViewAsType(source, R.id.iv_select_address, "field 'ivSelectAddress'", ImageView.class);
    target.rlConsigneeAddressInfo = Utils.findRequiredViewAsType(source, R.id.rl_consignee_address_info, "field 'rlConsigneeAddressInfo'", RelativeLayout.class);
    target.tvSelectConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_consignee_address, "field 'tvSelectConsigneeAddress'", TextView.class);
    // Field names and id names differ here (goods versus product), so the id, not the field name,
    // decides which view is found.
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_product_cover, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsRemark = Utils.findRequiredViewAsType(source, R.id.tv_product_remark, "field 'tvGoodsRemark'", TextView.class);
    target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_product_number, "field 'tvGoodsNumber'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    target.llVerifyPhoneCode = Utils.findRequiredViewAsType(source, R.id.ll_verify_phone_code, "field 'llVerifyPhoneCode'", LinearLayout.class);
    target.etGoodsRemark = Utils.findRequiredViewAsType(source, R.id.et_goods_remark, "field 'etGoodsRemark'", EditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvGraySubmit = Utils.findRequiredViewAsType(source, R.id.tv_gray_submit, "field 'tvGraySubmit'", TextView.class);
    // The line field is a plain View, so it uses the untyped lookup, which does no cast.
    target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
    target.productItemView = Utils.findRequiredViewAsType(source, R.id.product_itemview, "field 'productItemView'", ProductItemView.class);
    target.createOrderContent = Utils.findRequiredViewAsType(source, R.id.ll_create_order_content, "field 'createOrderContent'", LinearLayout.class);
    target.rlBottomSubmit = Utils.findRequiredViewAsType(source, R.id.rl_bottom_submit, "field 'rlBottomSubmit'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.llCretetOrder = Utils.findRequiredViewAsType(source, R.id.ll_cretet_order, "field 'llCretetOrder'", LinearLayout.class);
    target.paymentWayView = Utils.findRequiredViewAsType(source, R.id.view_payment_way, "field 'paymentWayView'", PaymentWayView.class);
    target.protocolViewUser = Utils.findRequiredViewAsType(source, R.id.protocolView_user, "field 'protocolViewUser'", FormProtocolCheckBox.class);
  }

  /**
   * Subclasses that override unbind must call this version, so that these fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from keeping references to views of a layout being
    // torn down. This list must match the constructor's, or a field stays set.
    target.tvConsigneeInfo = null;
    target.tvAddressDetail = null;
    target.ivSelectAddress = null;
    target.rlConsigneeAddressInfo = null;
    target.tvSelectConsigneeAddress = null;
    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.tvGoodsRemark = null;
    target.tvGoodsNumber = null;
    target.etPhoneNumber = null;
    target.etVerifyCode = null;
    target.tvSendCode = null;
    target.llVerifyPhoneCode = null;
    target.etGoodsRemark = null;
    target.tvTotalPrice = null;
    target.tvSubmit = null;
    target.tvGraySubmit = null;
    target.line = null;
    target.productItemView = null;
    target.createOrderContent = null;
    target.rlBottomSubmit = null;
    target.nestedScrollView = null;
    target.llCretetOrder = null;
    target.paymentWayView = null;
    target.protocolViewUser = null;

    // Clearing target last is what makes the check above fail on any later call.
    this.target = null;
  }
}
