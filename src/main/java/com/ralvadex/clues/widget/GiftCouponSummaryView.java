/*
 * A 56dp-high row that lists every coupon of a set of coupon groups as a text chip and, when
 * tapped, opens a screen chosen by which group types are present. setCoupons rebuilds the chips
 * and records whether a type 1 group (hasCashCoupon) or a type 2 group (hasDiscountCoupon) exists.
 * onViewClicked, bound by ButterKnife to the container and the more icon, opens
 * GiftCouponBottomDialog when both exist, or CommitRedPacketActivity, after a login if needed,
 * when only one does. Both launch helpers read ids from the first group, and a click event with
 * that group's serialId is sent after any branch.
 */
package com.ralvadex.clues.widget;

import presenter.PresenterObserver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.clues.R;
import com.ralvadex.clues.R2;
import com.ralvadex.clues.bean.GiftCouponBean;
import com.ralvadex.clues.bean.GiftCouponBigBean;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.clues.view.activity.CommitRedPacketActivity;
import com.ralvadex.clues.view.dialog.GiftCouponBottomDialog;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;

import io.reactivex.Observable;

import java.util.List;

/**
 * 询价礼金券汇总
 */

public class GiftCouponSummaryView extends RelativeLayout {
    /**
     * Holds the coupon chips and is also a click target for onViewClicked.
     */
    @BindView(R2.id.clues_ll_container)
    LinearLayout mCluesLlContainer;
    private Context context;
    private String source;
    private List<GiftCouponBigBean> couponGroups;

    public GiftCouponSummaryView(Context context) {
        super(context);
        initView(context);
    }

    public GiftCouponSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The layout must be inflated before ButterKnife.bind so mCluesLlContainer can be found; the
     * width and 56dp height set here replace any layout params from XML.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.clues_gift_coupon_summary_item_view, this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(56.0F));
        setLayoutParams(layoutParams);
        ButterKnife.bind(this);
    }

    /**
     * setCoupons sets hasCashCoupon to 1 and hasDiscountCoupon to 2 when the matching type exists,
     * and both to 0 otherwise; onViewClicked compares them against exactly those values.
     */
    int hasCashCoupon = 0;
    int hasDiscountCoupon = 0;

    /**
     * A null or empty list returns at once, leaving the old chips, groups and flags. Otherwise the
     * flags reset, old chips are removed and each coupon adds a chip, e.g. amount 50 and name X
     * give the text 50元X. Groups of other types still add chips but set no flag.
     */
    public void setCoupons(List<GiftCouponBigBean> couponGroups, String source) {
        if (CollectionUtils.isEmpty(couponGroups)) {
            return;
        }
        hasCashCoupon = 0;
        hasDiscountCoupon = 0;
        this.couponGroups = couponGroups;
        this.source = source;
        mCluesLlContainer.removeAllViews();
        for (GiftCouponBigBean subGroup : couponGroups) {
            List<GiftCouponBean> subList = subGroup.couponList;
            int type = subGroup.type;
            if (1 == type) {
                hasCashCoupon = 1;
            } else if (2 == type) {
                hasDiscountCoupon = 2;
            }
            if (!CollectionUtils.isEmpty(subList)) {
                for (GiftCouponBean bean : subList) {
                    TextView textView = (TextView) DensityUtils2.inflate(context, R.layout.clues_gift_coupon_summary_sub_item_view, null, true);
                    textView.setText(bean.getCouponAmount() + "元" + bean.getCouponName());
                    // Leaves an 8dp gap to the right of each chip.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    lp.rightMargin = DensityUtils2.dp2px(8.0F);
                    mCluesLlContainer.addView(textView, lp);
                }
            }
        }
    }


    /**
     * With neither flag set, for example only groups of other types, no screen opens but the click
     * event is still sent.
     */
    @OnClick({R2.id.clues_ll_container, R2.id.clues_iv_more})
    public void onViewClicked(View view) {
        if (1 == hasCashCoupon && 2 == hasDiscountCoupon) {
            GiftCouponBottomDialog dialog = new GiftCouponBottomDialog(context);
            dialog.setCoupons(couponGroups);
            DensityUtils2.showDialog(dialog);
        } else if (1 == hasCashCoupon && hasDiscountCoupon == 0) {
            //只有现金券
            final boolean loggedIn = LoginHelper.isLoggedIn();
            if (!loggedIn) {
                Observable<Intent> observable = LoginHelper.startLogin((Activity) context);
                if (observable != null) {
                    observable.subscribe(new PresenterObserver() {
                        @Override
                        public void handleSuccess(Object data) {
                            onLoggedIn((Intent) data);
                        }

                        public void onLoggedIn(Intent intent) {
                            openCommitRedPacket();
                        }

                        @Override
                        public void handleError(Throwable error) {

                        }
                    });
                }
            } else {
                openCommitRedPacket();
            }
        } else if (hasCashCoupon == 0 && 2 == hasDiscountCoupon) {
            // Same login handling as the type 1 branch, but the type 2 screen also gets the packet
            // id.
            final boolean loggedIn = LoginHelper.isLoggedIn();
            if (!loggedIn) {
                Observable<Intent> observable = LoginHelper.startLogin((Activity) context);
                if (observable != null) {
                    observable.subscribe(new PresenterObserver() {
                        @Override
                        public void handleSuccess(Object data) {
                            onLoggedIn((Intent) data);
                        }

                        public void onLoggedIn(Intent intent) {
                            openCommitWithPid();
                        }

                        @Override
                        public void handleError(Throwable error) {

                        }
                    });
                }
            } else {
                openCommitWithPid();
            }
        }
        if (!CollectionUtils.isEmpty(couponGroups)) {
            GiftCouponBigBean bigBean = couponGroups.get(0);
            new EventorUtils2.Builder().setEventType(Eventor.Type.CLICK).setContentTitle("lingxianjin").setRefId(bigBean.serialId).setPageId("car_model").build().send();
        }
    }

    /**
     * Passes type "2" with the first group's id and pId; both fall back to empty strings when
     * there are no groups or the first is null.
     */
    private void openCommitWithPid() {
        String bizId = "";
        String packetId = "";
        if (!CollectionUtils.isEmpty(couponGroups)) {
            GiftCouponBigBean bigBean = couponGroups.get(0);
            if (bigBean != null) {
                bizId = bigBean.id;
                packetId = bigBean.pId;
            }
        }
        Intent intent = CommitRedPacketActivity.createIntent(context, source, bizId, "2", packetId);
        context.startActivity(intent);
    }

    /**
     * Passes type "1" with the first group's id, or an empty id when there are no groups or the
     * first is null, and an empty packet id.
     */
    private void openCommitRedPacket() {
        String bizId = "";
        if (!CollectionUtils.isEmpty(couponGroups)) {
            GiftCouponBigBean bigBean = couponGroups.get(0);
            if (bigBean != null) {
                bizId = bigBean.id;
            }
        }
        Intent intent = CommitRedPacketActivity.createIntent(context, source, bizId, "1", "");
        context.startActivity(intent);
    }

}
