/*
 * Fills the header holder's nineteen view fields from the header view and nulls the same nineteen
 * fields on unbind. The fields are text labels, input boxes and a rating bar. The binding holds no
 * other state and keeps the target only until unbind.
 */
package com.drarono.autoeasy.module.cartype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PublishReputationActivity$HeadViewHolder_ViewBinding<T extends PublishReputationActivity.HeadViewHolder>
  implements Unbinder
{
  /**
   * Set in the constructor and cleared in unbind; null means this binding was already released.
   */
  protected T target;
  
  /**
   * Each lookup finds the view by resource id under source and checks its widget class. A missing
   * id or a different widget type fails with an exception naming the field, so the header layout
   * must provide all nineteen ids with matching types.
   */
  @UiThread
  public PublishReputationActivity$HeadViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    target.mTvSelectCarType = Utils.findRequiredViewAsType(source, 2131756321, "field 'mTvSelectCarType'", TextView.class);
    target.mTvCarName = Utils.findRequiredViewAsType(source, 2131756322, "field 'mTvCarName'", TextView.class);
    target.mTvPurchaseDate = Utils.findRequiredViewAsType(source, 2131756323, "field 'mTvPurchaseDate'", TextView.class);
    target.mEtPurchasePrice = Utils.findRequiredViewAsType(source, 2131756324, "field 'mEtPurchasePrice'", EditText.class);
    target.mTvPurchasePriceUnit = Utils.findRequiredViewAsType(source, 2131756325, "field 'mTvPurchasePriceUnit'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, 2131756326, "field 'mTvCity'", TextView.class);
    target.mTvPurchaseDealer = Utils.findRequiredViewAsType(source, 2131756327, "field 'mTvPurchaseDealer'", TextView.class);
    target.mTvFuelType = Utils.findRequiredViewAsType(source, 2131756281, "field 'mTvFuelType'", TextView.class);
    target.mEtFuel = Utils.findRequiredViewAsType(source, 2131756328, "field 'mEtFuel'", EditText.class);
    target.mTvFuelUnit = Utils.findRequiredViewAsType(source, 2131756329, "field 'mTvFuelUnit'", TextView.class);
    target.mEtSatisfactory = Utils.findRequiredViewAsType(source, 2131756330, "field 'mEtSatisfactory'", EditText.class);
    target.mTvEditTip1 = Utils.findRequiredViewAsType(source, 2131756331, "field 'mTvEditTip1'", TextView.class);
    target.mEtUnsatisfactory = Utils.findRequiredViewAsType(source, 2131756332, "field 'mEtUnsatisfactory'", EditText.class);
    target.mTvEditTip2 = Utils.findRequiredViewAsType(source, 2131756333, "field 'mTvEditTip2'", TextView.class);
    target.mRbScore = Utils.findRequiredViewAsType(source, 2131756099, "field 'mRbScore'", RatingBar.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, 2131756100, "field 'mTvScore'", TextView.class);
    target.mTvScoreHint = Utils.findRequiredViewAsType(source, 2131756334, "field 'mTvScoreHint'", TextView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, 2131756335, "field 'mEtComment'", EditText.class);
    target.mTvEditTip3 = Utils.findRequiredViewAsType(source, 2131756336, "field 'mTvEditTip3'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    // The target is copied to a local so one reference is checked and cleared. Once this.target is
    // null, any later unbind throws instead of clearing twice.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling these fields drops the holder's references to the header views once the binding is
    // released.
    target.mTvSelectCarType = null;
    target.mTvCarName = null;
    target.mTvPurchaseDate = null;
    target.mEtPurchasePrice = null;
    target.mTvPurchasePriceUnit = null;
    target.mTvCity = null;
    target.mTvPurchaseDealer = null;
    target.mTvFuelType = null;
    target.mEtFuel = null;
    target.mTvFuelUnit = null;
    target.mEtSatisfactory = null;
    target.mTvEditTip1 = null;
    target.mEtUnsatisfactory = null;
    target.mTvEditTip2 = null;
    target.mRbScore = null;
    target.mTvScore = null;
    target.mTvScoreHint = null;
    target.mEtComment = null;
    target.mTvEditTip3 = null;
    this.target = null;
  }
}
