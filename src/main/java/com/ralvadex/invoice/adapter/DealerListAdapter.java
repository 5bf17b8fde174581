/*
 * Shows one row per dealer and sends taps on parts of the row to a single DealerItemListener.
 * onBindViewHolder fills the dealer and price details through PriceTicketBinder and sets the
 * ask-price and phone labels from PriceAskIntents. It attaches one lambda to each tappable area.
 * Each lambda calls a dispatch method, which passes on the vendor, the tapped view and the bound
 * position only when a listener is set.
 */
package com.ralvadex.invoice.adapter;

import presenter.PriceTicketBinder;
import presenter.PriceAskIntents;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;

import java.util.List;

public class DealerListAdapter extends RecyclerView.Adapter<DealerListAdapter.DealerListViewHolder> {

    /**
     * Read when a tap happens, so it may be set or replaced after rows are bound.
     */
    private DealerItemListener listener;
    private List<CarModelCommonVendorBean> vendors;
    private Context context;
    private LayoutInflater inflater;

    public DealerListAdapter(Context context, List<CarModelCommonVendorBean> vendors) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.vendors = vendors;
    }

    public void setListener(DealerItemListener listener) {
        this.listener = listener;
    }

    public void setVendors(List<CarModelCommonVendorBean> vendors) {
        // Swaps the list without notifying the RecyclerView; the caller must call a notify method
        // before the rows change.
        this.vendors = vendors;
    }

    @Override
    public DealerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DealerListViewHolder(inflater.inflate(R.layout.invoice_item_car_style_drarono_dealer_view, parent, false));
    }

    @Override
    public void onBindViewHolder(DealerListViewHolder holder, final int position) {
        // Null data returns early. A null vendor hides the row so a recycled holder shows
        // nothing and takes no taps.
        if (vendors == null) {
            return;
        }
        final CarModelCommonVendorBean vendor = vendors.get(position);
        if (vendor == null) {
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        // Visibility is restored because this holder may have been hidden earlier for a null
        // vendor.
        holder.itemView.setVisibility(View.VISIBLE);
        PriceTicketBinder.bindDealerInfo(holder, vendor);
        PriceTicketBinder.bindDealerPrice(holder, vendor);
        PriceTicketBinder.bindPreferentialDefault(holder, vendor);
        // The lambda captures the position at bind time, so a tap reports the index the row had
        // when it was last bound.
        holder.findView(R.id.carmodel_dealer_seller_image_content).setOnClickListener(v -> dispatchSellerImageClick(vendor, position, v));
        holder.findView(R.id.carmodel_dealer_ask_seller).setOnClickListener(v -> dispatchAskSellerClick(vendor, position, v));
        TextView lizAskText = (TextView) holder.findView(R.id.carmodel_dealer_ask_price);
        lizAskText.setText(PriceAskIntents.getLizTextValue());
        lizAskText.setOnClickListener(v -> dispatchAskPriceClick(vendor, position, v));
        holder.itemView.setOnClickListener(v -> dispatchItemClick(vendor, position, v));
        TextView callSellerText = (TextView) holder.findView(R.id.carmodel_dealer_phone_number);
        callSellerText.setText(PriceAskIntents.get400TextValue());
        holder.findView(R.id.carmodel_fl_dealer_phone_number).setOnClickListener(v -> dispatchPhoneClick(vendor, position, v));
        holder.findView(R.id.carmodel_tv_preferential_title).setOnClickListener(v -> dispatchPreferentialClick(vendor, position, v));
        // Set on every bind so a recycled row does not keep the previous vendor's tag state.
        holder.findView(R.id.carmodel_dealer_promotion_tag).setVisibility(vendor.isPromotionTag() ? View.VISIBLE : View.GONE);
    }

    /**
     * Seller-image taps and whole-row taps reach the same listener method; only the view argument
     * tells them apart.
     */
    final void dispatchSellerImageClick(CarModelCommonVendorBean vendor, int position, View view) {
        if (listener != null) {
            listener.onItemClick(vendor, view, position);
        }
    }

    final void dispatchItemClick(CarModelCommonVendorBean vendor, int position, View view) {
        if (listener != null) {
            listener.onItemClick(vendor, view, position);
        }
    }

    final void dispatchAskPriceClick(CarModelCommonVendorBean vendor, int position, View view) {
        if (listener != null) {
            listener.onAskPriceClick(vendor, view, position);
        }
    }

    final void dispatchPhoneClick(CarModelCommonVendorBean vendor, int position, View view) {
        if (listener != null) {
            listener.onPhoneClick(vendor, view, position);
        }
    }

    final void dispatchAskSellerClick(CarModelCommonVendorBean vendor, int position, View view) {
        if (listener != null) {
            listener.onAskSellerClick(vendor, view, position);
        }
    }

    final void dispatchPreferentialClick(CarModelCommonVendorBean vendor, int position, View view) {
        if (listener != null) {
            listener.onPreferentialClick(vendor, view, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, which matches the early return in onBindViewHolder.
        return vendors == null ? 0 : vendors.size();
    }

    public static class DealerListViewHolder extends RecyclerView.ViewHolder {

        private View view;

        public DealerListViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        /**
         * Nothing is cached: each call searches the row's view tree, and the unchecked cast fails
         * at the caller if the type is wrong.
         */
        public <T extends View> T findView(int viewId) {
            return (T) view.findViewById(viewId);
        }
    }

    /**
     * Every callback gets the vendor from the list, the tapped view, and the row position from
     * bind time.
     */
    public interface DealerItemListener {
        void onItemClick(CarModelCommonVendorBean vendor, View view, int position);

        void onAskPriceClick(CarModelCommonVendorBean vendor, View view, int position);

        void onPhoneClick(CarModelCommonVendorBean vendor, View view, int position);

        void onAskSellerClick(CarModelCommonVendorBean vendor, View view, int position);

        void onPreferentialClick(CarModelCommonVendorBean vendor, View view, int position);
    }
}
