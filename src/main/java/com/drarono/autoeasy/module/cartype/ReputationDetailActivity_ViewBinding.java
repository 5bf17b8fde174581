/*
 * Fills the detail activity's twenty-one view fields from its content view and nulls them all on
 * unbind. Four fields are bound as plain View without a type check. The rest are checked against
 * their widget class, including custom views for the portrait, user name, attention button and
 * flexbox.
 */
package com.drarono.autoeasy.module.cartype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cartype.view.SerialAttentionView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ScaledNameView;

public class ReputationDetailActivity_ViewBinding<T extends ReputationDetailActivity>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public ReputationDetailActivity_ViewBinding(T target, View source)
  {
    // Lookups run in order and each throws when its id is absent. A missing view leaves the fields
    // before it bound and those after it unset.
    this.target = target;
    // Uses the same resource id as the title views bound in the comments and popular-rank
    // activities here, so those layouts share one title view id.
    target.mTitleView = Utils.findRequiredViewAsType(source, 2131755318, "field 'mTitleView'", TitleView.class);
    // findRequiredView only checks that the view is present, so these plain View fields accept any
    // widget at their id.
    target.mNoDataView = Utils.findRequiredView(source, 2131755870, "field 'mNoDataView'");
    target.mNoNetView = Utils.findRequiredView(source, 2131758373, "field 'mNoNetView'");
    target.mAllCommentsHeadView = Utils.findRequiredView(source, 2131758164, "field 'mAllCommentsHeadView'");
    target.mAllCommentsHeadCountView = Utils.findRequiredViewAsType(source, 2131758166, "field 'mAllCommentsHeadCountView'", TextView.class);
    target.mCommentBar = Utils.findRequiredView(source, 2131755866, "field 'mCommentBar'");
    target.mCommentCount = Utils.findRequiredViewAsType(source, 2131755868, "field 'mCommentCount'", TextView.class);
    target.mReputationTitle = Utils.findRequiredViewAsType(source, 2131755509, "field 'mReputationTitle'", TextView.class);
    target.mCarNameView = Utils.findRequiredViewAsType(source, 2131755665, "field 'mCarNameView'", TextView.class);
    target.mUserPortrait = Utils.findRequiredViewAsType(source, 2131756123, "field 'mUserPortrait'", CircleImageView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, 2131755807, "field 'mUserNameView'", ScaledNameView.class);
    target.mCreateTimeView = Utils.findRequiredViewAsType(source, 2131756472, "field 'mCreateTimeView'", TextView.class);
    target.mSendStateView = Utils.findRequiredViewAsType(source, 2131757408, "field 'mSendStateView'", TextView.class);
    target.mAttentionView = Utils.findRequiredViewAsType(source, 2131756058, "field 'mAttentionView'", SerialAttentionView.class);
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, 2131756406, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.mNakedPriceView = Utils.findRequiredViewAsType(source, 2131758614, "field 'mNakedPriceView'", TextView.class);
    target.mFuelConsumptionView = Utils.findRequiredViewAsType(source, 2131758615, "field 'mFuelConsumptionView'", TextView.class);
    target.mVehicleMileageView = Utils.findRequiredViewAsType(source, 2131758616, "field 'mVehicleMileageView'", TextView.class);
    target.mPurchaseTimeView = Utils.findRequiredViewAsType(source, 2131758617, "field 'mPurchaseTimeView'", TextView.class);
    target.mPurchaseAddressView = Utils.findRequiredViewAsType(source, 2131758618, "field 'mPurchaseAddressView'", TextView.class);
    // Typed as ViewGroup, so any container class at this id passes the check.
    target.mValueContainer = Utils.findRequiredViewAsType(source, 2131758619, "field 'mValueContainer'", ViewGroup.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    // The local copy plus the null check make a repeated unbind throw rather than silently
    // succeed.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Each field set in the constructor is nulled here in the same order, releasing the activity's
    // references to the views.
    target.mTitleView = null;
    target.mNoDataView = null;
    target.mNoNetView = null;
    target.mAllCommentsHeadView = null;
    target.mAllCommentsHeadCountView = null;
    target.mCommentBar = null;
    target.mCommentCount = null;
    target.mReputationTitle = null;
    target.mCarNameView = null;
    target.mUserPortrait = null;
    target.mUserNameView = null;
    target.mCreateTimeView = null;
    target.mSendStateView = null;
    target.mAttentionView = null;
    target.mFlexboxLayout = null;
    target.mNakedPriceView = null;
    target.mFuelConsumptionView = null;
    target.mVehicleMileageView = null;
    target.mPurchaseTimeView = null;
    target.mPurchaseAddressView = null;
    target.mValueContainer = null;
    this.target = null;
  }
}
