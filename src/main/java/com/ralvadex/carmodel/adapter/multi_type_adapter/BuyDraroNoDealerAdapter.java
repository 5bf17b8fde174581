/*
 * Binds a dealer row in a multi-type list and forwards taps to a single ItemClickCallback, tagging
 * each tap with a numeric action code. convert first fills the common dealer fields through
 * DealerUserBinder. It then attaches click listeners to the seller image, the ask-seller button,
 * the ask-price button, the phone-number view and the whole row. The optional fragment is checked
 * on every bind for a city id, which is written into the phone-number view when it is non-empty.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeBuyDraroNoDealerBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.view.fragment.CarBuyDealerListFragment;

public class BuyDraroNoDealerAdapter extends BaseMultiTypeAdapter<MultiTypeBuyDraroNoDealerBean, BaseWrapperMultiTypeViewHolder> {
    /**
     * The field has a raw type, so any callback can be stored; a null callback turns every
     * listener below into a no-op.
     */
    private ItemClickCallback clickListener;
    CarBuyDealerListFragment fragment;

    public BuyDraroNoDealerAdapter(Context context, ItemClickCallback<CarModelCommonVendorBean> clickListener, CarBuyDealerListFragment fragment) {
        super(context);
        this.clickListener = clickListener;
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_buy_drarono_dealer;
    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeBuyDraroNoDealerBean multiTypeBuyDraroNoDealerBean) {

        final CarModelCommonVendorBean vendor = multiTypeBuyDraroNoDealerBean.getBean();
        DealerUserBinder.bindDealerInfo(holder, vendor);

        // The seller image and the ask-seller button both report action code 1, so the callback
        // can only tell them apart by the clicked view passed along with the code.
        holder.findView(R.id.carmodel_dealer_seller_image_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // getPosition(holder) runs when the tap happens, not when the row is bound.
                    clickListener.onItemClick(1, vendor, v, getPosition(holder));
                }
            }
        });

        holder.findView(R.id.carmodel_dealer_ask_seller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(1, vendor, v, getPosition(holder));
                }
            }
        });
        ((TextView) holder.findView(R.id.carmodel_dealer_ask_price)).setText(PriceAskRouter.getBottomPriceText());
        // The ask-price label is read from PriceAskRouter on every bind, and a tap on it reports
        // code 2.
        holder.findView(R.id.carmodel_dealer_ask_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(2, vendor, v, getPosition(holder));
                }
            }
        });

        // A tap anywhere else on the row reports code 3; child views with their own click
        // listeners take their taps first.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(3, vendor, v, getPosition(holder));
                }
            }
        });
        // With no fragment, or with an empty city id, the phone-number view keeps its current
        // text; a tap on it still reports code 4.
        if (fragment != null && !TextUtils.isEmpty(fragment.getCityId())) {
            ((TextView)holder.findView(R.id.carmodel_dealer_phone_number)).setText(fragment.getCityId());
        }

        holder.findView(R.id.carmodel_dealer_phone_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(4, vendor, v, getPosition(holder));
                }
            }
        });
    }
}
