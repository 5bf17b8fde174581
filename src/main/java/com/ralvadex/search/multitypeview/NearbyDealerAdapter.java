/*
 * Provides nearby-dealer rows to a multi-type list, picking one of two layouts by dealerType.
 * bindItem fills the sales area, name, distance, phone and inquiry labels and the address. It then
 * registers click listeners on the inquiry button, telephone, navigation and the whole row. The
 * four final on…Click methods pass clicks back to the DealerActionListener with the holder's
 * layout position.
 */
package com.ralvadex.search.multitypeview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.NearbyDealerBean;
import com.ralvadex.search.utils.SearchRouter;

public class NearbyDealerAdapter extends BaseItemProvider<NearbyDealerBean, BaseWrapperMultiTypeViewHolder> {
    private DealerActionListener listener;
    /**
     * A value of 1 selects the dealer layout and a row fixed at 78.4% of screen width; any other
     * value selects the intent layout. TYPE_DEALER and TYPE_INTENT name the two values.
     */
    private int dealerType;

    public final static int TYPE_DEALER = 1;
    public final static int TYPE_INTENT = 2;


    public NearbyDealerAdapter(Context context, DealerActionListener listener,
                               int dealerType) {
        super(context);
        this.listener = listener;
        this.dealerType = dealerType;
    }

    @Override
    public int getLayoutId() {
        return dealerType == 1 ? R.layout.search_item_dealer_view : R.layout.search_item_dealer_intent_view;
    }

    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder baseViewHolder, @NonNull NearbyDealerBean item) {

        if (1 == dealerType) {
            // Example: a 1080px screen gives 1080 * 0.784 = 846.72, truncated to 846px. Other
            // types keep the width from their layout.
            baseViewHolder.itemView.getLayoutParams().width = (int) (DensityUtils2.getScreenWidth() * 0.784);
        }

        TextView txtSaleArea = (TextView) baseViewHolder.getView(R.id.dealer_sales_area);
        // The area is hidden when empty. The visible branch sets VISIBLE again for recycled rows.
        if (TextUtils.isEmpty(item.salesArea)) {
            txtSaleArea.setVisibility(View.GONE);
        } else {
            txtSaleArea.setText(item.salesArea);
            txtSaleArea.setVisibility(View.VISIBLE);
        }

        // With a non-empty dealerType the label reads type, a hyphen, then name; otherwise it
        // shows the name alone.
        baseViewHolder.setText(R.id.dealer_type_name,
                TextUtils.isEmpty(item.dealerType) ? item.dealerName : item.dealerType + "-" + item.dealerName);

        if (!TextUtils.isEmpty(item.distanceStr)) {
            baseViewHolder.setText(R.id.dealer_distance, String.format("%s | ", item.distanceStr));
        } else {
            // An empty string clears a distance left over from a recycled row.
            baseViewHolder.setText(R.id.dealer_distance, "");
        }
        baseViewHolder.setText(R.id.dealer_telephone, SearchRouter.get400Text());

        TextView txtPrice = (TextView) baseViewHolder.getView(R.id.dealer_inquiry);
        txtPrice.setText(SearchRouter.getLizText());
        // The inquiry button is disabled when there is no first serial id, but its listener is
        // still attached.
        txtPrice.setEnabled(!TextUtils.isEmpty(item.getFirstSerialId()));
        txtPrice.setOnClickListener(new DealerInquiryClickListener(this, item, baseViewHolder));

        baseViewHolder.setText(R.id.dealer_address, item.dealerAddress);

        // The telephone, navigation and whole-row listeners each capture this adapter, the item
        // and the holder.
        baseViewHolder.setOnClickListener(R.id.dealer_telephone, new NearbyDealerClickListener(this, item, baseViewHolder));

        baseViewHolder.setOnClickListener(R.id.dealer_navigation, new NearbyDealerSecondaryClickListener(this, item, baseViewHolder));

        baseViewHolder.itemView.setOnClickListener(new NearbyDealerTertiaryClickListener(this, item, baseViewHolder));
    }

    final void onInquiryClick(NearbyDealerBean item, BaseWrapperMultiTypeViewHolder holder, View view) {
        // The position is read when the click happens, so it reflects the row's current place in
        // the layout.
        listener.onInquiryClick(item, holder.getLayoutPosition());
    }

    final void onNavigationClick(NearbyDealerBean item, BaseWrapperMultiTypeViewHolder holder, View view) {
        listener.onNavigationClick(item, holder.getLayoutPosition());
    }

    final void onTelephoneClick(NearbyDealerBean item, BaseWrapperMultiTypeViewHolder holder, View view) {
        listener.onTelephoneClick(item, holder.getLayoutPosition());
    }

    final void onDealerClick(NearbyDealerBean item, BaseWrapperMultiTypeViewHolder holder, View view) {
        listener.onDealerClick(item, holder.getLayoutPosition());
    }

    /**
     * Callbacks supplied by the host; each receives the dealer bean and the clicked row's layout
     * position.
     */
    public interface DealerActionListener {
        void onInquiryClick(NearbyDealerBean dealerBean, int position);

        void onNavigationClick(NearbyDealerBean dealerBean, int position);

        void onTelephoneClick(NearbyDealerBean dealerBean, int position);

        void onDealerClick(NearbyDealerBean dealerBean, int position);
    }

}
