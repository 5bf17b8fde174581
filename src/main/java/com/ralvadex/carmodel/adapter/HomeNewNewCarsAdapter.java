/*
 * Shows car brands in an alphabetic list, with a letter header before each run of brands that
 * share an initial. setBrands builds that list by inserting synthetic header entries whose master
 * id is 0. getItemViewType tells headers from brands by that zero id and picks the title or brand
 * layout. getPositionForInitial finds where a letter's brands start, so the list can jump there.
 * Brand clicks go to an optional BrandClickListener.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.cardao.bean.MasterBrand;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.HomeMasterBrandBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新车型
 */
public class HomeNewNewCarsAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds brands and header entries together; a master id of 0 marks a header row.
     */
    private List<HomeMasterBrandBean> brands = new ArrayList<>();
    int titleViewType = 1;
    int brandViewType = 2;
    private BrandClickListener brandClickListener;

    public HomeNewNewCarsAdapter(Context context, List<HomeMasterBrandBean> brands) {
        inflater = LayoutInflater.from(context);
        this.brands.clear();
        // The constructor copies the list as given and inserts no header rows; only setBrands adds
        // them.
        this.brands.addAll(brands);
        this.context = context;
    }

    public void setBrands(List<HomeMasterBrandBean> brands) {
        this.brands.clear();
        buildListWithHeaders(brands);
    }


    /**
     * Adds a header whenever a brand's initial differs from the previous brand's, so the input
     * must be sorted by initial to get one header per letter. Example: A, A, B gives [header A, A,
     * A, header B, B]; A, B, A gives three headers.
     */
    private void buildListWithHeaders(List<HomeMasterBrandBean> brands) {
        String currentChar = "";
        for (HomeMasterBrandBean brand : brands) {
            if (!currentChar.equals(brand.getInitial())) {
                currentChar = brand.getInitial();
                HomeMasterBrandBean masterBrand = new HomeMasterBrandBean();
                masterBrand.setInitial(brand.getInitial());
                // getItemViewType reads a zero master id as a header row.
                masterBrand.setMasterId(Long.valueOf("0"));
                this.brands.add(masterBrand);
            }
            this.brands.add(brand);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HomeNewNewCarsHolder) holder, position);

    }

    @Override
    public int getItemCount() {
        return brands == null ? 0 : brands.size();
    }

    public HomeNewNewCarsHolder createHolder(ViewGroup parent, int viewType) {
        if (titleViewType == viewType) {
            return new HomeNewNewCarsHolder(inflater.inflate(R.layout.carmodel_home_newcar_title_item, parent, false));
        } else {
            return new HomeNewNewCarsHolder(inflater.inflate(R.layout.carmodel_home_newcar_item, parent, false));
        }
    }

    public void bindHolder(final HomeNewNewCarsHolder holder, int position) {
        final HomeMasterBrandBean brand = brands.get(position);
        int currentViewType = getItemViewType(position);
        if (brand == null) {
            return;
        }
        // Header rows set only the initial text and leave the brand views alone.
        if (titleViewType == currentViewType) {
            holder.initialView.setVisibility(View.VISIBLE);
            holder.initialView.setText(brand.getInitial());
        } else {
            holder.nameView.setText(brand.getMasterName());
            ImageLoader.load(brand.getLogoUrl()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(holder.logoView);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (brandClickListener != null) {
                        brandClickListener.onClick(brand);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Only the first label is shown. Its color string must be one that Color.parseColor
            // accepts, such as #RRGGBB; otherwise the call throws IllegalArgumentException.
            List<HomeMasterBrandBean.LabelsBean> labelList = brand.getLabelList();
            if (labelList != null && !labelList.isEmpty()) {
                HomeMasterBrandBean.LabelsBean label = labelList.get(0);
                if (label == null) {
                    holder.labelView.setVisibility(View.GONE);
                } else {
                    holder.labelView.setVisibility(View.VISIBLE);
                    holder.labelView.setText(label.getContent());
                    holder.labelView.setTextColor(Color.parseColor(label.getColor()));
                    // mutate gives this view its own drawable state, so the stroke and alpha don't
                    // spread to other views that share the same background resource. The
                    // background must be a GradientDrawable for the cast to work.
                    GradientDrawable labelBoard = (GradientDrawable) holder.labelView.getBackground().mutate();
                    labelBoard.setStroke(1, Color.parseColor(label.getColor()));
                    // An alpha of 50 out of 255 fades the whole border drawable.
                    labelBoard.setAlpha(50);
                }
            } else {
                holder.labelView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        long masterId = brands.get(position).getMasterId();
        if (masterId == 0) {
            return titleViewType;
        } else {
            return brandViewType;
        }
    }

    /**
     * Compares the uppercased first character of each entry's initial with the given char as it
     * is, so callers pass an uppercase letter. The first match is that letter's header, since
     * headers come before their brands, and i + 1 is the first brand under it. Example: for
     * [header A, Audi, header B, BMW] and 'B', it returns 3. Returns -1 when no entry matches.
     */
    public int getPositionForInitial(char initial) {
        for (int i = 0; i < brands.size(); i++) {
            MasterBrand brand = brands.get(i);
            if (brand == null) continue;
            String initialStr = brands.get(i).getInitial();
            char firstChar = initialStr.toUpperCase().charAt(0);
            if (firstChar == initial) {
                return i + 1;
            }
        }

        return -1;
    }

    public BrandClickListener getBrandClickListener() {
        return brandClickListener;
    }

    public void setBrandClickListener(BrandClickListener brandClickListener) {
        this.brandClickListener = brandClickListener;
    }

    public interface BrandClickListener {
        /**
         * Receives the bean of the brand row that was clicked.
         */
        void onClick(MasterBrand brand);
    }

    /**
     * One holder class serves both layouts. Views a layout lacks come back null from findViewById,
     * and bindHolder only touches the views used by the branch for that row's type.
     */
    public class HomeNewNewCarsHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView logoView;
        TextView initialView;
        RelativeLayout itemLayout;
        TextView labelView;


        public HomeNewNewCarsHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.carmodel_brand_name);
            logoView = itemView.findViewById(R.id.carmodel_brand_icon);
            initialView = itemView.findViewById(R.id.carmodel_brand_i);
            itemLayout = itemView.findViewById(R.id.carmodel_brand_item);
            labelView = itemView.findViewById(R.id.carmodel_brand_label);
        }
    }

}
