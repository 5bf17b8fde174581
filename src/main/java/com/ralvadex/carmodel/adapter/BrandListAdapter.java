/*
 * Lists car brands, each row showing a logo loaded from a URL and the master name, and reports row
 * taps to an OnBrandClickListener. The RecyclerView callbacks delegate to createHolder and
 * bindHolder, which do the inflating and the binding. findPositionByInitial maps an index letter
 * to the first row whose initial matches.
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
import com.ralvadex.carmodel.bean.BrandListBean;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class BrandListAdapter extends RecyclerView.Adapter {
    private List<BrandListBean> brands;
    private LayoutInflater inflater;
    private OnBrandClickListener listener;
    private Context context;

    public BrandListAdapter(Context context, List<BrandListBean> brands) {
        this.inflater = LayoutInflater.from(context);
        this.brands = brands;
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and rebinds every row.
     */
    public void setBrands(List<BrandListBean> brands){
        this.brands = brands;
        notifyDataSetChanged();
    }

    /**
     * viewType is ignored, so every row uses the same layout; the views are looked up once here
     * and cached on the holder.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType){
        View view = inflater.inflate(R.layout.carmodel_item_brand_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.nameView = (TextView) view.findViewById(R.id.tvName);
        holder.itemContainer = ((LinearLayout) view.findViewById(R.id.car_item_allitem));
        holder.brandImage = (ImageView) view.findViewById(R.id.carbrandimage);
        return holder;
    }

    public void bindHolder(ViewHolder holder, int position){
        final BrandListBean bean = brands.get(position);
        // A null entry leaves the recycled row as it was.
        if (bean == null) {
            return;
        }
        ImageLoader.load(bean.logoUrl)
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL)
                .into(holder.brandImage);
        String name = bean.masterName;
        name = name == null ? "" : name;
        holder.nameView.setText(name);
        // The click listener captures this position's bean and goes through onItemClick, which
        // ignores taps while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(bean, v);
            }
        });
    }

    /**
     * 根据首字母找位置，找不到返回-1
     */
    public int findPositionByInitial(String index){
        // Scans from the top and compares ignoring case, so "b" matches an initial of "B" and the
        // first matching row wins. index must not be null, while a null initial on an entry simply
        // fails to match.
        for(int i = 0; i < getItemCount(); i++) {
            if(index.equalsIgnoreCase(brands.get(i).initial)) {
                return i;
            }
        }
        return -1;
    }

    final void onItemClick(BrandListBean bean, View v) {
        if (listener != null) {
            listener.onBrandClick(bean);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        LinearLayout itemContainer;
        ImageView brandImage;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return brands == null ? 0 : brands.size();
    }

    public OnBrandClickListener getListener() {
        return listener;
    }

    public void setListener(OnBrandClickListener listener) {
        this.listener = listener;
    }

    public interface OnBrandClickListener{
        void onBrandClick(BrandListBean brand);
    }
}
