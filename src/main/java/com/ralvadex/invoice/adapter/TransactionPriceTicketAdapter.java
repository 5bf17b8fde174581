/*
 * Binds each TransactionPriceTicketBean to one row layout showing the trim name, the transaction
 * and guide prices, the purchase date, the city, a price difference and a ticket status. The sign
 * of the parsed price difference chooses the icon, colour and text of the difference view. Rows
 * with dataSource 0 show an image whose debounced click routes the bean's id to view or edit
 * through the TicketActionListener set by setListener. Other rows show a text status instead.
 */
package com.ralvadex.invoice.adapter;

import presenter.AdPlacementMapper;
import presenter.ModuleRouter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.TransactionPriceTicketBean;
import com.ralvadex.invoice.roundimageview.RoundedImageView;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;

import java.util.List;

public class TransactionPriceTicketAdapter extends CommonRecycleViewAdapter<TransactionPriceTicketBean> {


    /**
     * Set through setListener after construction; the constructor leaves it null.
     */
    private TicketActionListener listener;

    public TransactionPriceTicketAdapter(Context context, List<TransactionPriceTicketBean> data) {
        super(context, data);
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, final int position, final TransactionPriceTicketBean item) {
        final TextView tvName = holder.getView(R.id.carmodel_tv_name);
        final RoundedImageView ivStatus = holder.getView(R.id.carmodel_iv_tp_fapiao);
        ivStatus.setCornerRadius(DensityUtils2.dp2px(10));
        final TextView tvStatus = holder.getView(R.id.carmodel_tv_fapiao);

        tvName.setText(context.getString(R.string.carmodel_s_tp_ticket_name, item.year, item.trimName));


        TextView tvPrice = holder.getView(R.id.carmodel_tv_tp_done_prices);
        // StringUtils.isEmpty picks a placeholder instead of formatting an empty price.
        if (StringUtils.isEmpty(item.price)) {
            tvPrice.setText("暂无");
        } else {
            tvPrice.setText(context.getString(R.string.carmodel_s_tp_price_1, item.price));
        }

        TextView tvGuidePrice = holder.getView(R.id.carmodel_tv_tp_guide_prices);
        if (StringUtils.isEmpty(item.carReferPrice)) {
            tvGuidePrice.setText(AdPlacementMapper.getResources("暂无"));
        } else {
            tvGuidePrice.setText(AdPlacementMapper.getResources(item.carReferPrice));
        }
        ((TextView) holder.getView(R.id.carmodel_tv_tp_date)).setText(item.purchaseTime);
        ((TextView) holder.getView(R.id.carmodel_tv_tp_area)).setText(item.cityName);

        TextView tvChangePrice = holder.getView(R.id.carmodel_tv_tp_price);
        tvChangePrice.setText(item.diffPrice);
        // An empty or non-numeric diffPrice makes Float.valueOf throw. The catch then keeps the
        // raw text and the visibility set above, clears the icon and uses the neutral colour.
        try {
            // Visibility is set before parsing, so an empty value is hidden even though the parse
            // then throws.
            if (StringUtils.isEmpty(item.diffPrice)) {
                tvChangePrice.setVisibility(View.GONE);
            } else {
                tvChangePrice.setVisibility(View.VISIBLE);
            }

            float priceFloat = Float.valueOf(item.diffPrice);

            // A positive value such as "500" gets the down icon and the formatted amount. "-300"
            // gets the up icon with the minus removed, showing "300", and "0" shows the no-change
            // text without an icon.
            if (priceFloat > 0) {
                tvChangePrice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.invoice_xuanche_ico_down, 0, 0, 0);
                tvChangePrice.setTextColor(DensityUtils2.getResources().getColor(R.color.carmodel_c_18BE6A));

                tvChangePrice.setText(context.getString(R.string.carmodel_s_tp_price_1, item.diffPrice));

            } else if (priceFloat < 0) {
                tvChangePrice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.invoice_xuanche_ico_up, 0, 0, 0);
                tvChangePrice.setTextColor(DensityUtils2.getResources().getColor(R.color.carmodel_c_FF4B3B));
                if(item.diffPrice!=null){
                    tvChangePrice.setText(context.getString(R.string.carmodel_s_tp_price_1,item.diffPrice.replace("-","")));
                }

            } else {
                tvChangePrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvChangePrice.setTextColor(DensityUtils2.getResources().getColor(R.color.carmodel_c_A7A7A7));

                tvChangePrice.setText(context.getString(R.string.carmodel_s_tp_no_change));

            }
        } catch (RuntimeException e) {
            tvChangePrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvChangePrice.setTextColor(DensityUtils2.getResources().getColor(R.color.carmodel_c_A7A7A7));
            e.printStackTrace();
        }

        // Only dataSource 0 gets the clickable image; every other value shows the text status and
        // hides the image.
        if (item.dataSource == 0) {
            ivStatus.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            // A new listener is set on each bind and replaces the one on a recycled view, so the
            // debounce time restarts with each bind.
            ivStatus.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    // With no account service the click does nothing; otherwise the login state
                    // chooses between view and edit.
                    if (UserService.getAccountService() != null) {
                        if (ModuleRouter.isLoggedIn()) {
                            dispatchView(item.id);
                        } else {
                            dispatchEdit(item.id);
                        }
                    }
                }
            });
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            ivStatus.setVisibility(View.GONE);
        }
    }

    public void setListener(TicketActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.invoice_tp_model_item;
    }

    /**
     * Receives the ticket id from the status image click: onTicketView when logged in,
     * onTicketEdit when not.
     */
    public interface TicketActionListener {
        void onTicketView(String id);

        void onTicketEdit(String id);
    }

    /**
     * Both dispatch helpers guard against a listener that was never set.
     */
    private void dispatchView(String id) {
        if (listener != null) {
            listener.onTicketView(id);
        }
    }

    private void dispatchEdit(String id) {
        if (listener != null) {
            listener.onTicketEdit(id);
        }
    }


    // Ignores clicks that arrive within MIN_CLICK_INTERVAL ms of the last accepted one.
    public abstract class DebouncedClickListener implements View.OnClickListener {
        /**
         * Interval in milliseconds; a click must come strictly more than this long after the last
         * accepted one.
         */
        static final int MIN_CLICK_INTERVAL = 1000;
        /**
         * Starts at 0, so the first click always passes against the current wall-clock time.
         */
        private long lastClickTime = 0;

        protected abstract void onDebouncedClick(View v);

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // With clicks at t, t+800 and t+1001, the second is dropped and the third passes,
            // since the interval counts from the last accepted click.
            if (currentTime - lastClickTime > MIN_CLICK_INTERVAL) {
                lastClickTime = currentTime;
                onDebouncedClick(v);
            }
        }
    }

}
