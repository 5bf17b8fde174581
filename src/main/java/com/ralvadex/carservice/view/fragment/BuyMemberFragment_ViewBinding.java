/*
 * Binds the fragment's views by id and routes clicks on its five clickable views to
 * BuyMemberFragment.onClick. The constructor looks up every view, assigns it to the fragment's
 * package-visible fields and keeps the clickable ones in its own fields as well. unbind later
 * nulls the fragment fields, removes those listeners and clears the target. The constructor runs
 * on the UI thread before any field is read, and unbind may run only once.
 */
package com.ralvadex.carservice.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BuyMemberFragment_ViewBinding<T extends BuyMemberFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; null marks the binding as released.
     */
    protected T target;

    /**
     * Clickable views are kept here, separate from the fragment fields, so unbind can still remove
     * their listeners after those fields are nulled.
     */
    private View viewLayoutWx;
    private View viewOtherPay;
    private View viewLayoutCb;
    private View viewContract;
    private View viewBtnPay;

    @UiThread
    public BuyMemberFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type, so a layout mismatch fails at bind time.
        target.mTvTopMoney = Utils.findRequiredViewAsType(source, R.id.service_top_money, "field 'mTvTopMoney'", TextView.class);
        target.mTvTopUnit = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvTopUnit'", TextView.class);
        target.mTvCashPrice = Utils.findRequiredViewAsType(source, R.id.service_cash_price, "field 'mTvCashPrice'", TextView.class);
        target.mTvWxCoin = Utils.findRequiredViewAsType(source, R.id.service_wx_coin, "field 'mTvWxCoin'", TextView.class);
        target.mCboxWx = Utils.findRequiredViewAsType(source, R.id.service_wx_select, "field 'mCboxWx'", CheckBox.class);
        // mLayoutWx is a plain View, so no cast is needed; the description names both the field
        // and onClick for the error message.
        viewLayoutWx = Utils.findRequiredView(source, R.id.service_rl_wx, "field 'mLayoutWx' and method 'onClick'");
        target.mLayoutWx = viewLayoutWx;
        ((View)viewLayoutWx).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        viewOtherPay = Utils.findRequiredView(source, R.id.service_other_pay, "field 'mTvOtherPay' and method 'onClick'");
        // castView checks that the view already looked up is a TextView before it is stored in the
        // fragment.
        target.mTvOtherPay = Utils.castView(viewOtherPay, R.id.service_other_pay, "field 'mTvOtherPay'", TextView.class);
        ((View)viewOtherPay).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        target.mTvCoinBalance = Utils.findRequiredViewAsType(source, R.id.service_cb_balance, "field 'mTvCoinBalance'", TextView.class);
        target.mTvCbCoin = Utils.findRequiredViewAsType(source, R.id.service_cb_coin, "field 'mTvCbCoin'", TextView.class);
        target.mCboxCb = Utils.findRequiredViewAsType(source, R.id.service_cb_select, "field 'mCboxCb'", CheckBox.class);
        target.mTvEnoughCoin = Utils.findRequiredViewAsType(source, R.id.service_enough_coin, "field 'mTvEnoughCoin'", TextView.class);
        viewLayoutCb = Utils.findRequiredView(source, R.id.service_rl_cb, "field 'mLayoutCb' and method 'onClick'");
        target.mLayoutCb = viewLayoutCb;
        ((View)viewLayoutCb).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        viewContract = Utils.findRequiredView(source, R.id.service_pay_contract, "field 'mTvContract' and method 'onClick'");
        target.mTvContract = Utils.castView(viewContract, R.id.service_pay_contract, "field 'mTvContract'", TextView.class);
        ((View)viewContract).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        target.mTvBottomMoney = Utils.findRequiredViewAsType(source, R.id.service_bottom_money, "field 'mTvBottomMoney'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.service_member_unit, "field 'mTvUnit'", TextView.class);
        viewBtnPay = Utils.findRequiredView(source, R.id.service_btn_pay, "field 'mBtnPay' and method 'onClick'");
        // The pay button is bound as a TextView, so the fragment can compare it by reference in
        // onClick.
        target.mBtnPay = Utils.castView(viewBtnPay, R.id.service_btn_pay, "field 'mBtnPay'", TextView.class);
        ((View)viewBtnPay).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of running again on views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every bound field is nulled, so fragment code that runs after this must not touch these
        // views.
        target.mTvTopMoney = null;
        target.mTvTopUnit = null;
        target.mTvCashPrice = null;
        target.mTvWxCoin = null;
        target.mCboxWx = null;
        target.mLayoutWx = null;
        target.mTvOtherPay = null;
        target.mTvCoinBalance = null;
        target.mTvCbCoin = null;
        target.mCboxCb = null;
        target.mTvEnoughCoin = null;
        target.mLayoutCb = null;
        target.mTvContract = null;
        target.mTvBottomMoney = null;
        target.mTvUnit = null;
        target.mBtnPay = null;

        // Listeners are removed so the views no longer call into the fragment.
        viewLayoutWx.setOnClickListener(null);
        viewLayoutWx = null;
        viewOtherPay.setOnClickListener(null);
        viewOtherPay = null;
        viewLayoutCb.setOnClickListener(null);
        viewLayoutCb = null;
        viewContract.setOnClickListener(null);
        viewContract = null;
        viewBtnPay.setOnClickListener(null);
        viewBtnPay = null;

        // Cleared last; this is the value the check at the top tests on a repeat call.
        this.target = null;
    }
}
