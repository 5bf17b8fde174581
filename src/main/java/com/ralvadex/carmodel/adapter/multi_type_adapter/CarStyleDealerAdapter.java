/*
 * Fills a dealer list row from the vendor in the bean and forwards taps to an ItemClickCallback
 * with the codes 1 to 5. convert runs fillDealerInfo for name, region, answer rate, address,
 * seller avatar, distance and order progress. It then sets the favourable-price status, calls
 * DealerUserBinder.bindDealerInfoDefault, sets the click handlers and finally fills the price
 * area. Each handler sends its code, the vendor, the tapped view and the holder's current
 * position, and does nothing when the listener is null. The phone text comes from the fragment
 * only when the fragment holds a non-empty number.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import com.ralvadex.libcommon.tools.StringUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarStyleDraroNoDealerBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.view.fragment.CarStyleItemListFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;
import presenter.StringUtils2;

/**
 * Unlike CarDealerDraronoAdapter, this adapter fills the dealer fields and the price area itself,
 * in fillDealerInfo and convert, rather than leaving them only to DealerUserBinder.
 */
public class CarStyleDealerAdapter extends BaseMultiTypeAdapter<MultiTypeCarStyleDraroNoDealerBean, BaseWrapperMultiTypeViewHolder> {

    private ItemClickCallback listener;
    private CarStyleItemListFragment fragment;
    private int position;

    public CarStyleDealerAdapter(Context context, ItemClickCallback<CarModelCommonVendorBean> listener
            , CarStyleItemListFragment fragment, int position) {
        super(context);
        this.listener = listener;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_car_style_dealer_list;
    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull final MultiTypeCarStyleDraroNoDealerBean bean) {
        // Captured by every handler below; handlers are replaced on each bind, so a tap reports
        // the vendor this holder last showed.
        final CarModelCommonVendorBean vendor = bean.getBean();

        fillDealerInfo(holder, vendor);

        // Example: a favourable price of "1.5" shows "1.5万" with the down-arrow icon on its left;
        // with no such price, the status view ends up hidden in both remaining branches.
        if (!StringUtils.isEmpty(vendor.getFavPrice())) {
            holder.getView(R.id.carmodel_dealer_statsu).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.carmodel_dealer_statsu)).setText(vendor.getFavPrice() + "万");
            // The icon is drawn at its intrinsic size on the left of the text.
            Drawable drawable = holder.itemView.getContext().getResources().getDrawable(R.drawable.carmodel_xuanche_ico_down);
            ((TextView) holder.getView(R.id.carmodel_dealer_statsu)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (vendor.getHavePresent() == 1) {
            holder.getView(R.id.carmodel_dealer_statsu).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.carmodel_dealer_statsu)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            ((TextView) holder.getView(R.id.carmodel_dealer_statsu)).setText("送礼包");
        } else {
            holder.getView(R.id.carmodel_dealer_statsu).setVisibility(View.GONE);
        }
        /*****************底部销售员信息栏*****************/

        DealerUserBinder.bindDealerInfoDefault(holder, vendor);

        // An avatar tap sends code 1, the same code as the ask-seller button.
        holder.getView(R.id.carmodel_dealer_seller_image_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != listener) {
                    listener.onItemClick(1, vendor, v, getPosition(holder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        TextView askSellerView = ((TextView) holder.getView(R.id.carmodel_dealer_ask_seller));
        // Sends code 1 like the avatar, so only the view argument separates the two.
        holder.getView(R.id.carmodel_dealer_ask_seller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != listener) {
                    listener.onItemClick(1, vendor, v, getPosition(holder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        /*****************底部询价栏*****************/

        ((TextView) holder.getView(R.id.carmodel_dealer_ask_price)).setText(PriceAskRouter.getBottomPriceText());
        // An ask-price tap sends code 2; its label comes from PriceAskRouter on each bind.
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
            // A tap on the whole row sends code 3; the child views above have their own handlers
            // and send their own codes.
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
        // A phone tap sends code 4 even when the fragment had no number and the text was left
        // unchanged.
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

        // A tap on the preferential title sends code 5.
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

        // Price area priority is presale price, then deposit, then activity price. Presale and
        // deposit share the same tag and value views and differ only in the tag text. Both hide
        // the regular price. The promotion tag is hidden first and can be shown only by the last branch.
        holder.getView(R.id.carmodel_dealer_promotion_tag).setVisibility(View.GONE);
        // Example: presale "12.98" with deposit "0.5" shows the tag "预售价" and the value "12.98";
        // the deposit is ignored because the first non-empty field wins.
        if (!TextUtils.isEmpty(vendor.getPresalePrice())) {
            holder.getView(R.id.carmodel_price).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.carmodel_dealer_presale_tag)).setText("预售价");
            ((TextView) holder.getView(R.id.carmodel_dealer_presale)).setText(vendor.getPresalePrice());
            ((TextView) holder.getView(R.id.carmodel_dealer_presale_tag)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.carmodel_dealer_presale)).setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(vendor.getDeposite())) {
            holder.getView(R.id.carmodel_price).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.carmodel_dealer_presale_tag)).setText("预售订金");
            ((TextView) holder.getView(R.id.carmodel_dealer_presale)).setText(vendor.getDeposite());
            ((TextView) holder.getView(R.id.carmodel_dealer_presale_tag)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.carmodel_dealer_presale)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.getView(R.id.carmodel_dealer_presale_tag)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.carmodel_dealer_presale)).setVisibility(View.GONE);
            // Only this branch can make the promotion tag visible, so the tag never appears next
            // to a presale or deposit value.
            holder.getView(R.id.carmodel_dealer_promotion_tag).setVisibility(vendor.isPromotionTag() ? View.VISIBLE : View.GONE);
            // Example: an act price of "15.8" shows "15.8万"; an empty act price hides the price
            // view and leaves that area blank.
            if (StringUtils.isEmpty(vendor.getActPrice())) {
                holder.getView(R.id.carmodel_price).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.carmodel_price).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.carmodel_price)).setText(vendor.getActPrice() + "万");
            }
        }
    }

    /**
     * Fills the row's dealer fields. A null bean returns at once and leaves every view as it was,
     * including values from an earlier bind.
     */
    public void fillDealerInfo(BaseWrapperMultiTypeViewHolder holder, CarModelCommonVendorBean bean) {
        if (bean == null) {
            return;
        }
        //经销商名字
        ((TextView) holder.getView(R.id.carmodel_dealer_shop_name)).setText(StringUtils2.safeString(bean.getDealerName()));

        //销售区域
        if (!TextUtils.isEmpty(bean.getSaleRegion())) {
            ((TextView) holder.getView(R.id.carmodel_dealer_sell_area)).setText(bean.getSaleRegion());
            ((TextView) holder.getView(R.id.carmodel_dealer_sell_area)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.getView(R.id.carmodel_dealer_sell_area)).setVisibility(View.INVISIBLE);
        }

        //接听率
        String answerRadio = bean.getAnswerRadio();
        // Empty text and the literal string "null", in any letter case, both become "0", which the
        // check below treats as no rate.
        if (TextUtils.isEmpty(answerRadio) || "null".equalsIgnoreCase(answerRadio)) {
            answerRadio = "0";
        }
        // A rate of 0 or less hides both the rate text and its separator line; example: "92" shows
        // "接听率92%".
        if (CarModelUtils.parseWanDouble(answerRadio) <= 0) {
            holder.getView(R.id.carmodel_dealer_order_center_line).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.carmodel_dealer_answer_percent)).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.carmodel_dealer_order_center_line).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.carmodel_dealer_answer_percent)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.carmodel_dealer_answer_percent)).setText("接听率" + answerRadio + "%");
        }

        //销售地址
        String vendorSaleAddress = bean.getVendorSaleAddress();
        ((TextView) holder.getView(R.id.carmodel_dealer_address)).setText(StringUtils2.safeString(vendorSaleAddress));

        //销售员头像
        ImageView sellerImage = ((ImageView) holder.getView(R.id.carmodel_dealer_seller_image_content));
        TextView askSeller = ((TextView) holder.getView(R.id.carmodel_dealer_ask_seller));

        // Without a default salesperson, the avatar and the ask-seller button become INVISIBLE
        // rather than GONE, so they keep their space in the layout.
        if (bean.getDefaultSale() != null) {
            sellerImage.setVisibility(View.VISIBLE);
            askSeller.setVisibility(View.VISIBLE);
            // The avatar is loaded from the default salesperson and cropped to a circle.
            ImageLoader.load(bean.getDefaultSale().getSalerAvatar()).setCircleCrop(true).into(sellerImage);
        } else {
            sellerImage.setVisibility(View.INVISIBLE);
            askSeller.setVisibility(View.INVISIBLE);
        }

        //距离
        String distance = bean.getDistance();
        // With a distance, the text, separator and placeholder all show; without one, the text is
        // cleared and made INVISIBLE while the separator and placeholder become GONE.
        if (!TextUtils.isEmpty(distance)) {
            ((TextView) holder.getView(R.id.carmodel_dealer_distance)).setText(distance);
            ((TextView) holder.getView(R.id.carmodel_dealer_distance)).setVisibility(View.VISIBLE);
            holder.getView(R.id.carmodel_dealer_distance_center_line).setVisibility(View.VISIBLE);
            holder.getView(R.id.carmodel_dealer_distance_placeholder).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.getView(R.id.carmodel_dealer_distance)).setText("");
            ((TextView) holder.getView(R.id.carmodel_dealer_distance)).setVisibility(View.INVISIBLE);
            holder.getView(R.id.carmodel_dealer_distance_center_line).setVisibility(View.GONE);
            holder.getView(R.id.carmodel_dealer_distance_placeholder).setVisibility(View.GONE);
        }

        //订单进度条
        String orderAmount = bean.getOrderAmount();
        // Empty text counts as 0. Text that is not a number, including "null", also counts
        // as 0.
        double orderPercent = CarModelUtils.parseWanDouble(orderAmount);
        // Example: "45.7" sets progress 45 because the cast drops the fraction; "150" or a
        // negative value sets 0, as does any text that parses to 0.
        if (orderPercent >= 0 && orderPercent <= 100) {
            ((ProgressBar) holder.getView(R.id.carmodel_dealer_car_order_percent)).setProgress((int) orderPercent);
        } else {
            ((ProgressBar) holder.getView(R.id.carmodel_dealer_car_order_percent)).setProgress(0);
        }
    }

}
