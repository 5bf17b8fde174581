package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.cardao.bean.Serial;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.database.ThreeLevelBrandGroupBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The serials of the chosen master brand in the car selector's drawer: a header per brand
 * (maker), then its serials with picture, name and guide price. With two groups (on sale /
 * not on sale) the tab picks the group shown. A tap on a serial reports its position; getSerial
 * turns it back into the serial.
 */
public class CarTypesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BRAND = 0;
    private static final int TYPE_SERIAL = 1;

    private final Context context;
    private final OnSerialClickListener listener;
    private List<ThreeLevelBrandGroupBean> groups;
    /**
     * Rows shown: brand names (String) and serials (Serial).
     */
    private final List<Object> rows = new ArrayList<>();

    public CarTypesAdapter(Context context, OnSerialClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * All groups of the master brand; the first is shown until selectTab picks another.
     */
    public void setGroupList(List<ThreeLevelBrandGroupBean> groups) {
        this.groups = groups;
        selectTab(0);
    }

    /**
     * The brands of the only group.
     */
    public void setSerialList(List<ThreeLevelBrandGroupBean.BrandBean> brands) {
        groups = null;
        showBrands(brands);
    }

    public void selectTab(int position) {
        if (groups == null || position < 0 || position >= groups.size() || groups.get(position) == null) {
            showBrands(null);
            return;
        }
        showBrands(groups.get(position).brandList);
    }

    private void showBrands(List<ThreeLevelBrandGroupBean.BrandBean> brands) {
        rows.clear();
        if (brands != null) {
            for (ThreeLevelBrandGroupBean.BrandBean brand : brands) {
                if (brand == null || brand.serialList == null || brand.serialList.isEmpty()) {
                    continue;
                }
                rows.add(brand.brandName == null ? "" : brand.brandName);
                for (Serial serial : brand.serialList) {
                    if (serial != null) {
                        rows.add(serial);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        groups = null;
        rows.clear();
        notifyDataSetChanged();
    }

    /**
     * The serial at the row position, or null for a brand header or a position out of range.
     */
    public Serial getSerial(int position) {
        if (position < 0 || position >= rows.size()) {
            return null;
        }
        Object row = rows.get(position);
        return row instanceof Serial ? (Serial) row : null;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof Serial ? TYPE_SERIAL : TYPE_BRAND;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_BRAND) {
            return new BrandHolder(inflater.inflate(R.layout.carmodel_item_detail_group, parent, false));
        }
        return new SerialHolder(inflater.inflate(R.layout.carmodel_item_car_types_serial, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Object row = rows.get(position);
        if (holder instanceof BrandHolder) {
            ((BrandHolder) holder).titleView.setText((String) row);
            return;
        }
        Serial serial = (Serial) row;
        SerialHolder serialHolder = (SerialHolder) holder;
        ImageLoader.load(serial.getWhiteImg()).into(serialHolder.imageView);
        serialHolder.nameView.setText(serial.getSerialName() == null ? "" : serial.getSerialName());
        String price = serial.getReferPrice();
        serialHolder.priceView.setText(TextUtils.isEmpty(price) ? "暂无报价" : price);
        serialHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onClick(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public interface OnSerialClickListener {
        void onClick(int position);
    }

    static class BrandHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        BrandHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_detail_title);
        }
    }

    static class SerialHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView nameView;
        final TextView priceView;

        SerialHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.carmodel_iv_serial_image);
            nameView = (TextView) itemView.findViewById(R.id.carmodel_tv_serial_name);
            priceView = (TextView) itemView.findViewById(R.id.carmodel_tv_serial_price);
        }
    }
}
