/*
 * Shows a bottom sheet that lists gift coupons. setCoupons rebuilds a vertical container with one
 * GiftCouponView per bean and registers this dialog as each view's click listener. A coupon tap
 * ends in openCommitRedPacket, which starts CommitRedPacketActivity for that coupon, calls
 * EventorUtils2.trackClickTypeRef and dismisses the sheet. If the user is not logged in,
 * LoginHelper's login flow runs first, and the activity opens only when that flow emits a result.
 * The context given to the constructor must be an Activity, because the login path casts it to
 * one.
 */
package com.ralvadex.clues.view.dialog;

import presenter.PresenterObserver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.clues.R;
import com.ralvadex.clues.R2;
import com.ralvadex.clues.bean.GiftCouponBigBean;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.clues.view.activity.CommitRedPacketActivity;
import com.ralvadex.clues.widget.GiftCouponView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;

import io.reactivex.Observable;

import java.util.List;

public class GiftCouponBottomDialog extends Dialog implements GiftCouponView.OnCouponClickListener {
    /**
     * Filled in by ButterKnife.bind(this) in initWindow. It stays null if initWindow returned
     * early.
     */
    @BindView(R2.id.clues_ll_container)
    LinearLayout mCluesLlContainer;

    private Context mContext;

    public GiftCouponBottomDialog(@NonNull Context context) {
        super(context, R.style.clues_bottom_dialog);
        initWindow(context);
    }

    /**
     * If getWindow() returns null, the method returns before storing mContext, setting the content
     * view or binding mCluesLlContainer.
     */
    private void initWindow(Context context) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Zero decor padding plus a MATCH_PARENT width lets the sheet reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        this.mContext = context;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.clues_summarize_bottom_gift_coupon_dialog, null);
        setContentView(view);
        // Binding must follow setContentView, because the bound views are looked up in the content
        // that was just set.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
    }

    public void setCoupons(List<GiftCouponBigBean> beans) {
        // A null or empty list returns early and leaves any previously shown coupons in place
        // rather than clearing them.
        if (CollectionUtils.isEmpty(beans)) {
            return;
        }
        // Clearing first makes repeated calls replace the list instead of appending to it.
        mCluesLlContainer.removeAllViews();
        for (GiftCouponBigBean bigBean : beans) {
            GiftCouponView view = new GiftCouponView(mContext);
            view.setData(bigBean);
            view.setListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Every card, including the last one, gets a 10dp bottom margin converted to pixels.
            params.bottomMargin = DensityUtils2.dp2px(10.0F);
            mCluesLlContainer.addView(view, params);
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        updateWindowSize();
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    /**
     * Uses full screen width, the x418 dimension as height, and pins the window to the bottom.
     * Both show() and dismiss() swallow their exceptions silently.
     */
    private void updateWindowSize() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtils2.getScreenWidth();
        lp.height = (int) (getContext().getResources().getDimension(R.dimen.x418));
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    @OnClick(R2.id.clues_tv_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onClick(final GiftCouponBigBean bean) {
        // When the user is logged out, the flow continues only when the login observable emits. A
        // null observable, or a login error (handleError is empty), leaves the sheet open and does
        // nothing more.
        if (!LoginHelper.isLoggedIn()) {
            Observable<Intent> observable = LoginHelper.startLogin((Activity) mContext);
            if (observable == null) {
                return;
            }
            observable.subscribe(new PresenterObserver() {
                @Override
                public void handleSuccess(Object value) {
                    Intent intent = (Intent) value;
                    onLoginResult(intent);
                }

                // The bean is captured as final, so the coupon tapped before login is the one
                // opened after login.
                public void onLoginResult(Intent intent) {
                    openCommitRedPacket(bean);
                }

                @Override
                public void handleError(Throwable throwable) {
                }
            });
        } else {
            openCommitRedPacket(bean);
        }
    }

    private void openCommitRedPacket(GiftCouponBigBean bean) {
        // bean.type is passed as its String form through concatenation, for example 3 becomes "3".
        mContext.startActivity(CommitRedPacketActivity.createIntent(mContext, bean.serialId, bean.id, bean.type + "", bean.pId));

        EventorUtils2.trackClickTypeRef("lingyouhuiquan", bean.serialId, "car_model");

        // The sheet is dismissed only after the activity is started and the click is tracked.
        dismiss();
    }
}
