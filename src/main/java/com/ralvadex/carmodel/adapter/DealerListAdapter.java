/*
 * Binds a list of dealer rows, with dealer info and price text filled by DealerUserBinder, and
 * routes taps on parts of each row to an optional VendorActionListener. A null list or a null
 * entry is handled in bindHolder. The list is set through the constructor or setVendors, neither
 * of which refreshes the view.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.DealerUserBinder;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.utils.PriceAskRouter;

import java.util.List;

public class DealerListAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Optional. With no listener set, every tap is ignored.
     */
    private VendorActionListener listener;
    private List<CarModelCommonVendorBean> vendors;

    /**
     * Callbacks for the tappable areas of a row. Each receives the vendor, the tapped view and the
     * position captured when the row was bound.
     */
    public interface VendorActionListener {
        void onItemClick(CarModelCommonVendorBean vendor, View itemView, int position);

        void onPreferentialClick(CarModelCommonVendorBean vendor, View preferentialView, int position);

        void onAskPriceClick(CarModelCommonVendorBean vendor, View askPriceView, int position);

        void onPhoneClick(CarModelCommonVendorBean vendor, View phoneView, int position);

        void onSellerClick(CarModelCommonVendorBean vendor, View sellerView, int position);
    }

    public DealerListAdapter(Context context, List<CarModelCommonVendorBean> vendors) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Stored as given, not copied.
        this.vendors = vendors;
    }

    public void setListener(VendorActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify, so the caller must refresh the view after replacing the list.
     */
    public void setVendors(List<CarModelCommonVendorBean> vendors) {
        this.vendors = vendors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DealerListViewHolder) holder, position);
    }

    public DealerListViewHolder createHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not used.
        return new DealerListViewHolder(inflater.inflate(R.layout.carmodel_item_car_style_drarono_dealer_view, parent, false));
    }

    @Override
    public int getItemCount() {
        return vendors == null ? 0 : vendors.size();
    }

    public void bindHolder(final DealerListViewHolder viewHolder, final int position) {
        // A null list leaves the holder as it is. A null entry hides the row, so a recycled
        // holder shows nothing and takes no taps.
        if (vendors == null)
            return;
        final CarModelCommonVendorBean vendor = vendors.get(position);
        if (vendor == null) {
            viewHolder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        viewHolder.itemView.setVisibility(View.VISIBLE);

        // Dealer info, price and default-price text are all filled by DealerUserBinder before the
        // click targets are wired.
        DealerUserBinder.bindDealerListInfo(viewHolder, vendor);
        DealerUserBinder.bindDealerListPrice(viewHolder, vendor);
        DealerUserBinder.bindDealerListPriceDefault(viewHolder, vendor);

        // Listeners are set again on every bind, so a recycled holder reports its current vendor
        // and position, not a previous one.
        viewHolder.findChildView(R.id.carmodel_dealer_seller_image_content).setOnClickListener(v -> onSellerImageClick(vendor, position, v));
        viewHolder.findChildView(R.id.carmodel_dealer_ask_seller).setOnClickListener(v -> onAskSellerClick(vendor, position, v));

        //询底价
        TextView tvAskPriceView = (TextView) viewHolder.findChildView(R.id.carmodel_dealer_ask_price);
        // The ask-price label text comes from PriceAskRouter instead of the layout.
        tvAskPriceView.setText(PriceAskRouter.getBottomPriceText());
        tvAskPriceView.setOnClickListener(v -> onAskPriceClick(vendor, position, v));

        //经销商条目
        viewHolder.itemView.setOnClickListener(v -> onPhoneClick(vendor, position, v));

        //电话
        TextView tvPhoneView = (TextView) viewHolder.findChildView(R.id.carmodel_dealer_phone_number);
        tvPhoneView.setText(PriceAskRouter.getHotlineText());
        viewHolder.findChildView(R.id.carmodel_fl_dealer_phone_number).setOnClickListener(v -> onPreferentialClick(vendor, position, v));

        //优惠
        viewHolder.findChildView(R.id.carmodel_tv_preferential_title).setOnClickListener(v -> onItemClick(vendor, position, v));

        //促销标签
        viewHolder.findChildView(R.id.carmodel_dealer_promotion_tag).setVisibility(vendor.isPromotionTag() ? View.VISIBLE : View.GONE);
    }


    /**
     * Each handler forwards only when a listener is set. Its body fixes the listener method it
     * calls. The seller image and ask-seller taps both reach onItemClick.
     */
    final void onSellerImageClick(CarModelCommonVendorBean vendor, int position, View v) {
        if (listener != null) {
            listener.onItemClick(vendor, v, position);
        }
    }

    final void onAskSellerClick(CarModelCommonVendorBean vendor, int position, View v) {
        if (listener != null) {
            listener.onItemClick(vendor, v, position);
        }
    }

    /**
     * A tap on the ask-price text reaches listener.onPreferentialClick.
     */
    final void onAskPriceClick(CarModelCommonVendorBean vendor, int position, View v) {
        if (listener != null) {
            listener.onPreferentialClick(vendor, v, position);
        }
    }

    /**
     * A tap on the row itself reaches listener.onPhoneClick.
     */
    final void onPhoneClick(CarModelCommonVendorBean vendor, int position, View v) {
        if (listener != null) {
            listener.onPhoneClick(vendor, v, position);
        }
    }

    /**
     * A tap on the phone area reaches listener.onAskPriceClick.
     */
    final void onPreferentialClick(CarModelCommonVendorBean vendor, int position, View v) {
        if (listener != null) {
            listener.onAskPriceClick(vendor, v, position);
        }
    }

    /**
     * A tap on the preferential title reaches listener.onSellerClick.
     */
    final void onItemClick(CarModelCommonVendorBean vendor, int position, View v) {
        if (listener != null) {
            listener.onSellerClick(vendor, v, position);
        }
    }


    public static class DealerListViewHolder extends RecyclerView.ViewHolder {
        private View itemRoot;

        public DealerListViewHolder(View itemView) {
            super(itemView);
            this.itemRoot = itemView;
        }

        /**
         * Searches the row on each call, without caching. The cast is unchecked, so a mismatched
         * target type fails at the caller's assignment.
         */
        public <T extends View> T findChildView(int id) {
            return (T) itemRoot.findViewById(id);
        }
    }
}
