/*
 * Binds coupon entries into a shared layout for one of three list modes fixed at construction:
 * usable, cash-out or expired. convert first resets colors, drawables and visibility that earlier
 * binds may have changed. It then fills the text, wires the detail and use clicks, and draws the
 * amount according to the coupon type. Last, it styles the row and sets its enabled state by mode.
 * The coupon type decides what a tap opens: a web page for types 2 and 4, a QR screen for type 3,
 * and a mini program or router link for type 5.
 */
package com.ralvadex.carservice.adapter;

import presenter.DrawableTextHelper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.CouponInfo;
import com.ralvadex.carservice.view.activity.DianCarWashQRActivity;
import com.ralvadex.carservice.widget.dialog.ExplainBottomDialog;
import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.LiteAppLauncher;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.webview.WebViewLauncher;

import java.util.List;

public class CouponAdapter extends CommonRecycleViewAdapter<CouponInfo.ListBean> {
    /**
     * Mode values for the constructor; convert's final branch styles any other value as expired.
     */
    public static final int MODE_USABLE = 1;/*可用*/
    public static final int MODE_CASH_OUT = 2; /*提现*/
    public static final int MODE_EXPIRED = 3; /*过期*/

    private final int couponMode;

    public CouponAdapter(Context context, List<CouponInfo.ListBean> list, int mode) {
        super(context, list);
        couponMode = mode;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.carservice_adapter_coupon;
    }

    @Override
    public void convert(final CommonRecyclerViewHolder holder, final int position, final CouponInfo.ListBean bean) {
        // Only type 4 counts as a cash type; this drives the cash-out styling below.
        boolean isCashType = isCashType(bean.getType());
        final TextView tvNoArriveDate = holder.getView(R.id.carservice_coupon_tv_no_arrive_date);
        final TextView tvIdentity = holder.getView(R.id.carservice_coupon_tv_identity);
        TextView tvPrice = holder.getView(R.id.carservice_coupon_tv_price);

        holder.setText4(R.id.carservice_coupon_tv_title, bean.getTitle());
        holder.setText4(R.id.carservice_coupon_tv_content, bean.getNote());
        holder.setText4(R.id.carservice_coupon_tv_during, bean.getStartTime() + "-" + bean.getEndTime());
        // Holders are recycled, so the drawable, price color and identity styling are reset before
        // any branch changes them; setUnusableState, for one, removes the identity background.
        tvPrice.setCompoundDrawables(null, null, null, null);
        holder.setTextColor3(R.id.carservice_coupon_tv_price, DensityUtils2.getColor(R.color.carservice_c_ffffff));
        tvIdentity.setTextColor(DensityUtils2.getColor(R.color.carservice_c_ffffff));
        tvIdentity.setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.carservice_shape_cheaper));

        // The detail link shows only for type 5 with a remark or description, the same condition
        // under which showExplainDialog opens a dialog.
        if (bean.getType() == 5) {
            if (StringUtils.isEmpty(bean.getRemark()) && StringUtils.isEmpty(bean.getDescription())) {
                holder.getView(R.id.carservice_coupon_desc).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.carservice_coupon_desc).setVisibility(View.VISIBLE);
            }
        } else {
            holder.getView(R.id.carservice_coupon_desc).setVisibility(View.GONE);
        }

        holder.getView(R.id.carservice_ll_imageview5).setOnClickListener(v -> showExplainDialog(bean, v));
        holder.getView(R.id.carservice_fl_coupon_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String buttonName = null;
                // Link types 0, 1 and 2 map to a button name for the click event; any other value
                // sends null.
                int linkType = bean.getLinkType();
                if (linkType == 0) {
                    buttonName = "moka";
                } else if (linkType == 1) {
                    buttonName = "jiayouzhuye";
                } else if (linkType == 2) {
                    buttonName = "xichezhuye";
                }
                // The reported rank is 1-based, so the first coupon sends "1".
                EventorUtils.pointClick("qushiyong", null, buttonName, String.valueOf(position + 1));
                // In cash-out mode only type 4 opens its link, expired mode does nothing, and
                // usable mode opens the link for both types; the context must be an Activity here,
                // or the cast throws.
                if (bean.getType() == 2 || bean.getType() == 4) {
                    if (couponMode == MODE_CASH_OUT) {

                        if (bean.getType() == 4) { //提现
                            WebViewLauncher.launch((Activity) context, bean.getLink());
                        }

                    } else if (couponMode == MODE_EXPIRED) {

                    } else if (couponMode == MODE_USABLE) {
                        WebViewLauncher.launch((Activity) context, bean.getLink());
                    }
                } else if (bean.getType() == 3) {
                    // Type 3 opens the QR screen with the coupon id in every mode except expired.
                    if (couponMode != MODE_EXPIRED) {
                        DianCarWashQRActivity.start((Activity) context, bean.getId());
                    }
                } else if (bean.getType() == 5) {
                    // Type 5 opens only in usable mode: a link containing "moka" starts the mini
                    // program, and any other link goes through the router.
                    if (couponMode == MODE_USABLE) {
                        if (StringUtils.contains(bean.getLink(), "moka")) {
                            LiteAppLauncher.launchMiniProgram(AppGlobals.getAppContext(), "YOUR_MINI_PROGRAM_ID", "pages/index/index?channel=300759");
                        } else {
                            Router2.build(bean.getLink()).go(context);
                        }
                    }
                }
            }
        });

        // Types 2 and 4 show the amount divided by 100 beside an icon; type 2 is white only when
        // usable, while type 4 also stays white in cash-out mode and turns gray only when expired.
        if (bean.getType() == 2) {
            DrawableTextHelper.setDrawableText(couponMode == MODE_USABLE ? R.drawable.carservice_rmb_white : R.drawable.carservice_rmb_gray, String.valueOf(bean.getTotalAmount() / 100), "left", 1, tvPrice);
        } else if (bean.getType() == 4) {
            DrawableTextHelper.setDrawableText(couponMode == MODE_EXPIRED ? R.drawable.carservice_rmb_gray : R.drawable.carservice_rmb_white, String.valueOf(bean.getTotalAmount() / 100), "left", 1, tvPrice);
        } else if (bean.getType() == 5) {
            // Dividing by 100D keeps the fraction, so an amount of 1250 becomes 12.5 before the
            // #.## pattern formats it.
            double number = bean.getTotalAmount() / 100D;
            DrawableTextHelper.setDrawableText(couponMode == MODE_USABLE ? R.drawable.carservice_rmb_white : R.drawable.carservice_rmb_gray, DensityUtils2.formatDecimal(number + "" , "#.##"), "left", 1, tvPrice);
        } else {
            // Channel 1 with currency 1 shows the divided amount, gray when the expire flag is 1;
            // another currency shows the raw amount with no icon, and any other channel shows the
            // free label.
            if (bean.getChannel() == 1) {
                if (bean.getCurrency() == 1) {
                    if (bean.getExpire() == 1) {
                        /**
                         * 已过期
                         */
                        DrawableTextHelper.setDrawableText(R.drawable.carservice_rmb_gray, String.valueOf(bean.getTotalAmount() / 100), "left", 1, tvPrice);
                    } else {
                        DrawableTextHelper.setDrawableText(R.drawable.carservice_rmb_white, String.valueOf(bean.getTotalAmount() / 100), "left", 1, tvPrice);
                    }
                } else {
                    holder.setText4(R.id.carservice_coupon_tv_price, bean.getTotalAmount() + "");
                }
            } else {
                holder.setText4(R.id.carservice_coupon_tv_price, DensityUtils2.getString(R.string.carservice_cheaper_coupon_free));
            }
        }

        // In usable mode, state 0 enables the row and its use panel; any other state greys them
        // out and disables both, so Android stops delivering the panel's clicks.
        if (couponMode == MODE_USABLE) { //可用
            holder.setBackgroundRes(R.id.carservice_fl_coupon_left, R.drawable.carservice_red_left1);
            tvIdentity.setVisibility(View.VISIBLE);
            if (bean.getState() == 0) { //可用
                tvIdentity.setText(DensityUtils2.getString(R.string.carservice_go_to_use));
                tvIdentity.setVisibility(View.VISIBLE);
                tvNoArriveDate.setVisibility(View.GONE);
                holder.itemView.setEnabled(true);
                holder.getView(R.id.carservice_fl_coupon_left).setEnabled(true);
            } else {
                setUnusableState(tvIdentity, holder, tvNoArriveDate);
                holder.itemView.setEnabled(false);
                holder.getView(R.id.carservice_fl_coupon_left).setEnabled(false);

            }

        } else if (couponMode == MODE_CASH_OUT) { //提现
            // In cash-out mode, type 4 gets an enabled row with the cash-out label; other types
            // show the used label in the date view, hide the identity label and disable the row.
            String content = DensityUtils2.getString(isCashType ? R.string.carservice_go_to_cash_out : R.string.carservice_used);
            if (!isCashType) {
                tvNoArriveDate.setText(content);
                tvNoArriveDate.setVisibility(View.VISIBLE);
                tvIdentity.setVisibility(View.GONE);
                holder.itemView.setEnabled(false);
            } else {
                tvIdentity.setText(content);
                tvNoArriveDate.setVisibility(View.GONE);
                tvIdentity.setVisibility(View.VISIBLE);
                holder.itemView.setEnabled(true);

            }
            holder.setTextColor3(R.id.carservice_coupon_tv_price, DensityUtils2.getColor(isCashType ? R.color.carservice_c_wihte : R.color.carservice_c_A7A7A7));
            holder.setBackgroundRes(R.id.carservice_fl_coupon_left, isCashType ? R.drawable.carservice_red_left1 : R.drawable.carservice_gray_left1);
        } else { //过期
            // Expired mode shows the expired text in the date view and greys the price and the
            // panel.
            tvNoArriveDate.setText("已过期");
            tvNoArriveDate.setVisibility(View.VISIBLE);
            holder.setTextColor3(R.id.carservice_coupon_tv_price, DensityUtils2.getColor(R.color.carservice_c_A7A7A7));
            holder.setBackgroundRes(R.id.carservice_fl_coupon_left, R.drawable.carservice_gray_left1);
        }
    }

    /**
     * Greys the identity label and the price, drops the identity background, shows the date view
     * and swaps in the gray panel; convert restores the first three at the start of the next bind.
     */
    public void setUnusableState(TextView tvIdentity, CommonRecyclerViewHolder holder, TextView tvNoArriveDate) {
        tvIdentity.setText("不可使用");
        tvIdentity.setTextColor(DensityUtils2.getColor(R.color.carservice_c_A7A7A7));
        tvIdentity.setBackgroundDrawable(null);
        holder.setTextColor3(R.id.carservice_coupon_tv_price, DensityUtils2.getColor(R.color.carservice_c_A7A7A7));
        tvNoArriveDate.setVisibility(View.VISIBLE);
        holder.setBackgroundRes(R.id.carservice_fl_coupon_left, R.drawable.carservice_gray_left1);
    }

    /**
     * The remark is the source note and the description the usage note: with both present they are
     * joined by a newline, with one present only that note shows, and with neither no dialog
     * opens.
     */
    final void showExplainDialog(CouponInfo.ListBean bean, View v) {
        if (bean.getType() == 5) {
            String getCouponNote = "券来源：\n" + bean.getRemark();
            String instructionNote = "使用说明：\n" + bean.getDescription();

            if (!StringUtils.isEmpty(bean.getRemark()) || !StringUtils.isEmpty(bean.getDescription())) {
                String resultNoteStr = getCouponNote;
                if (StringUtils.isEmpty(bean.getRemark())) {
                    resultNoteStr = instructionNote;
                } else if (!StringUtils.isEmpty(bean.getDescription())) {
                    resultNoteStr = resultNoteStr + "\n" + instructionNote;
                }
                ExplainBottomDialog explainDialog = new ExplainBottomDialog(context);
                explainDialog.setContent(resultNoteStr);
                explainDialog.show();
            }
        }
    }

    /**
     * Only type 4 is a cash type.
     */
    public boolean isCashType(int type) {
        return type == 4;
    }
}
