/*
 * Lists orders as rows with order time, status text, one action button, prices, cover and
 * quantity, and runs a per-row countdown. Items arrive through setItems, which replaces the list,
 * or appendItems, which adds to it; both redraw every row. bindHolder fills a holder from the item
 * at its position and wires both the action button and the whole row to the same
 * ItemClickListener. Each holder keeps its own countdown observer and disposes it before starting
 * another. The adapter-wide countdownStopped flag, set by stopCountdowns, makes running countdowns
 * dispose themselves on their next tick, and a countdown reaching zero calls the CountdownListener
 * handed to the holder.
 */
package com.ralvadex.welfare.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.model.ProductInfoItemModel;
import com.ralvadex.welfare.tools.CountDownHelper;
import com.ralvadex.welfare.tools.NumberComparator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder> {

    /**
     * Shared with callers through getItems, which returns this same list object rather than a
     * copy.
     */
    private List<ProductInfoItemModel> items = new ArrayList<>();
    /**
     * Read inside every holder's countdown callback; once true, each running countdown disposes
     * itself on its next tick instead of updating its row.
     */
    private boolean countdownStopped;
    private CountdownListener countdownListener;
    private ItemClickListener itemClickListener;

    @Override
    public OrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * Null or empty input adds nothing, but all rows are still redrawn.
     */
    public void appendItems(List<ProductInfoItemModel> items) {
        if (!CollectionUtils.isEmpty(items)) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<ProductInfoItemModel> items) {
        this.items.clear();
        if (!CollectionUtils.isEmpty(items)) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public OrderListAdapter.OrderListViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View itemView = DensityUtils2.inflate(parent.getContext(), R.layout.welfare_v_item_order_list_layout, parent, false);
        return new OrderListAdapter.OrderListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final OrderListViewHolder holder, final int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(final OrderListViewHolder holder, final int position) {
        final ProductInfoItemModel model = items.get(position);
        holder.bindProduct(model, position);
        // The action button and the row both report to the same itemClickListener, so the listener
        // tells them apart by the View it receives.
        holder.moreActionView.setOnClickListener(v -> dispatchItemClick(position, model, v));
        // Set on every bind, so a holder created before setCountdownListener was called still
        // reports to the current listener.
        holder.setFinishListener(countdownListener);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instrumentation enter and exit calls bracket the listener call; with no
                // listener set, the tap does nothing between them.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, v, model);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Target of the action button's lambda; a null listener makes the tap a no-op.
     */
    final void dispatchItemClick(int position, ProductInfoItemModel model, View v) {
        if (itemClickListener != null) {
            itemClickListener.onClick(position, v, model);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the internal list itself, so changes made through it do not trigger
     * notifyDataSetChanged.
     */
    public List<ProductInfoItemModel> getItems() {
        return items;
    }

    /**
     * Takes effect only inside the countdown callbacks at their next tick; no method in this
     * adapter sets the flag back to false.
     */
    public void stopCountdowns() {
        countdownStopped = true;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    public class OrderListViewHolder extends RecyclerView.ViewHolder {

        private TextView orderTimeView;
        private TextView orderStatusView;
        private TextView productNameView;
        private TextView productRemarkView;
        private ImageView coverView;
        private TextView coinView;
        private TextView coinSuffixView;
        private TextView rmbPrefixView;
        private TextView rmbPriceView;
        private TextView crossedPriceView;
        private TextView productNumberView;
        private RelativeLayout moreActionLayout;
        private TextView moreActionView;
        private TextView remainTimePrefixView;
        private TextView remainTimeView;
        private LinearLayout itemLayout;

        /**
         * Keeps at most one countdown per holder: bindRemainTime and the orderType branch of
         * bindProduct dispose the previous one before the holder shows another order.
         */
        private DisposableObserver countdownDisposable;
        private CountdownListener finishListener;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            orderTimeView = itemView.findViewById(R.id.tv_order_time);
            orderStatusView = itemView.findViewById(R.id.tv_order_status);
            productNameView = itemView.findViewById(R.id.tv_product_name);
            productRemarkView = itemView.findViewById(R.id.tv_product_remark);
            coverView = itemView.findViewById(R.id.iv_product_cover);
            coinView = itemView.findViewById(R.id.tv_product_coin);
            coinSuffixView = itemView.findViewById(R.id.tv_product_coin_suffix);
            rmbPrefixView = itemView.findViewById(R.id.tv_product_rmb_profix);
            rmbPriceView = itemView.findViewById(R.id.tv_product_rmb_price);
            crossedPriceView = itemView.findViewById(R.id.tv_crossed_price);
            productNumberView = itemView.findViewById(R.id.tv_product_number);
            moreActionLayout = itemView.findViewById(R.id.ll_goods_more_action);
            itemLayout = itemView.findViewById(R.id.ll_order_list_item);
            remainTimeView = itemView.findViewById(R.id.tv_remain_time);
            remainTimePrefixView = itemView.findViewById(R.id.tv_remain_time_prefix);
            moreActionView = itemView.findViewById(R.id.tv_product_more_action);
        }

        private void bindProduct(ProductInfoItemModel model, int position) {
            // orderTime
            String orderTime = model.createTime;
            // An empty creation time clears the text, so a recycled row does not keep the previous
            // order's time.
            if (!StringUtils.isEmpty(orderTime)) {
                orderTimeView.setText("下单时间：" + orderTime);
            } else {
                orderTimeView.setText("");
            }
            // orderStatus
            int status = model.status;
            int afterSales = model.afterSales;
            int orderType = model.orderType;
            // showStatus() chooses between two schemes: status-driven, where the action button and
            // statusName come from the order, or orderType-driven, with fixed texts and the
            // countdown hidden and disposed.
            if (model.showStatus()) {
                bindRemainTime(status, model);
                // Action by status: 0 cancel (grey), 1 confirm receipt (highlight), 2 request a
                // return only when afterSales is 0 and productType is 1, 14 or 4 fill in the
                // tracking number (grey), 101 pay (highlight); any other status hides the action
                // area.
                if (status == 0) {
                    // 取消订单
                    moreActionView.setText("取消订单");
                    showCancelAction();
                } else if (status == 1) {
                    moreActionView.setText("确认收货");
                    showHighlightAction();
                } else if (status == 2) {
                    if (afterSales == 0 && model.productType == 1) {
                        moreActionView.setText("申请退货");
                        showRefundAction();
                    } else {
                        moreActionLayout.setVisibility(View.GONE);
                    }
                } else if (status == 14 || status == 4) {
                    moreActionView.setText("填写快递单号");
                    showCancelAction();
                } else if (isCountingDown(status)) {
                    moreActionView.setText("支付");
                    showHighlightAction();
                } else {
                    moreActionLayout.setVisibility(View.GONE);
                }
                orderStatusView.setText(model.statusName);
            } else {
                remainTimeView.setVisibility(View.GONE);
                remainTimePrefixView.setVisibility(View.GONE);
                // Disposed so that a countdown started while this holder showed a status-driven
                // order stops writing into the reused row.
                if (countdownDisposable != null) {
                    countdownDisposable.dispose();
                }
                if (orderType == 1) {
                    moreActionView.setText("取消订单");
                    showCancelAction();
                    orderStatusView.setText("预售中");
                } else if (orderType == 2) {
                    moreActionLayout.setVisibility(View.GONE);
                    orderStatusView.setText("待发货");
                } else if (orderType == 3) {
                    moreActionLayout.setVisibility(View.GONE);
                    orderStatusView.setText("预售失败");
                }
            }

            // productRemark
            productRemarkView.setText(new StringBuilder("已选：").append(model.skuAttributes));
            // productCoin
            boolean showCoinVar = !model.onlyRmbPay() && model.coinAmount > 0;
            coinView.setVisibility(showCoinVar ? View.VISIBLE : View.GONE);
            coinSuffixView.setVisibility(showCoinVar ? View.VISIBLE : View.GONE);
            coinView.setText(String.valueOf(model.coinAmount));
            // productRmbPrice
            boolean showRmbVar = !model.onlyCarCoinPay() && !StringUtils.isEmpty(model.cashAmount);
            rmbPriceView.setTextSize(model.onlyRmbPay() ? 16 : 14);
            rmbPriceView.setVisibility(showRmbVar ? View.VISIBLE : View.GONE);
            rmbPriceView.setText("¥" + model.cashAmount);
            // prefix shown only when both prices are shown
            boolean showPlus = showRmbVar && showCoinVar;
            rmbPrefixView.setVisibility(showPlus ? View.VISIBLE : View.GONE);
            // productCrossedPrice
            String originalPrice;
            // The struck-through value is rmbPrice times buyCount with two decimals, for example
            // "12.5" and 3 give "37.50"; a null or unparsable rmbPrice throws and falls back to
            // "0.00".
            try {
                originalPrice = String.format("%.2f", Float.valueOf(Float.valueOf(model.rmbPrice) * model.buyCount));
            } catch (Exception e) {
                e.printStackTrace();
                originalPrice = "0.00";
            }
            crossedPriceView.setText(new StringBuilder().append(originalPrice).append("易车币"));
            // The strike-through flag is OR-ed into the paint's current flags, so the paint's
            // other flags are kept.
            crossedPriceView.getPaint().setFlags(crossedPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Shown only for coin-only orders whose coinAmount NumberComparator finds less than
            // the computed value, e.g. a coinAmount of 30 against "37.50" shows 37.50 struck
            // through.
            crossedPriceView.setVisibility((model.onlyCarCoinPay() && NumberComparator.isLessThan(model.coinAmount, originalPrice)) ? View.VISIBLE : View.GONE);
            // productCover
            ImageLoader.load(model.productCover)
                    .setCornerRadius(DensityUtils2.dp2px(16))
                    .into(coverView);
            productNameView.setText(model.productName);
            // productNumber
            productNumberView.setText("数量：" + model.buyCount);
        }

        /**
         * The countdown text and prefix are visible only for status 101 with positive remaining
         * seconds. The old observer is disposed first in every case, so a recycled holder stops
         * ticking for its previous order. A new countdown starts whenever the remaining seconds
         * are positive; the status only decides whether it is visible.
         */
        @SuppressLint("CheckResult")
        private void bindRemainTime(int status, ProductInfoItemModel model) {
            remainTimeView.setVisibility(isCountingDown(status) && model.getRemindTimeSecond() > 0 ? View.VISIBLE : View.GONE);
            remainTimePrefixView.setVisibility(isCountingDown(status) && model.getRemindTimeSecond() > 0 ? View.VISIBLE : View.GONE);
            if (countdownDisposable != null) {
                countdownDisposable.dispose();
            }
            if (model.getRemindTimeSecond() <= 0) {
                return;
            }
            // Each tick stores the value through model.setRemainTime and shows it formatted by
            // CountDownHelper; once the value reaches zero or below, the finish listener is told.
            countdownDisposable = CountDownHelper.startCountDown(model.getRemindTimeSecond(),
                    (Long time) -> {
                        // Checked on every tick, so stopCountdowns takes effect at the next
                        // emission rather than immediately.
                        if (countdownStopped && countdownDisposable != null) {
                            countdownDisposable.dispose();
                            return;
                        }
                        model.setRemainTime(time);
                        remainTimeView.setText(CountDownHelper.formatTime(time.intValue()));
                        if (time <= 0 && finishListener != null) {
                            finishListener.onCountdownFinished();
                        }
                    });
        }

        /**
         * Grey text and grey background for the cancel and tracking-number actions;
         * showRefundAction applies the same styling.
         */
        private void showCancelAction() {
            moreActionLayout.setVisibility(View.VISIBLE);
            moreActionView.setVisibility(View.VISIBLE);
            moreActionView.setTextColor(ResourceUtils.getColor(R.color.welfare_c_tx_222222));
            moreActionView.setBackgroundResource(R.drawable.welfare_d_product_more_action_item_gray_bg);
        }

        private void showRefundAction() {
            moreActionLayout.setVisibility(View.VISIBLE);
            moreActionView.setVisibility(View.VISIBLE);
            moreActionView.setTextColor(ResourceUtils.getColor(R.color.welfare_c_tx_222222));
            moreActionView.setBackgroundResource(R.drawable.welfare_d_product_more_action_item_gray_bg);
        }

        /**
         * Highlight text colour and background for the confirm-receipt and pay actions, statuses 1
         * and 101.
         */
        private void showHighlightAction() {
            moreActionLayout.setVisibility(View.VISIBLE);
            moreActionView.setVisibility(View.VISIBLE);
            moreActionView.setTextColor(ResourceUtils.getColor(R.color.welfare_c_bg_FF4B3B));
            moreActionView.setBackgroundResource(R.drawable.welfare_d_product_more_action_item_red_bg);
        }

        public void setFinishListener(CountdownListener finishListener) {
            this.finishListener = finishListener;
        }

        /**
         * Only status 101 counts; it selects the pay action and the countdown's visibility.
         */
        private boolean isCountingDown(int status) {
            return (status == 101);
        }
    }

    /**
     * Called from a holder's countdown callback on each tick whose value is zero or below.
     */
    public interface CountdownListener {
        void onCountdownFinished();
    }

    /**
     * Receives taps on both the action button and the whole row; v tells the caller which one was
     * tapped.
     */
    public interface ItemClickListener {
        void onClick(int position, View v, ProductInfoItemModel model);
    }

}
