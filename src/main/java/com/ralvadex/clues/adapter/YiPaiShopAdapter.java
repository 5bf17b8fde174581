/*
 * Lists dealers offering a gift in a RecyclerView, each row showing a name, address, optional logo
 * and distance, plus a map-guide button and a phone button. setDealers supplies the list together
 * with a source tag and a mode, which are read later when the phone button is tapped. The guide
 * button opens an ExternalMapDialog at the dealer's parsed coordinates. The phone button logs a
 * statistics event and asks PhoneCallHelper for the dealer's number, with the event label chosen
 * by mode.
 */
package com.ralvadex.clues.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.GetVendorListBean;
import com.ralvadex.clues.bean.GiftDealerListBean;
import com.ralvadex.clues.utils.CoordinateUtil;
import com.ralvadex.clues.utils.StatisticsUtil;
import com.ralvadex.clues.utils.TextFormatUtil;
import com.ralvadex.clues.view.dialog.PhoneCallHelper;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.dialog.ExternalMapDialog;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class YiPaiShopAdapter extends RecyclerView.Adapter<YiPaiShopAdapter.ShopViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<GiftDealerListBean.DealerBean> dealers;
    private View inflatedView;
    /**
     * Passed on every call tap both to the statistics event and to PhoneCallHelper.setCarParam.
     */
    private String sourceTag;
    /**
     * Read when the phone button is tapped, not when the row is bound. It stays 0 until setDealers
     * is called.
     */
    int mode;

    public interface VendorClickListener {
        void onVendorClick(GetVendorListBean vendorListBean);
    }

    public YiPaiShopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.clues_yipai_push_shop_red, parent, false);
        return new ShopViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(ShopViewHolder holder, final int position) {
        if (CollectionUtils.isEmpty(dealers)) {
            return;
        }
        final GiftDealerListBean.DealerBean dealer = dealers.get(position);
        if (dealer != null) {
            String name = dealer.name;
            String address = dealer.address;
            holder.titleView.setText(TextFormatUtil.formatText(name));
            holder.addressView.setText(TextFormatUtil.formatText(address));
            // Holders are reused, so the logo view is hidden or shown explicitly. A missing logo
            // collapses the image rather than leaving an earlier dealer's picture in place.
            if (StringUtils.isEmpty(dealer.logo)) {
                holder.logoImage.setVisibility(View.GONE);
            } else {
                holder.logoImage.setVisibility(View.VISIBLE);
                ImageLoader.load(dealer.logo).into(holder.logoImage);
            }
            // 距离
            if (StringUtils.isEmpty(dealer.distance)) {
                holder.distanceView.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.distanceView.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                holder.distanceView.setText(TextFormatUtil.formatText(dealer.distance));
            }

            // 地址
            holder.guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ExternalMapDialog gpsDialog = new ExternalMapDialog(context, CoordinateUtil.parseCoordinate(dealer.latitude), CoordinateUtil.parseCoordinate(dealer.longitude), TextFormatUtil.formatText(dealer.name));
                    gpsDialog.show();
                }
            });
        }
        // 拨打电话
        holder.phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dealer == null) {
                    return;
                }
                // Modes 1 and 2 take the same path with the label "pushhongbao". Any other mode,
                // including 0 when setDealers was never called, uses "hongbaodingdan". For
                // example, mode 3 logs the 400dianhua event under hongbaodingdan.
                if (1 == mode) {
                    StatisticsUtil.trackEvent("400dianhua", "pushhongbao", sourceTag);
                    PhoneCallHelper callDialog = new PhoneCallHelper();
                    callDialog.setCarParam(sourceTag);
                    // The cast requires the adapter to have been built with an Activity context.
                    // Any other Context type throws ClassCastException here when the button is
                    // tapped.
                    callDialog.requestPhoneNumberNoFallback((Activity) context, TextFormatUtil.formatText(dealer.id), 1,
                            dealer.tel, "", Eventor.getPageFrom(), "pushhongbao", Eventor.getPreviousPageId());
                } else if (2 == mode) {
                    StatisticsUtil.trackEvent("400dianhua", "pushhongbao", sourceTag);
                    PhoneCallHelper callDialog = new PhoneCallHelper();
                    callDialog.setCarParam(sourceTag);
                    callDialog.requestPhoneNumberNoFallback((Activity) context, TextFormatUtil.formatText(dealer.id), 1,
                            dealer.tel, "", Eventor.getPageFrom(), "pushhongbao", Eventor.getPreviousPageId());
                } else {
                    StatisticsUtil.trackEvent("400dianhua", "hongbaodingdan", sourceTag);
                    PhoneCallHelper callDialog = new PhoneCallHelper();
                    callDialog.setCarParam(sourceTag);
                    callDialog.requestPhoneNumberNoFallback((Activity) context, TextFormatUtil.formatText(dealer.id), 1,
                            dealer.tel, "", Eventor.getPageFrom(), "hongbaodingdan", Eventor.getPreviousPageId());
                }

            }
        });
    }

    public void setDealers(List<GiftDealerListBean.DealerBean> dealers, String sourceTag, int mode) {
        this.dealers = dealers;
        this.sourceTag = sourceTag;
        this.mode = mode;//1、2来自红包推送 其他来自红包订单
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dealers == null ? 0 : dealers.size();
    }

    class ShopViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView addressView;
        ImageView logoImage;
        TextView distanceView;
        View divider;
        TextView guideView;
        TextView phoneView;

        public ShopViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.clues_tv_title);
            addressView = (TextView) itemView.findViewById(R.id.clues_tv_address);
            logoImage = (ImageView) itemView.findViewById(R.id.clues_iv_logo);
            distanceView = (TextView) itemView.findViewById(R.id.clues_tv_destance);
            divider = itemView.findViewById(R.id.clues_view_line);
            guideView = (TextView) itemView.findViewById(R.id.clues_map_guide);
            phoneView = (TextView) itemView.findViewById(R.id.clues_map_400);
        }
    }
}
