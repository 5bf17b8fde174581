/*
 * Lists car brands for a ranking filter, one row per Brand4SaleRanksBean, each with a logo and a
 * name. The name shown falls back from brand name to master name. The same string goes to the
 * OnBrandClickListener on tap, together with the master and brand ids as strings.
 * positionOfInitial lets a caller find the first row for a given initial.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.RankBrandConditionBean;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class RankBrandConditionAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference. It is null until the two-argument constructor or setBrands supplies it,
     * and it counts as zero rows while null.
     */
    private List<RankBrandConditionBean.Brand4SaleRanksBean> brands;
    private OnBrandClickListener brandClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RankBrandConditionHolder) holder, position);
    }

    public RankBrandConditionAdapter(Context context, List<RankBrandConditionBean.Brand4SaleRanksBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    /**
     * Leaves brands null, so no rows show until setBrands is called and the adapter is notified.
     */
    public RankBrandConditionAdapter(Context context) {
        this.context = context;
    }

    public RankBrandConditionHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.carmodel_item_rank_brand_condition, parent, false);
        return new RankBrandConditionHolder(itemView);
    }

    public void bindItem(final RankBrandConditionHolder holder, final int position) {
        // Stops before get when the list is null or was emptied.
        if(brands == null || brands.isEmpty()){
            return;
        }

        final RankBrandConditionBean.Brand4SaleRanksBean bean = brands.get(position);
        if (bean == null)
            return;
        final String brandName;
        // Rows without a brand name show the master name instead, and this same string is the
        // keyword sent on click.
        if(StringUtils.isEmpty(bean.getBrandName())){
            brandName = bean.getMasterName();
        }else{
            brandName = bean.getBrandName();
        }
        holder.name.setText(StringUtils.isEmpty(brandName) ? "" : brandName);
        String logoUrl = bean.getLogoUrl();
        // INVISIBLE, unlike GONE, keeps the logo's space in the layout when there is no URL.
        if (StringUtils.isEmpty(logoUrl)) {
            holder.logo.setVisibility(View.INVISIBLE);
        } else {
            holder.logo.setVisibility(View.VISIBLE);
            ImageLoader.load(logoUrl)
                    .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL)
                    .into(holder.logo);
        }
        // Only the last row shows the divider: with 5 brands, that is position 4.
        if (position == brands.size() - 1) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }
        // The click goes on the content layout, not the whole item view. A new listener on each
        // bind captures this row's bean and the name shown.
        holder.content.setOnClickListener(new RankBrandClickListener(this, holder, bean, brandName));
    }

    class RankBrandClickListener implements View.OnClickListener {
        private RankBrandConditionBean.Brand4SaleRanksBean bean;
        private String keyword;
        private RankBrandConditionHolder holder;

        public RankBrandClickListener(RankBrandConditionAdapter rankBrandConditionAdapter, RankBrandConditionHolder holder, RankBrandConditionBean.Brand4SaleRanksBean bean, String keyword) {
            this.bean = bean;
            this.keyword = keyword;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            onBrandClick(holder, bean, keyword, v);
        }
    }

    /**
     * Ids are turned into strings with String.valueOf before they are passed on. Nothing happens
     * if no listener was set.
     */
    final void onBrandClick(RankBrandConditionHolder holder, RankBrandConditionBean.Brand4SaleRanksBean bean, String keyword, View v) {
        if (null != brandClickListener)
            brandClickListener.onBrandClick(holder.content, String.valueOf(bean.getMasterId()),
                    String.valueOf(bean.getBrandId()), keyword);
    }

    @Override
    public int getItemCount() {
        return brands == null ? 0 : brands.size();
    }

    /**
     * Only swaps the reference and issues no notify.
     */
    public void setBrands(List<RankBrandConditionBean.Brand4SaleRanksBean> brands) {
        this.brands = brands;
    }
    public class RankBrandConditionHolder extends RecyclerView.ViewHolder {

        ImageView logo;
        TextView name;
        View line;
        RelativeLayout content;

        public RankBrandConditionHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.carmodel_iv_brand_icon);
            name = (TextView) itemView.findViewById(R.id.carmodel_tv_brand_name);
            line = itemView.findViewById(R.id.carmodel_view_line);
            content = (RelativeLayout) itemView.findViewById(R.id.carmodel_rl_item_content);
        }
    }

    public void setBrandClickListener(OnBrandClickListener clickListener) {
        this.brandClickListener = clickListener;
    }

    /**
     * A linear scan that returns the first row whose initial matches, ignoring case, e.g. "b"
     * matches "B". It returns -1 when nothing matches, or when the list is null or empty, because
     * getItemCount is then 0.
     */
    public int positionOfInitial(String initial) {
        for (int i = 0; i < getItemCount(); i++) {
            if (initial.equalsIgnoreCase(brands.get(i).getInitial())) {
                return i;
            }
        }
        return -1;
    }

    public interface OnBrandClickListener {
        void onBrandClick(View view, String masterId, String brandId, String brandName);
    }


}
