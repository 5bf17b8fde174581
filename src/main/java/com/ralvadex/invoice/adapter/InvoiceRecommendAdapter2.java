/*
 * Binds a recommended-series card from the bean's ticket data: series name, reference price,
 * transaction price, city and a series image. A tap goes through RecommendItemClickListener back
 * to openSerialList, which logs an analytics event and opens InvoicePriceSerialListActivity for
 * that series and city. It also defines DebouncedClickListener, a reusable click base class that
 * ignores repeat taps arriving within one second.
 */
package com.ralvadex.invoice.adapter;

import presenter.ItemClickCallback;
import presenter.AnalyticsTracker;
import presenter.ImageUrlUtils;
import presenter.StringUtils2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.InvoceRecommendListResponseBean;
import com.ralvadex.invoice.bean.InvoiceHomeRecommendItemBean;
import com.ralvadex.invoice.view.InvoicePriceSerialListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

public class InvoiceRecommendAdapter2 extends BaseMultiTypeAdapter<InvoiceHomeRecommendItemBean, BaseWrapperMultiTypeViewHolder> {
    private ItemClickCallback listener;

    public InvoiceRecommendAdapter2(Context context, ItemClickCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.invoice_home_recommend_item;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull final InvoiceHomeRecommendItemBean bean) {

        final InvoceRecommendListResponseBean.InvoiceRecommendBean ticketBean = bean.getTicketBean();
        // With no ticket, the four text views are blanked and the click handler is removed. A
        // recycled card then shows no stale text and opens nothing.
        if (ticketBean == null) {
            ((TextView) holder.getView(R.id.carmodel_tv_name)).setText("");
            ((TextView) holder.getView(R.id.carmodel_tv_tp_guide_prices)).setText("");
            ((TextView) holder.getView(R.id.carmodel_tv_tp_done_prices)).setText("");
            ((TextView) holder.getView(R.id.carmodel_tv_tp_buy_city)).setText("");
            holder.itemView.setOnClickListener(null);
            return;
        }
        TextView serialName = (TextView) holder.getView(R.id.carmodel_tv_name);
        serialName.setText(StringUtils2.safeString(ticketBean.serialName));

        TextView guidePrice = (TextView) holder.getView(R.id.carmodel_tv_tp_guide_prices);
        TextView donePrice = (TextView) holder.getView(R.id.carmodel_tv_tp_done_prices);
        TextView buyCity = (TextView) holder.getView(R.id.carmodel_tv_tp_buy_city);
        ImageView img = (ImageView) holder.getView(R.id.carmodel_iv_serial_img);

        // The image URL is passed through ImageUrlUtils.replaceImageSize with the "_{0}" and "_4"
        // arguments before loading.
        ImageLoader.load(ImageUrlUtils.replaceImageSize(ticketBean.whiteImg, "_{0}", "_4"))
                .into(img);
        guidePrice.setText(StringUtils2.safeString(ticketBean.referPrice));
        // The "万起" suffix is appended only when price is non-empty: "12.5" shows "12.5万起", while
        // null or "" shows a blank field. TextUtils.isEmpty covers both null and "".
        if (!TextUtils.isEmpty(ticketBean.price)) {
            donePrice.setText(ticketBean.price + "万起");
        } else {
            donePrice.setText("");
        }
        buyCity.setText(StringUtils2.safeString(ticketBean.cityName));

        // A new listener per bind ties the tap to this bind's ticketBean.
        holder.itemView.setOnClickListener(new RecommendItemClickListener(this,ticketBean));

    }

    /**
     * Invoked by RecommendItemClickListener when a card is tapped. It records the "weinituijian"
     * analytics event before starting the activity.
     */
    void openSerialList(InvoceRecommendListResponseBean.InvoiceRecommendBean serialBean, View v) {
        AnalyticsTracker.onEvent("weinituijian");
        // Series id, series name and city name are passed through safeString. trimId is turned
        // into text by concatenating it with "", and the fifth argument is always empty.
        Intent intent = InvoicePriceSerialListActivity.createIntentWithCity(getContext(),
                StringUtils2.safeString(serialBean.serialId), StringUtils2.safeString(serialBean.serialName),
                serialBean.trimId + "", "", serialBean.cityId, StringUtils2.safeString(serialBean.cityName));
        getContext().startActivity(intent);
    }

    /**
     * Subclasses implement onDebouncedClick. Timing state lives in each instance, so separate
     * listeners debounce independently.
     */
    @NBSInstrumented
    public abstract static class DebouncedClickListener implements View.OnClickListener {
        /**
         * Minimum gap in milliseconds between accepted clicks.
         */
        static final int CLICK_INTERVAL_MS = 1000;

        /**
         * Starts at 0, so the first click always passes, because the current time is far beyond
         * 1000.
         */
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            long currentClickTime = System.currentTimeMillis();
            // The comparison is strict. With accepted clicks at 5000 ms, a click at 5600 is
            // dropped (gap 600) and one at 6100 passes (gap 1100). A click exactly 1000 ms later
            // is dropped.
            if ((currentClickTime - lastClickTime) > CLICK_INTERVAL_MS) {
                // Only accepted clicks update the timestamp, so dropped taps do not extend the
                // quiet window.
                lastClickTime = currentClickTime;
                onDebouncedClick(v);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        protected abstract void onDebouncedClick(View v);
    }
}
