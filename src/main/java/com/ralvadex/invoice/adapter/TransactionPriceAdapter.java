/*
 * Binds transaction-price home rows: icon, name, reported deal price range with count, guide price
 * range, and a price-change line. The change line is chosen by parsing diffPrice as a float. A
 * positive value gets the down icon, a negative one the up icon with its minus sign stripped, and
 * zero shows the no-change text.
 */
package com.ralvadex.invoice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.TransactionPriceHomeBean;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class TransactionPriceAdapter extends CommonRecycleViewAdapter<TransactionPriceHomeBean> {

    public TransactionPriceAdapter(Context context, List<TransactionPriceHomeBean> datas) {
        super(context, datas);
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, TransactionPriceHomeBean bean) {
        ImageView iconView = (ImageView) holder.getView(R.id.carmodel_iv_tp_icon);
        // The icon is only loaded when a URL is present; otherwise the view is left as it was.
        if (!TextUtils.isEmpty(bean.imageUrl)) {
            // Every literal "{0}" in the URL is replaced by "1", for example "a_{0}.jpg" becomes
            // "a_1.jpg".
            String replace = bean.imageUrl.replace("{0}", "1");
            ImageLoader.load(replace).into(iconView);
        }

        ((TextView) holder.getView(R.id.carmodel_tv_tp_name)).setText(bean.showName);

        TextView donePricesView = (TextView) holder.getView(R.id.carmodel_tv_tp_done_prices);
        TextView countView = (TextView) holder.getView(R.id.carmodel_tv_tp_count);
        // A count of zero or less shows the no-price text in grey and hides the count with
        // INVISIBLE, which keeps its space.
        if (bean.carPriceCount <= 0) {//没人出价单子
            donePricesView.setTextColor(context.getResources().getColor(R.color.carmodel_c_A7A7A7));
            donePricesView.setText(context.getResources().getString(R.string.carmodel_tp_no_price_now));
            countView.setVisibility(View.INVISIBLE);
        } else {
            // With at least one price, the range from minCarPrice to maxCarPrice is shown and the
            // count is made visible again, undoing the hidden state a recycled row may carry.
            donePricesView.setTextColor(context.getResources().getColor(R.color.carmodel_c_ffff4b3b));
            donePricesView.setText(context.getString(R.string.carmodel_s_tp_price_area, bean.minCarPrice,bean.maxCarPrice));
            countView.setVisibility(View.VISIBLE);
            countView.setText(context.getResources().getString(R.string.carmodel_s_tp_count, bean.carPriceCount));
        }
        ((TextView) holder.getView(R.id.carmodel_tv_tp_guide_prices)).setText(context.getString(R.string.carmodel_s_tp_price_area, bean.minReferPrice,bean.maxReferPrice));

        TextView priceView = (TextView) holder.getView(R.id.carmodel_tv_tp_price);
        try {
            // Float.valueOf also accepts "NaN". NaN is neither above nor below zero, so it falls
            // through to the no-change branch.
            float diff = Float.valueOf(bean.diffPrice);
            if (diff > 0) {
               // A positive diff shows the down icon in green, with diffPrice text unchanged.
               priceView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.invoice_xuanche_ico_down, 0, 0, 0);
                priceView.setTextColor(context.getResources().getColor(R.color.carmodel_c_18BE6A));
                priceView.setText(context.getString(R.string.carmodel_s_tp_price_1,bean.diffPrice));
            } else if (diff < 0) {
                priceView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.invoice_xuanche_ico_up, 0, 0, 0);
                priceView.setTextColor(context.getResources().getColor(R.color.carmodel_c_FF4B3B));
                // A negative diff shows the up icon in red, with every "-" removed from the text,
                // for example "-1.5" becomes "1.5".
                priceView.setText(context.getString(R.string.carmodel_s_tp_price_1,bean.diffPrice.replace("-","")));
            } else {
                // A diff of exactly zero removes the icon and shows the no-change string in grey.
                priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                priceView.setTextColor(context.getResources().getColor(R.color.carmodel_c_A7A7A7));
                priceView.setText(context.getString(R.string.carmodel_s_tp_no_change));
            }
        } catch (RuntimeException e) {
            // A null or non-numeric diffPrice throws on parsing. It is logged, and the price view
            // is cleared.
            e.printStackTrace();
            priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            priceView.setTextColor(context.getResources().getColor(R.color.carmodel_c_A7A7A7));
            priceView.setText("");
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.invoice_tp_home_item;
    }
}
