/*
 * Fills one dealer row from the vendor wrapped in the bean and wires its taps to the shared
 * ItemClickCallback. convert first hands the vendor to three DealerUserBinder calls. It then sets
 * the click handlers, and each one sends a fixed code with the vendor, the tapped view and the
 * holder's current adapter position. The phone text comes from the owning fragment, and only when
 * that fragment holds a non-empty number. Every use of the listener and the fragment checks them
 * for null first.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarStyleDraroNoDealerBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.view.fragment.CarDealerItemListFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Dealer row for the drarono dealer layout, with the same click codes 1 to 5 as
 * CarStyleDealerAdapter. Field text comes from DealerUserBinder. This method itself sets only
 * click handlers, the ask-seller label, phone text and the promotion tag.
 */
public class CarDealerDraronoAdapter extends BaseMultiTypeAdapter<MultiTypeCarStyleDraroNoDealerBean, BaseWrapperMultiTypeViewHolder> {

    /**
     * Raw-typed callback shared by all rows; when it is null, every handler below skips the call,
     * so taps do nothing.
     */
    private ItemClickCallback listener;
    /**
     * Source of the phone number shown in each row; may be null, in which case the phone text is
     * left as it is.
     */
    private CarDealerItemListFragment fragment;

    public CarDealerDraronoAdapter(Context context, ItemClickCallback<CarModelCommonVendorBean> listener
            , CarDealerItemListFragment fragment) {
        super(context);
        this.listener = listener;
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_car_style_drarono_dealer;
    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull final MultiTypeCarStyleDraroNoDealerBean bean) {
        // Captured by every anonymous handler below; because handlers are set anew on each bind, a
        // reused holder reports the vendor it was last bound to.
        final CarModelCommonVendorBean vendor = bean.getBean();

        DealerUserBinder.bindDealerInfoCompact(holder, vendor);
        DealerUserBinder.bindPrice(holder, vendor);
        DealerUserBinder.bindDealerInfoDefault(holder, vendor);

        /*****************底部销售员信息栏*****************/
        holder.getView(R.id.carmodel_dealer_seller_image_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the callback for click instrumentation; the
                // exit call is skipped if the callback throws.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != listener) {
                    // The position is read when the tap happens, not at bind time, so it matches
                    // the row's place at that moment.
                    listener.onItemClick(1, vendor, v, getPosition(holder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        TextView askSellerView = ((TextView) holder.getView(R.id.carmodel_dealer_ask_seller));
        // Fixed label, set again on every bind.
        askSellerView.setText("在线咨询");
        holder.getView(R.id.carmodel_dealer_ask_seller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != listener) {
                    // Same code 1 as the avatar, so a callback that must tell the two apart has to
                    // look at the view passed in.
                    listener.onItemClick(1, vendor, v, getPosition(holder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        /*****************底部询价栏*****************/
        ((TextView) holder.getView(R.id.carmodel_dealer_ask_price)).setText(PriceAskRouter.getBottomPriceText());
        holder.getView(R.id.carmodel_dealer_ask_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != listener) {
                    listener.onItemClick(2, vendor, v, getPosition(holder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //item点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != listener) {
                    listener.onItemClick(3, vendor, v, getPosition(holder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //电话信息
        if ( fragment!= null && !TextUtils.isEmpty(fragment.getPhoneNumber())) {
            ((TextView) holder.getView(R.id.carmodel_dealer_phone_number)).setText(fragment.getPhoneNumber());
        }
        // Tapping the phone view sends code 4 whether or not a number was set just above.
        holder.getView(R.id.carmodel_dealer_phone_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != listener) {
                    listener.onItemClick(4, vendor, v, getPosition(holder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        holder.getView(R.id.carmodel_tv_preferential_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != listener) {
                    listener.onItemClick(5, vendor, v, getPosition(holder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Set both ways on every bind, so a reused row never keeps the tag from its previous
        // vendor.
        holder.getView(R.id.carmodel_dealer_promotion_tag).setVisibility(vendor.isPromotionTag() ? View.VISIBLE : View.GONE);
    }

}
