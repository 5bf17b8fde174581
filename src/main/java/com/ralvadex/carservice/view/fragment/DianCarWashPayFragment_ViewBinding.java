/*
 * Binds the views of a car-wash payment layout to the fields of a DianCarWashPayFragment and sends
 * clicks on seven of them to its onViewClicked method. The constructor finds each view in the
 * source hierarchy by resource id and casts it to the field's type. It keeps the clickable views
 * in private fields so unbind can later detach their listeners. Each listener is a
 * DebouncingOnClickListener whose doClick calls target.onViewClicked between
 * NBSActionInstrumentation enter and exit calls. unbind clears every bound field and listener and
 * can run only once, because a second call finds target null and throws.
 */
package com.ralvadex.carservice.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DianCarWashPayFragment_ViewBinding<T extends DianCarWashPayFragment> implements Unbinder {
    /**
     * Holds the fragment from construction until unbind sets it to null; a null value is how
     * unbind detects that bindings were already cleared.
     */
    protected T target;
    /**
     * These seven fields keep the clickable views only so unbind can remove their listeners; the
     * constructor sets them and unbind clears them.
     */
    private View viewPayWechatRl;
    private View viewBigCarRl;
    private View viewSmallCarRl;
    private View viewPayDraronoRl;
    private View viewPayCouponRl;
    private View viewConfirmBtn;
    private View viewMoreSelect;

    @UiThread
    public DianCarWashPayFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.mSmallCarAngleIv = Utils.findRequiredViewAsType(source, R.id.carservice_small_car_angle_iv, "field 'mSmallCarAngleIv'", ImageView.class);
        // For clickable views the raw View is fetched once, cast for the fragment field, and also
        // stored in this class, so the field and the stored view are the same object.
        View view = Utils.findRequiredView(source, R.id.carservice_small_car_rl, "field 'mSmallCarRl' and method 'onViewClicked'");
        target.mSmallCarRl = Utils.castView(view, R.id.carservice_small_car_rl, "field 'mSmallCarRl'", RelativeLayout.class);
        this.viewSmallCarRl = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so
        // onViewClicked is not entered twice for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls bracket the dispatch; if onViewClicked throws,
                // onClickEventExit is not reached.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mBigCarAngleIv = Utils.findRequiredViewAsType(source, R.id.carservice_big_car_angle_iv, "field 'mBigCarAngleIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.carservice_big_car_rl, "field 'mBigCarRl' and method 'onViewClicked'");
        target.mBigCarRl = Utils.castView(view, R.id.carservice_big_car_rl, "field 'mBigCarRl'", RelativeLayout.class);
        this.viewBigCarRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // All seven listeners call the same onViewClicked, so the fragment must tell the
                // clicked view apart by its id.
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mPayCouponIv = Utils.findRequiredViewAsType(source, R.id.carservice_pay_coupon_iv, "field 'mPayCouponIv'", ImageView.class);
        target.mPayCouponSelectIv = Utils.findRequiredViewAsType(source, R.id.carservice_pay_coupon_select_iv, "field 'mPayCouponSelectIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.carservice_pay_coupon_rl, "field 'mPayCouponRl' and method 'onViewClicked'");
        target.mPayCouponRl = Utils.castView(view, R.id.carservice_pay_coupon_rl, "field 'mPayCouponRl'", RelativeLayout.class);
        this.viewPayCouponRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The underline is bound as a plain View with no cast, because its field only needs the
        // base type.
        target.mPayCouponUnderline = Utils.findRequiredView(source, R.id.carservice_pay_coupon_underline, "field 'mPayCouponUnderline'");
        target.mAvailYichebiTv = Utils.findRequiredViewAsType(source, R.id.carservice_avail_yichebi_tv, "field 'mAvailYichebiTv'", TextView.class);
        target.mPayDraronoSelectIv = Utils.findRequiredViewAsType(source, R.id.carservice_pay_drarono_select_iv, "field 'mPayDraronoSelectIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.carservice_pay_drarono_rl, "field 'mPayDraronoRl' and method 'onViewClicked'");
        target.mPayDraronoRl = Utils.castView(view, R.id.carservice_pay_drarono_rl, "field 'mPayDraronoRl'", RelativeLayout.class);
        this.viewPayDraronoRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carservice_pay_wechat_rl, "field 'mPayWechatRl' and method 'onViewClicked'");
        target.mPayWechatRl = Utils.castView(view, R.id.carservice_pay_wechat_rl, "field 'mPayWechatRl'", RelativeLayout.class);
        this.viewPayWechatRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mPayWechatSelectIv = Utils.findRequiredViewAsType(source, R.id.carservice_pay_wechat_select_iv, "field 'mPayWechatSelectIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.carservice_confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
        target.mConfirmBtn = Utils.castView(view, R.id.carservice_confirm_btn, "field 'mConfirmBtn'", Button.class);
        this.viewConfirmBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mYichebiTipsTv = Utils.findRequiredViewAsType(source, R.id.carservice_yichebi_tips_tv, "field 'mYichebiTipsTv'", TextView.class);
        // Field names and layout ids do not always match in wording, for example mMoreSelectTv
        // comes from service_other_pay and mPayYichebiNumTv from service_top_money, so check the
        // id when changing a binding.
        view = Utils.findRequiredView(source, R.id.service_other_pay, "field 'mMoreSelectTv' and method 'onViewClicked'");
        target.mMoreSelectTv = Utils.castView(view, R.id.service_other_pay, "field 'mMoreSelectTv'", TextView.class);
        this.viewMoreSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mPayYichebiNumTv = Utils.findRequiredViewAsType(source, R.id.service_top_money, "field 'mPayYichebiNumTv'", TextView.class);
        target.mPayCashPrice = Utils.findRequiredViewAsType(source, R.id.service_cash_price, "field 'mPayCashPrice'", TextView.class);
        target.mPayPrice = Utils.findRequiredViewAsType(source, R.id.carservice_bottom_money, "field 'mPayPrice'", TextView.class);
        target.mPayPriceUnit = Utils.findRequiredViewAsType(source, R.id.carservice_bottom_unit, "field 'mPayPriceUnit'", TextView.class);
        target.mTopMoneyUnit = Utils.findRequiredViewAsType(source, R.id.service_top_unit, "field 'mTopMoneyUnit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind; the first call sets target to null as its last step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing every view field stops the fragment from holding views of a hierarchy it no
        // longer shows.
        target.mSmallCarAngleIv = null;
        target.mSmallCarRl = null;
        target.mBigCarAngleIv = null;
        target.mBigCarRl = null;
        target.mPayCouponIv = null;
        target.mPayCouponSelectIv = null;
        target.mPayCouponRl = null;
        target.mPayCouponUnderline = null;
        target.mAvailYichebiTv = null;
        target.mPayDraronoSelectIv = null;
        target.mPayDraronoRl = null;
        target.mPayWechatRl = null;
        target.mPayWechatSelectIv = null;
        target.mConfirmBtn = null;
        target.mYichebiTipsTv = null;
        target.mMoreSelectTv = null;
        target.mPayYichebiNumTv = null;
        target.mPayCashPrice = null;
        target.mPayPrice = null;
        target.mPayPriceUnit = null;
        target.mTopMoneyUnit = null;
        // The stored views are non-null here because the constructor sets all seven before it
        // returns, and each listener is removed before its reference is dropped.
        this.viewSmallCarRl.setOnClickListener(null);
        this.viewSmallCarRl = null;
        this.viewBigCarRl.setOnClickListener(null);
        this.viewBigCarRl = null;
        this.viewPayCouponRl.setOnClickListener(null);
        this.viewPayCouponRl = null;
        this.viewPayDraronoRl.setOnClickListener(null);
        this.viewPayDraronoRl = null;
        this.viewPayWechatRl.setOnClickListener(null);
        this.viewPayWechatRl = null;
        this.viewConfirmBtn.setOnClickListener(null);
        this.viewConfirmBtn = null;
        this.viewMoreSelect.setOnClickListener(null);
        this.viewMoreSelect = null;
        // Cleared last so that any later unbind hits the guard above and does not run into the
        // already-null view fields.
        this.target = null;
    }
}
