/*
 * Binds a dealer header row in a multi-type list from a MultiTypeBuyDraroNoDealerBean that wraps a
 * CarModelCommonVendorBean. A full bind (no payloads) fills the dealer info through
 * DealerUserBinder and sets visibility for the navigation, promotion and license views. It also
 * wires each clickable control to the shared ItemClickCallback, passing a fixed integer code, the
 * vendor bean and the holder's position. A partial bind with payloads only toggles the
 * seller-content state. That state is kept in the wrapper bean, so it survives view recycling and
 * is read back on the next full bind.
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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class CarSerialDealerDetailHeaderAdapter extends BaseMultiTypeAdapter<MultiTypeBuyDraroNoDealerBean, BaseWrapperMultiTypeViewHolder> {

    private boolean showLicense;
    private ItemClickCallback listener;
    /**
     * Label for the phone button. It is read on each full bind, so a later setPhoneNumber call
     * only reaches rows that are bound again.
     */
    private String phoneNumber = "400电话";

    /**
     * showLicense is fixed for the adapter's lifetime and decides, for every row, whether the
     * license view is shown and clickable.
     */
    public CarSerialDealerDetailHeaderAdapter(Context context, boolean showLicense, ItemClickCallback<CarModelCommonVendorBean> listener) {
        super(context);
        this.listener = listener;
        this.showLicense = showLicense;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_car_serial_dealer_detail_header;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeBuyDraroNoDealerBean bean) {

    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeBuyDraroNoDealerBean bean, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. A non-empty list comes from a partial notify
        // and only updates the seller-content state.
        if (payloads.isEmpty()) {
            final CarModelCommonVendorBean vendorBean = bean.getBean();
            DealerUserBinder.bindDealerInfoCompact(holder, vendorBean);

            // Replays the stored expanded state. showSellerContent can still reset the flag to
            // false when the vendor has no sales people.
            if (bean.isShowSellerContent()) {
                showSellerContent(holder, bean);
            } else {
                hideSellerContent(holder, bean);
            }
            // Navigation is hidden for a null or empty sale address, but its click listener is
            // still attached further down.
            if (TextUtils.isEmpty(vendorBean.getVendorSaleAddress())) {
                holder.getView(R.id.carmodel_navigation).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.carmodel_navigation).setVisibility(View.VISIBLE);
            }
            // 预约
            TextView btnYuyue = holder.getView(R.id.carmdoel_yuyue);
            String testDriveText = vendorBean.getTestDriveText();
            // The tag, keyed by the button's own id, caches the layout label the first time this
            // view is bound, before any override. For example, a view first bound with test-drive
            // text "X" and later recycled for a vendor without one shows the cached label again,
            // not "X".
            Object defaultYuyueText = btnYuyue.getTag(R.id.carmdoel_yuyue);
            if (defaultYuyueText == null) {
                defaultYuyueText = btnYuyue.getText().toString();
                btnYuyue.setTag(R.id.carmdoel_yuyue, defaultYuyueText);
            }
            // Only non-empty text overrides the button's layout label; empty text restores it.
            if (!TextUtils.isEmpty(testDriveText)) {
                btnYuyue.setText(testDriveText);
            } else {
                btnYuyue.setText((String) defaultYuyueText);
            }
            btnYuyue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        // The integer code tells the callback which control was tapped.
                        // getPosition(holder) runs at click time, so it gives the row's position
                        // when tapped rather than when bound.
                        listener.onItemClick(20190620, vendorBean, v, getPosition(holder));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            final TextView btnBottom = holder.getView(R.id.carmodel_dealer_ask_price);
            btnBottom.setText(PriceAskRouter.getBottomPriceText());
            btnBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onItemClick(22, vendorBean, v, getPosition(holder));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Catches taps on the row itself; child controls with their own listeners consume
            // their own clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onItemClick(233, vendorBean, v, getPosition(holder));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            TextView btnPhoneNumber = holder.getView(R.id.carmodel_dealer_phone_number);
            btnPhoneNumber.setText(phoneNumber);
            holder.getView(R.id.carmodel_dealer_phone_number).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onItemClick(24, vendorBean, v, getPosition(holder));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            holder.getView(R.id.carmodel_navigation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onItemClick(950, vendorBean, v, getPosition(holder));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Visible only when the vendor bean's promotion flag is true; GONE removes it from
            // layout.
            holder.getView(R.id.carmodel_dealer_promotion_tag).setVisibility(vendorBean.isPromotionTag()? View.VISIBLE: View.GONE);
            if (showLicense) {
                holder.getView(R.id.carmodel_iv_dealer_zhizhao).setVisibility(View.VISIBLE);
                // A new listener on each full bind captures this row's vendor bean and holder, and
                // it reports code 0 through notifyListener.
                holder.getView(R.id.carmodel_iv_dealer_zhizhao).setOnClickListener(new SerialDealerLicenseClickListener(this, vendorBean, holder));
            } else {
                holder.getView(R.id.carmodel_iv_dealer_zhizhao).setVisibility(View.GONE);
            }
        } else {
            // Only the last payload counts, and it must be a Boolean: true runs showSellerContent
            // and false hides. Everything set by the full path is left unchanged.
            Object payload = payloads.get(payloads.size() - 1);
            if ((boolean) payload) {
                showSellerContent(holder, bean);
            } else {
                hideSellerContent(holder, bean);
            }
        }

    }

    /**
     * Package-private entry used by the license click listener. It always reports code 0 and does
     * nothing when no callback was supplied.
     */
    final void notifyListener(CarModelCommonVendorBean bean, BaseWrapperMultiTypeViewHolder holder, View v) {
        if (listener != null) {
            listener.onItemClick(0, bean, v, getPosition(holder));
        }
    }

    /**
     * Clears the flag and makes the up icon INVISIBLE, which keeps its layout space so the row
     * does not shift.
     */
    private void hideSellerContent(@NonNull BaseWrapperMultiTypeViewHolder holder,
                                   @NonNull MultiTypeBuyDraroNoDealerBean bean) {
        bean.setShowSellerContent(false);
        holder.getView(R.id.carmodel_up_tip_icon).setVisibility(View.INVISIBLE);
    }

    /**
     * The icon is always made visible, but the flag becomes true only for a non-empty sales list.
     * With null or zero sales people the flag ends false, so the next full bind takes the hide
     * path and hides the icon again.
     */
    private void showSellerContent(@NonNull BaseWrapperMultiTypeViewHolder holder,
                                   @NonNull MultiTypeBuyDraroNoDealerBean bean) {
        holder.getView(R.id.carmodel_up_tip_icon).setVisibility(View.VISIBLE);
        CarModelCommonVendorBean vendorBean = bean.getBean();
        if (vendorBean.getSales() != null && vendorBean.getSales().size() > 0) {  // 有销售员
            bean.setShowSellerContent(true);
        } else {
            bean.setShowSellerContent(false);
        }

    }

    /**
     * Affects later full binds only; text already on screen changes when its row is rebound.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
