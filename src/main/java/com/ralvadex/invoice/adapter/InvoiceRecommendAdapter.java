/*
 * Shows recommended car series in a RecyclerView: each row gets the series' white-background
 * image, its name and a purchase price formatted with a 万起 suffix. Binding installs a
 * RecommendCarClickListener on the row content, and onItemClick passes clicks on to the
 * OnItemClickListener registered with setItemClickListener, if one is set. The bean list is held
 * by reference and can be swapped with setBeans.
 */
package com.ralvadex.invoice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.InvoiceRecommendBean;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class InvoiceRecommendAdapter extends RecyclerView.Adapter<InvoiceRecommendAdapter.InvoiceListViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<InvoiceRecommendBean.CommendCarsBean> beans;

    public InvoiceRecommendAdapter(Context context, List<InvoiceRecommendBean.CommendCarsBean> beans) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.beans = beans;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the rows to redraw.
     */
    public void setBeans(List<InvoiceRecommendBean.CommendCarsBean> beans) {
        this.beans = beans;
    }

    @Override
    public InvoiceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.invoice_recommend, parent, false);
        return new InvoiceListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InvoiceListViewHolder holder, final int position) {
        if (beans == null) {
            return;
        }
        InvoiceRecommendBean.CommendCarsBean carsBean = beans.get(position);
        if (carsBean == null) {
            return;
        }
        // Views are looked up by id on every bind because InvoiceListViewHolder does not cache
        // them. A null purchase price hides the whole price row, while an empty one keeps it
        // visible and formatPrice yields an empty string.
        ImageLoader.load(carsBean.getWhiteImg()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL).into((ImageView) holder.findView(R.id.carmodel_iv_car_pic));
        ((TextView) holder.findView(R.id.carmodel_tv_car_name)).setText(carsBean.getSerialName() == null ? "" : carsBean.getSerialName());
        ((LinearLayout) holder.findView(R.id.carmodel_ll_price)).setVisibility(carsBean.getPurchasePrice() == null ? View.GONE : View.VISIBLE);
        ((TextView) holder.findView(R.id.carmodel_tv_car_price)).setText(formatPrice(carsBean.getPurchasePrice()));

        LinearLayout dealerLayout = holder.findView(R.id.carmodel_ll_recommoned_content);
        dealerLayout.setOnClickListener(new RecommendCarClickListener(this, carsBean, position));
    }

    /**
     * Reorders the arguments into the listener's (bean, view, position) order; clicks are dropped
     * while no listener is set.
     */
    final void onItemClick(InvoiceRecommendBean.CommendCarsBean carsBean, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(carsBean, view, position);
        }
    }

    /**
     * Leaves prices that already carry the unit untouched and appends 万起 otherwise: "12.5" becomes
     * "12.5万起", "12万" is returned as is, and null or empty gives "".
     */
    private String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        if (price.contains("万") || price.contains("万起")) {
            return price;
        }
        return String.format("%s万起", price);
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public interface OnItemClickListener {
        void onItemClick(InvoiceRecommendBean.CommendCarsBean carsBean, View view, int position);
    }

    public static class InvoiceListViewHolder extends RecyclerView.ViewHolder {

        private View root;

        public InvoiceListViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
        }

        /**
         * No caching: each call walks the row's view tree with findViewById.
         */
        public <T extends View> T findView(int id) {
            return  root.findViewById(id);
        }
    }

    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
