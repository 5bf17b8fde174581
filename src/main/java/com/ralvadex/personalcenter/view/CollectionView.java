/*
 * A row of personal-center entries: collection, footprint, published items, coupons, orders and
 * drafts. One onClick compares the clicked view with the bound fields, records a tracking event
 * for that entry and opens its screen. Every entry except drafts checks login first. When logged
 * out, it opens a login guide whose callback opens the same screen. Setters called from outside
 * toggle the order count, the coupon badge and the draft entry's visibility.
 */
package com.ralvadex.personalcenter.view;

import presenter.ClickTracker;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.activity.CollectionActivity;
import com.ralvadex.personalcenter.activity.DraftboxActivity;
import com.ralvadex.personalcenter.activity.FootprintsActivity;
import com.ralvadex.personalcenter.activity.PersonalCenterActivity;
import com.ralvadex.personalcenter.activity.PersonalMyOrderActivity;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CollectionView extends ConstraintLayout {
    @BindView(R2.id.tv_collection)
    TextView tvCollection;
    @BindView(R2.id.tv_footprint)
    TextView tvFootprint;
    @BindView(R2.id.tv_public)
    TextView tvPublic;
    @BindView(R2.id.tv_card)
    TextView tvCard;
    @BindView(R2.id.tv_coupon_num)
    TextView tvCouponNum;
    @BindView(R2.id.tv_order)
    TextView tvOrder;
    @BindView(R2.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R2.id.tv_draft)
    TextView tvDraft;

    /**
     * Both constructors run the same initView, so the layout and bindings are the same however the
     * view is created.
     */
    public CollectionView(Context context) {
        super(context);
        initView(context);
    }

    public CollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        DensityUtils2.inflate(context, R.layout.personcenter_tab_collction, this, true);
        // Binding to this finds fields inside this view's own hierarchy, so the layout must be
        // inflated into this first.
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.tv_collection, R2.id.tv_footprint, R2.id.tv_public, R2.id.tv_card, R2.id.tv_order, R2.id.tv_draft})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view == tvCollection) {
            ClickTracker.trackFavoriteCenterClick();
            if (AppRouter.isLoggedIn()) {
                // The argument 1 is passed to CollectionActivity unchanged, with the same value on
                // the logged-in path and the post-login path.
                CollectionActivity.start(getContext(), 1);
            } else {
                // Each login branch casts getContext to Activity, so this view must live in an
                // Activity Context.
                AppRouter.loginGuideForResult((Activity) getContext(), data -> CollectionActivity.start(getContext(), 1));
            }
        } else if (view == tvFootprint) {
            ClickTracker.trackHistoryCenterClick();
            if (AppRouter.isLoggedIn()) {
                FootprintsActivity.start(getContext());
            } else {
                AppRouter.loginGuideForResult((Activity) getContext(), data -> FootprintsActivity.start(getContext()));
            }
        } else if (view == tvPublic) {
            ClickTracker.trackPublishCenterClick();
            if (AppRouter.isLoggedIn()) {
                // openPersonalCenter reads the user id, name and avatar at call time, so when it
                // runs from the login callback it gets the newly logged-in user's values.
                openPersonalCenter();
            } else
                AppRouter.loginGuideForResult((Activity) getContext(), data -> openPersonalCenter());
        } else if (view == tvCard) {
            ClickTracker.trackCouponEntryClick();
            if (AppRouter.isLoggedIn()) {
                AppRouter.openCouponList(getContext());
            } else {
                AppRouter.loginGuideForResult((Activity) getContext(), data -> AppRouter.openCouponList(getContext()));
            }
        } else if (view == tvOrder) {
            ClickTracker.trackOrderCenterClick();
            if (AppRouter.isLoggedIn()) {
                // Tab 0 is used on both the logged-in path and the post-login path.
                PersonalMyOrderActivity.startWithTab(getContext(), 0);
            } else {
                AppRouter.loginGuideForResult((Activity) getContext(), data -> PersonalMyOrderActivity.startWithTab(getContext(), 0));
            }
        } else if (view == tvDraft) {
            // Drafts open directly with no login check, unlike each other entry.
            ClickTracker.trackDraftCenterClick();
            DraftboxActivity.start(getContext());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void openPersonalCenter() {
        PersonalCenterActivity.startByUser(getContext(),
                AppRouter.getUserId(),
                AppRouter.getUserName(),
                AppRouter.getUserAvatar());
    }

    public void setOrderNum(int num) {
        // The null check makes a call before binding do nothing instead of failing.
        if (tvOrderNum != null) {
            tvOrderNum.setVisibility(num > 0 ? VISIBLE : GONE);
            // Text is set even when the view is hidden. For example, 0 hides the count and 3 shows
            // it as "3"; a negative number also hides it.
            tvOrderNum.setText(String.valueOf(num));
        }
    }

    /**
     * 草稿数量大于0时显示草稿箱入口
     *
     * @param num 草稿数量
     */
    public void setDraftNum(int num) {
        if (tvDraft != null) {
            // Only visibility changes; num itself is never displayed, and a negative count hides
            // the entry just as 0 does.
            tvDraft.setVisibility(num > 0 ? VISIBLE : GONE);
        }
    }

    public void setCouponRedPoint(int couponCount) {
        // This only toggles the badge, and couponCount itself is not displayed. There is no null
        // check, so call it only after binding.
        tvCouponNum.setVisibility(couponCount > 0 ? View.VISIBLE : View.GONE);
    }
}
