/*
 * Lists dealers, each row showing a name, an address, an optional logo and distance, a map-guide
 * button and a call button. setDealers sets the list, a page source and a mode together, then
 * redraws. The mode only decides which label a call click is tracked and requested under. The
 * guide button opens an external map dialog at the dealer's parsed coordinates. The call button
 * asks PhoneCallHelper for the dealer's number, which needs the constructor's context to be an
 * Activity.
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
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.clues.view.dialog.PhoneCallHelper;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.dialog.ExternalMapDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class CurrencyDealerListAdapter extends RecyclerView.Adapter {

    private View hostView;
    private Context context;
    private LayoutInflater inflater;
    private List<GiftDealerListBean.DealerBean> dealers;
    /**
     * This source is passed to tracking and to PhoneCallHelper whenever a call button is clicked.
     */
    private String pageSource;
    /**
     * The mode is read at click time, not at bind time. A setDealers call with a new mode
     * therefore changes the label for rows already on screen.
     */
    int mode;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindData((CurrencyDealerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDealerHolder(parent, viewType);
    }

    public interface OnDealerClickListener {
        void onVendorSelected(GetVendorListBean bean);
    }

    public CurrencyDealerListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 创建ViewHolder
     */
    public CurrencyDealerViewHolder createDealerHolder(ViewGroup parent, int viewType) {
        // Every row inflates this same layout, not attached to the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.clues_yipai_push_shop_red_c, parent, false);
        return new CurrencyDealerViewHolder(view);
    }

    public void bindData(CurrencyDealerViewHolder holder, int position) {
        // A null or empty list leaves the holder untouched.
        if (!CollectionUtils.isEmpty(dealers)) {
            final GiftDealerListBean.DealerBean dealer = dealers.get(position);
            // A null entry skips all text, logo, distance and guide setup. It still gets a call
            // listener, which returns at once.
            if (dealer != null) {
                final String name = dealer.name;
                final String address = dealer.address;
                holder.nameView.setText(ClueParams.format(name));
                holder.addressView.setText(ClueParams.format(address));
                // A blank logo is hidden with GONE, so it takes no space. Otherwise the logo is
                // shown and loaded.
                if (StringUtils.isEmpty(dealer.logo)) {
                    holder.logoView.setVisibility(View.GONE);
                } else {
                    holder.logoView.setVisibility(View.VISIBLE);
                    ImageLoader.load(dealer.logo).into(holder.logoView);
                }
                // The distance and its separator line hide and show together, so a row without a
                // distance shows no stray line.
                if (StringUtils.isEmpty(dealer.distance)) {
                    holder.distanceView.setVisibility(View.GONE);
                    holder.lineView.setVisibility(View.GONE);
                } else {
                    holder.distanceView.setVisibility(View.VISIBLE);
                    holder.lineView.setVisibility(View.VISIBLE);
                    holder.distanceView.setText(ClueParams.format(dealer.distance));
                }

                // A new listener on each bind captures this row's dealer and replaces any listener
                // left on a recycled holder.
                holder.guideView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The latitude and longitude strings are parsed with parseDoubleSafe
                        // before the dialog opens.
                        new ExternalMapDialog(context,
                                CluesCommonUtils.parseDoubleSafe(dealer.latitude),
                                CluesCommonUtils.parseDoubleSafe(dealer.longitude),
                                ClueParams.format(dealer.name)).show();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            holder.call400View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check returns before the instrumentation enter call, so every enter
                    // is matched by an exit.
                    if (dealer == null) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Modes 1 and 2 both track and request under "pushhongbao". Any other mode, 0
                    // included, uses "hongbaodingdan". Apart from that label, the three branches
                    // make the same calls.
                    if (1 == mode) {
                        EventorUtils2.trackClickCarModel("400dianhua", "pushhongbao", pageSource);
                        PhoneCallHelper helper = new PhoneCallHelper();
                        helper.setCarParam(pageSource);
                        // Passes the formatted dealer id, the fixed value 1, the dealer's tel, an
                        // empty string, and the current and previous page ids.
                        helper.requestPhoneNumberNoFallback((Activity) context, ClueParams.format(dealer.id),
                                1, dealer.tel, "",
                                Eventor.getPageId(), "pushhongbao", Eventor.getPreviousPageId());
                    } else if (2 == mode){
                        EventorUtils2.trackClickCarModel("400dianhua", "pushhongbao", pageSource);
                        PhoneCallHelper helper = new PhoneCallHelper();
                        helper.setCarParam(pageSource);
                        helper.requestPhoneNumberNoFallback((Activity) context, ClueParams.format(dealer.id),
                                1, dealer.tel, "",
                                Eventor.getPageId(), "pushhongbao", Eventor.getPreviousPageId());
                    } else {
                        EventorUtils2.trackClickCarModel("400dianhua", "hongbaodingdan", pageSource);
                        PhoneCallHelper helper = new PhoneCallHelper();
                        helper.setCarParam(pageSource);
                        helper.requestPhoneNumberNoFallback((Activity) context, ClueParams.format(dealer.id),
                                1, dealer.tel, "",
                                Eventor.getPageId(), "hongbaodingdan", Eventor.getPreviousPageId());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public void setDealers(List<GiftDealerListBean.DealerBean> list, String source, int mode) {
        dealers = list;
        pageSource = source;
        // All three fields are set before the notify, so the rebinding and any later clicks see
        // the new values together.
        this.mode=mode;
        notifyDataSetChanged();
    }


    /**
     * ItemView的数量
     */
    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        return dealers == null ? 0 : dealers.size();
    }

    class CurrencyDealerViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView addressView;
        ImageView logoView;
        TextView distanceView;
        View lineView;
        TextView guideView;
        TextView call400View;


        public CurrencyDealerViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.clues_tv_title);
            addressView = (TextView) itemView.findViewById(R.id.clues_tv_address);
            logoView = (ImageView) itemView.findViewById(R.id.clues_iv_logo);
            distanceView = (TextView) itemView.findViewById(R.id.clues_tv_destance);
            lineView = itemView.findViewById(R.id.clues_view_line);
            guideView = (TextView) itemView.findViewById(R.id.clues_map_guide);
            call400View = (TextView) itemView.findViewById(R.id.clues_map_400);

        }

    }
}
