/*
 * Shows a fixed-width dialog listing refuel coupons with one confirm control. The constructor
 * stores the caller's listener and calls bindCoupons. bindCoupons inflates the layout, sizes and
 * fills the RecyclerView through a private adapter, and points the confirm control at this
 * dialog's onClick. A tap on that control goes to the caller's listener and then dismisses the
 * dialog.
 */
package com.ralvadex.carservice.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.adapter.CommonRecycleViewAdapter;
import com.ralvadex.carservice.adapter.CommonRecyclerViewHolder;
import com.ralvadex.carservice.bean.RefuelCouponBean;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class RefuelCouponDialog extends Dialog implements View.OnClickListener {
    private View.OnClickListener listener;

    /**
     * list must not be null, because bindCoupons reads its size and hands it to the adapter.
     */
    public RefuelCouponDialog(@NonNull Context context, List<RefuelCouponBean.Coupon> list, View.OnClickListener listener) {
        super(context, R.style.carservice_ui_dialog);
        this.listener = listener;
        bindCoupons(list);
    }

    private void bindCoupons(List<RefuelCouponBean.Coupon> list) {
        LinearLayout contentView = (LinearLayout) DensityUtils2.inflate(getContext(), R.layout.carservice_dialog_refuel_coupon, null, false);
        setContentView(contentView);
        RecyclerView rvCoupon = (RecyclerView) contentView.findViewById(R.id.refuel_rv_coupon);
        ViewGroup.LayoutParams lp = rvCoupon.getLayoutParams();
        // More than two coupons cap the list at 209dp so it scrolls inside the dialog; two or
        // fewer, including none, let it wrap its content. For example, three coupons give the
        // fixed height and two give wrap.
        lp.height = list.size() > 2 ? DensityUtils2.dp2px(209.0F) : ViewGroup.LayoutParams.WRAP_CONTENT;
        rvCoupon.setLayoutParams(lp);
        rvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCoupon.setAdapter(new CouponAdapter2(getContext(), list));
        contentView.findViewById(R.id.refuel_dialog_concert).setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        // The 296dp width is applied only when a window exists; the early return skips only this
        // sizing, because the views are already bound.
        Window win = this.getWindow();
        if (win == null) {
            return;
        }
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = DensityUtils2.dp2px(296.0F);
        win.setAttributes(params);
    }


    private static class CouponAdapter2 extends CommonRecycleViewAdapter<RefuelCouponBean.Coupon> {

        CouponAdapter2(Context context, List<RefuelCouponBean.Coupon> list) {
            super(context, list);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.carservice_adapter_refuel_coupon;
        }

        @Override
        public void convert(CommonRecyclerViewHolder holder, int position, RefuelCouponBean.Coupon couponBean) {
            // Dividing by 100.0 forces floating-point division, so an amount of 1050 becomes 10.5
            // before it is formatted with the pattern "#.##".
            double totalAmount = couponBean.totalAmount / 100.0;
            holder.setText4(R.id.coupon_money, DensityUtils2.formatDecimal(String.valueOf(totalAmount), "#.##"));
            holder.setText4(R.id.coupon_title, couponBean.title);
            // The validity text joins the start and end values with a hyphen, exactly as they are
            // stored.
            holder.setText4(R.id.coupon_valid_period, couponBean.startTime + "-" + couponBean.endTime);
        }
    }


    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls wrap the handler, and since no path returns
        // early the exit call always runs.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.refuel_dialog_concert) {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
