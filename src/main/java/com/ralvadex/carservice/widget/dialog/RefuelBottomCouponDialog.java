/*
 * Builds a dialog anchored to the bottom of the screen that lists coupons and offers a close
 * button and one action button. CouponDialogBuilder collects a coupon list and a single click
 * listener. Its create method builds the dialog and calls bindData once, which wires both buttons
 * and either fills the RecyclerView or shows an empty state. Each button records its own tracking
 * event, passes the tap to the same caller listener and then dismisses, so the caller can tell the
 * two apart only by the view it receives.
 */
package com.ralvadex.carservice.widget.dialog;

import presenter.BuriedPointTracker;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.adapter.RefuelBottomPopupCouponAdapter;
import com.ralvadex.carservice.bean.CouponInfo;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;

import java.util.List;

public class RefuelBottomCouponDialog extends Dialog {
    private LinearLayout rootLayout;
    private LinearLayout loadingLayout;
    private RecyclerView couponList;
    private Loading loading;
    private ImageView closeButton;
    private TextView refuelButton;

    public RefuelBottomCouponDialog(@NonNull Context context) {
        super(context, R.style.carservice_libadapter_bottom_dialog);
        initView();
    }

    private void initView() {
        rootLayout = (LinearLayout) DensityUtils2.inflate(this.getContext(), R.layout.carservice_dialog_coupon_ui, null);
        this.setContentView(rootLayout);
        couponList = (RecyclerView) rootLayout.findViewById(R.id.lv_coupon_list);
        loadingLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_loading);
        // The loading widget is attached to loadingLayout and is used here only to show the
        // empty-list status that bindData sets.
        loading = Loading.create(this.getContext(), loadingLayout);
        couponList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        closeButton = (ImageView) rootLayout.findViewById(R.id.iv_cancel);
        refuelButton = (TextView) rootLayout.findViewById(R.id.tv_go_refuel);
        // Full width, content height and bottom gravity make the dialog sit as a sheet along the
        // lower edge of the screen; without a window it keeps its style defaults.
        Window window = this.getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * The button label depends on the list. With coupons, the adapter is installed and the button
     * reads as a go-to-refuel action. With an empty list, the RecyclerView gets no adapter, the
     * button becomes a confirmation and an empty message is shown instead.
     */
    private void bindData(List<CouponInfo.ListBean> list, final View.OnClickListener listener) {
        // 处理关闭
        closeButton.setOnClickListener(new RefuelCouponDismissListener(this, listener));
        // 处理去加油
        refuelButton.setOnClickListener(new RefuelCouponClickListener(this, listener));
        // 绑定数据
        if (!CollectionUtils.isEmpty(list)) {
            RefuelBottomPopupCouponAdapter adapter = new RefuelBottomPopupCouponAdapter(this.getContext(), list);
            couponList.setAdapter(adapter);
            // 设置底部按钮为去加油
            refuelButton.setText("去加油");
        } else {
            // 设置底部按钮为确定
            refuelButton.setText("确定");
            // 显示空状态
            loading.setStatus(Loading.Status.EMPTY, "您当前没有优惠券哦～", "");
        }

    }

    public static class CouponDialogBuilder {
        private List<CouponInfo.ListBean> coupons;
        private View.OnClickListener listener;

        public CouponDialogBuilder setCoupons(List<CouponInfo.ListBean> list) {
            this.coupons = list;
            return this;
        }

        public CouponDialogBuilder setListener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the builder's current values; a listener that was
         * never set stays null, which both click handlers tolerate.
         */
        public Dialog create(Context context) {
            RefuelBottomCouponDialog dialog = new RefuelBottomCouponDialog(context);
            dialog.bindData(coupons, listener);
            return dialog;
        }
    }

    /**
     * Package-private and final. It records the close tracking event and calls the caller's
     * listener before dismissing, so the callback runs while the dialog is still showing; a null
     * listener only skips the callback.
     */
    final void onCloseClick(View.OnClickListener listener, View v) {
        BuriedPointTracker.track("youhuiquanliebiaoguanbi");
        if (null != listener) {
            listener.onClick(v);
        }
        this.dismiss();
    }

    /**
     * Follows the same order as onCloseClick but records a different tracking event, so the two
     * buttons stay distinct in tracking even though the caller gets one listener.
     */
    final void onRefuelClick(View.OnClickListener listener, View v) {
        BuriedPointTracker.track("youhuiquanqujiayou");
        if (null != listener) {
            listener.onClick(v);
        }
        this.dismiss();
    }
}
