/*
 * RecyclerView adapter that shows gift coupon orders, where each entry pairs an order with its
 * activity. onBindViewHolder hands each entry to ViewHolder.bind, which fills the date and status
 * from the order and the cover, title and amount from the activity, then lets bindButtons pick up
 * to two bottom buttons. Each row also gets a GiftOrderClickListener that routes taps back to
 * onItemClick and on to the registered OnOrderClickListener. setOrders and addOrders change the
 * list and refresh every row.
 */
package com.ralvadex.clues.adapter;

import presenter.PayStatus2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.clues.R;
import com.ralvadex.clues.R2;
import com.ralvadex.clues.bean.GiftCouponBean;
import com.ralvadex.clues.bean.GiftCouponBigBean;
import com.ralvadex.clues.bean.GiftCouponOrderBean;
import com.ralvadex.clues.bean.GiftCouponOrderOverallBean;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GiftOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Never reassigned, so it is never null; setOrders and addOrders copy elements into it rather
     * than keeping the caller's list.
     */
    private List<GiftCouponOrderOverallBean> orders = new ArrayList<>();
    private Context context;
    public static final String DEFAULT_ORDER_STATUS = "2";
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnOrderClickListener orderClickListener;

    public GiftOrderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.clues_gift_coupon_order_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bind(orders.get(position), position);
        // A new listener on every bind, carrying this bind's position; the full refreshes in
        // setOrders and addOrders rebind rows, which keeps the stored position in step with the
        // list.
        holder.itemView.setOnClickListener(new GiftOrderClickListener(this, position));
    }

    final void onItemClick(int position, View server) {
        if (orderClickListener != null) {
            orderClickListener.onOrderClick(orders.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(orders) ? 0 : orders.size();
    }

    /**
     * Returns the adapter's own list, not a copy; edits made through it are not announced to the
     * RecyclerView.
     */
    public List<GiftCouponOrderOverallBean> getOrders() {
        if (orders == null) {
            return new ArrayList<>();
        }
        return orders;
    }

    /**
     * Replaces the content in place with clear then addAll, so the list object handed out by
     * getOrders stays the same. The argument must not be null, since addAll is called on it.
     */
    public void setOrders(List<GiftCouponOrderOverallBean> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end, then refreshes every row rather than only the inserted range.
     */
    public void addOrders(List<GiftCouponOrderOverallBean> orders) {
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_amount)
        TextView mTvAmount;
        @BindView(R2.id.clues_iv_cover)
        ImageView mCluesIvCover;
        @BindView(R2.id.clues_tv_name)
        TextView mCluesTvName;
        @BindView(R2.id.clues_tv_date)
        TextView mCluesTvDate;
        @BindView(R2.id.clues_tv_money)
        TextView cluesTvMoney;
        @BindView(R2.id.clues_tv_status)
        TextView mCluesTvStatus;
        @BindView(R2.id.clues_rl_bottom)
        RelativeLayout mCluesRlBottom;
        @BindView(R2.id.btn_1)
        TextView mBtn1;
        @BindView(R2.id.btn_2)
        TextView mBtn2;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated view fields from the item view; bind depends on them being set
            // here.
            ButterKnife.bind(this, view);
        }

        /**
         * Fills one row. The activity has three cases: a red-packet activity (push 1) shows a
         * fixed cover and title plus the first coupon's amount; any other activity loads its image
         * and shows a serial-based title with a price; a missing activity clears the cover, title
         * and amounts.
         */
        public void bind(GiftCouponOrderOverallBean bean, int position) {
            GiftCouponOrderBean order = bean.order;
            GiftCouponBigBean active = bean.active;

            if (order != null) {
                mCluesTvDate.setText("下单时间: " + order.getOrderTime());
                mCluesTvStatus.setText(order.orderStatusName);
                // Status "5" is drawn in the red accent color and every other status in the dark
                // text color; both branches set a color, so a reused row never keeps the previous
                // one.
                if (TextUtils.equals(order.orderStatus, "5")) {
                    mCluesTvStatus.setTextColor(ResourceUtils.getColor(R.color.clues_c_FF4B3B));
                } else {
                    mCluesTvStatus.setTextColor(ResourceUtils.getColor(R.color.clues_c_222222));
                }
            }

            // Runs before the activity branches, even with a null order or activity; bindButtons
            // checks both itself.
            bindButtons(order, active);

            if (active != null) {
                if (1 == active.push) {
                    String amount = "";
                    List<GiftCouponBean> couponBeanList = active.couponList;
                    // Only the first coupon's amount is used; an empty list or a null first coupon
                    // leaves the amount empty, so the money text is blanked.
                    if (!CollectionUtils.isEmpty(couponBeanList)) {
                        GiftCouponBean couponBean = couponBeanList.get(0);
                        if (couponBean != null) {
                            amount = couponBean.couponAmount;
                        }
                    }
                    if (TextUtils.isEmpty(amount)) {
                        cluesTvMoney.setText("");
                    } else {
                        String money = "¥" + amount;
                        SpannableString spannableString = new SpannableString(money);
                        // Enlarges only the currency sign at index 0 to 18dp; for amount "50" the
                        // text is "¥50" and the span covers 0 to 1.
                        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils2.dp2px(18.0F)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        cluesTvMoney.setText(spannableString);
                    }

                    mCluesIvCover.setImageResource(R.drawable.clues_bg_hb_small);
                    // This branch shows the money view and hides the price view; the
                    // non-red-packet branch does the reverse.
                    mTvAmount.setVisibility(View.GONE);
                    cluesTvMoney.setVisibility(View.VISIBLE);
                    mCluesTvName.setText("乐途到店红包");

                } else {
                    ImageLoader.load(active.whiteImg).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL).into(mCluesIvCover);
                    mTvAmount.setVisibility(View.VISIBLE);

                    // Type 1 gets the gift title; other types name the largest coupon amount, e.g.
                    // coupons "10", "30" and "20" give "30".
                    if (1 == active.type) {
                        mCluesTvName.setText("购" + ClueParams.safeText(active.getSerialName()) + "享乐途专属购车礼");
                    } else {
                        mCluesTvName.setText("购" + ClueParams.safeText(active.getSerialName()) + "额外返" + getMaxCouponAmount(active.couponList) + "元现金");
                    }
                    mTvAmount.setText(buildPriceText(active.getPayAmount()));

                    cluesTvMoney.setVisibility(View.GONE);
                }


            } else {
                // No activity: the image and texts are cleared so a reused row does not show an
                // earlier order's activity.
                mCluesIvCover.setImageDrawable(null);
                mCluesTvName.setText("");
                mTvAmount.setText("");
                cluesTvMoney.setText("");
            }

        }

        /**
         * Builds the price label. The red and 16dp spans are set over the amount before the unit
         * is appended, and SPAN_EXCLUSIVE_EXCLUSIVE keeps them from growing onto it, so the unit
         * keeps the view's color and gets its own 12dp span. For "199" the result is "199元", with
         * red and 16dp on 0 to 3 and 12dp on 3 to 4.
         */
        private SpannableStringBuilder buildPriceText(String money) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            spannableStringBuilder.append(money);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.clues_c_FF4B3B))
                    , 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DensityUtils2.dp2px(16.0F))
                    , 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.append("元");
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DensityUtils2.dp2px(12.0F))
                    , spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableStringBuilder;
        }

        /**
         * 根据订单与活动信息绑定底部按钮，最多两个按钮
         */
        private void bindButtons(GiftCouponOrderBean order, GiftCouponBigBean active) {
            // Stays 0 unless a non-red-packet activity is present; it is passed to PayStatus2 as
            // the activity type.
            int activeStatus = 0;
            //默认隐藏
            mBtn1.setVisibility(View.GONE);
            // Both buttons are reset first because holders are reused; every later step only turns
            // buttons on.
            mBtn2.setVisibility(View.GONE);

            // Red-packet rows (push 1) can get only the withdraw button, and only for type 1 with
            // at least one coupon in status "2"; they never get a pay-status button.
            if (active != null && 1 == active.push) { //红包类型
                //有状态为2的优惠券时显示提现按钮
                if (active != null) {
                    List<GiftCouponBean> couponBeanList = active.getCouponList();
                    if (active.getType() == 1 && !CollectionUtils.isEmpty((Collection<?>) couponBeanList)) {
                        boolean isWithdraw = false;
                        for (GiftCouponBean couponBean : couponBeanList) {
                            if (TextUtils.equals(couponBean.couponStatus, "2")) {
                                isWithdraw = true;
                                break;
                            }
                        }
                        if (isWithdraw) {
                            mBtn2.setVisibility(View.VISIBLE);
                            mBtn2.setText("微信提现");
                        }
                    }
                }
            } else {
                //有状态为2且类型不为1的优惠券时显示提现按钮
                if (active != null) {
                    List<GiftCouponBean> couponBeanList = active.getCouponList();
                    activeStatus = active.getType();
                    // Same withdraw test as the red-packet branch, except that coupons with
                    // couponType 1 do not count.
                    if (activeStatus == 1 && !CollectionUtils.isEmpty((Collection<?>) couponBeanList)) {
                        boolean isWithdraw = false;
                        for (GiftCouponBean couponBean : couponBeanList) {
                            if (TextUtils.equals(couponBean.couponStatus, "2") && couponBean.couponType != 1) {
                                isWithdraw = true;
                                break;
                            }
                        }
                        if (isWithdraw) {
                            mBtn2.setVisibility(View.VISIBLE);
                            mBtn2.setText("微信提现");
                        }
                    }
                }

                if (order != null) {
                    // The label comes from the activity type and the order status together; an
                    // empty result adds no button.
                    String text = PayStatus2.getPayStatusText(activeStatus, order.orderStatus);
                    if (!TextUtils.isEmpty(text)) {
                        // A withdraw button keeps the btn2 slot and the status label moves to
                        // btn1; otherwise the label takes btn2, so btn1 is never shown alone.
                        if (mBtn2.getVisibility() == View.VISIBLE) {
                            mBtn1.setVisibility(View.VISIBLE);
                            mBtn1.setText(text);
                        } else {
                            mBtn2.setVisibility(View.VISIBLE);
                            mBtn2.setText(text);
                        }

                    }
                }
            }
            //一个都不显示的时候，隐藏按钮所在区域
            if (mBtn1.getVisibility() == View.GONE && mBtn2.getVisibility() == View.GONE) {
                // Set in both branches so a reused row's bottom area follows its current buttons.
                mCluesRlBottom.setVisibility(View.GONE);
            } else {
                mCluesRlBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the largest parsed coupon amount as text, starting from 0, so an empty list gives
     * "0". Amounts go through parseIntSafe, so they are compared as numbers, not as strings.
     */
    private static String getMaxCouponAmount(List<GiftCouponBean> couponBeanList) {
        int max = 0;
        if (!CollectionUtils.isEmpty((Collection<?>) couponBeanList)) {
            for (int i = 0; i < couponBeanList.size(); i++) {
                GiftCouponBean bean = couponBeanList.get(i);
                int amount = CluesCommonUtils.parseIntSafe(bean.couponAmount);
                if (amount >= max) {
                    max = amount;
                }
            }
        }

        return max + "";
    }

    /**
     * Receives the whole order entry of the tapped row.
     */
    public interface OnOrderClickListener {
        void onOrderClick(GiftCouponOrderOverallBean order);
    }

    /**
     * Can be set or replaced at any time; onItemClick reads it on each tap.
     */
    public void setOnOrderClickListener(OnOrderClickListener listener) {
        this.orderClickListener = listener;
    }
}
