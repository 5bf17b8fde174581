/*
 * Turns a flat, brand-ordered list of series into rows, inserting a brand header row before each
 * run of series that share a brand name. It shows headers and series rows with two view types.
 * buildItems makes the header beans, getItemViewType reads their brand flag, and
 * onCreateViewHolder and onBindViewHolder switch on that type. Series rows are filled by a shared
 * car-item binder, which also receives the click listener.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarItemBean;
import com.ralvadex.carmodel.bean.database.SerialListBean;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.carmodel.widget.ViewRelativeLayout;
import com.ralvadex.carmodel.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SerialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private OnCarClickListener clickListener;

    /**
     * Holds headers and series together. It stays null when the adapter is built with the
     * context-only constructor, until setData is called.
     */
    private List<SerialListBean> items;

    public SerialListAdapter(Context context, List<SerialListBean> brandLineBeans) {
        this.context = context;
        this.items = buildItems(brandLineBeans);
    }

    public SerialListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows without notifying, so the caller must refresh the adapter afterwards.
     */
    public void setData(List<SerialListBean> brandLineBeans) {
        this.items = buildItems(brandLineBeans);
    }

    /**
     * Headers follow consecutive runs, compared ignoring case. Brands A, a, B give header A, A, a,
     * header B, B, while A, B, A gives three headers. Null entries are dropped, and a null input
     * returns an empty list.
     */
    private List<SerialListBean> buildItems(List<SerialListBean> brandLineBeans) {
        List<SerialListBean> itemList = new ArrayList<>();
        if (brandLineBeans == null) {
            return itemList;
        }
        String brandName = "";
        for (int i = 0; i < brandLineBeans.size(); i++) {
            SerialListBean brandLineBean = brandLineBeans.get(i);
            if (brandLineBean == null) {
                continue;
            }
            // Handles a null brand name on either side. After a null-named series, the next series
            // gets a header only if its own name is not null.
            if (brandName == null ? brandLineBean.getBrandName() != null : !brandName.equalsIgnoreCase(brandLineBean.getBrandName())) {
                brandName = brandLineBean.getBrandName();
                // The header is a new bean that carries only the brand id, the brand name and the
                // brand flag.
                SerialListBean header = new SerialListBean();
                header.setBrandId(brandLineBean.getBrandId());
                header.setBrandName(brandLineBean.getBrandName());
                header.setBrand(true);
                itemList.add(header);
            }
            itemList.add(brandLineBean);
        }
        return itemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must match getItemViewType, because onBindViewHolder casts the holder by the same type.
        if (viewType == TYPE_BRAND) {
            return new BrandTipViewHolder(LayoutInflater.from(context).inflate(R.layout.carmodel_item_car_brand_tip, parent, false));
        } else {
            return new CarModelViewHolder(LayoutInflater.from(context).inflate(R.layout.carmodel_view_simple_serial_new, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SerialListBean data = items.get(position);
        if (data == null) {
            return;
        }
        if (getItemViewType(position) == TYPE_BRAND) {
            BrandTipViewHolder h = (BrandTipViewHolder) holder;
            String brandName = data.getBrandName();
            h.brandText.setText(brandName == null ? "" : brandName);
        } else {
            CarModelViewHolder h = (CarModelViewHolder) holder;
            // Writes the adjusted image URL and an empty car count back into the shared bean, so
            // the list data itself is changed on every bind.
            data.setWhiteImg(ImageUrlUtils.replace(data.getWhiteImg(), "{0}", "6"));
            data.setCarNum("");
            // The position passed on is the adapter position, which counts header rows, so it is
            // not the series' index in the original list.
            CarModelUtils.bindCarItem(data, h, context, clickListener, position);
        }
    }

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_BRAND = 1;

    @Override
    public int getItemViewType(int position) {
        SerialListBean data = items.get(position);
        // A null entry gets the series layout, and onBindViewHolder then leaves that row unbound.
        if (data == null) {
            return TYPE_NORMAL;
        } else {
            return data.isBrand() ? TYPE_BRAND : TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();

    }

    public void setOnCarClickListener(OnCarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class BrandTipViewHolder extends RecyclerView.ViewHolder {

        TextView brandText;

        public BrandTipViewHolder(View itemView) {
            super(itemView);
            brandText = (TextView) itemView.findViewById(R.id.carmodel_textview_brand_tip);
        }
    }

    /**
     * Its views are public fields, and the holder is passed as a whole to the shared car-item
     * binder.
     */
    public class CarModelViewHolder extends RecyclerView.ViewHolder {

        public ViewRelativeLayout rootLayout;
        public ImageView carImage;
        public TextView latestTag;
        public TextView tagText;
        public TextView nameText;
        public TextView priceText;
        public TextView priceDescText;
        public TextView cddText;

        public TagFlowLayout tagFlowLayout;

        public LinearLayout advertLayout;
        public ImageView advertTipImage;
        public TextView advertValueText;
        public TextView electricRangeText;

        public CarModelViewHolder(View itemView) {
            super(itemView);
            rootLayout = (ViewRelativeLayout) itemView.findViewById(R.id.carmodel_rl_parent);
            carImage = (ImageView) itemView.findViewById(R.id.iv_car_image);
            latestTag = (TextView) itemView.findViewById(R.id.tv_tag_go_public_serial_latest);
            nameText = (TextView) itemView.findViewById(R.id.tv_car_name);
            tagText = (TextView) itemView.findViewById(R.id.tv_car_tag);
            priceDescText = (TextView) itemView.findViewById(R.id.carmodel_tv_price_desc);
            priceText = (TextView) itemView.findViewById(R.id.tv_car_price);

            advertLayout = (LinearLayout) itemView.findViewById(R.id.carmodel_ll_advert);
            advertTipImage = (ImageView) itemView.findViewById(R.id.carmodel_advert_tip);
            advertValueText = (TextView) itemView.findViewById(R.id.carmodel_advert_value);//广告语

            electricRangeText = itemView.findViewById(R.id.carmodel_tv_electric_range_value);

            tagFlowLayout = (TagFlowLayout) itemView.findViewById(R.id.carmodel_market_newcar_modeltag);
            cddText = (TextView) itemView.findViewById(R.id.tv_cdd);
        }
    }

    /**
     * Passed to the car-item binder together with the row position.
     */
    public interface OnCarClickListener {
        void onClick(int position, CarItemBean carItemBean);
    }
}
