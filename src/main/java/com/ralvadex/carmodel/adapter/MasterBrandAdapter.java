/*
 * Shows master brands as rows with a circular logo and name in a RecyclerView, and acts as a
 * SectionIndexer keyed on each brand's initial letter so a letter index can jump to the first
 * matching row. Clicks report the row position to the listener given to the constructor, and
 * setBrands swaps the list and refreshes all rows.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.database.ThreeLevelMasterBrandBean;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class MasterBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
    private List<ThreeLevelMasterBrandBean> brands = null;

    private Context context;
    private OnBrandClickListener brandClickListener;

    /*
     * 自定义接口,用于回调条目点击事件
     */
    public interface OnBrandClickListener {
        void onItemClick(int pos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createBrandViewHolder always returns this ViewHolder type.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBrandViewHolder(parent, viewType);
    }

    public MasterBrandAdapter(Context context, List<ThreeLevelMasterBrandBean> list, OnBrandClickListener onBrandClickListener) {
        this.context = context;
        this.brands = list;
        brandClickListener = onBrandClickListener;
    }

    public void setBrands(List<ThreeLevelMasterBrandBean> brands) {
        this.brands = brands;
        notifyDataSetChanged();
    }

    public int getBrandCount() {
        return brands.size();
    }

    public Object getBrand(int position) {
        return brands.get(position);
    }

    public ViewHolder createBrandViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.carmodel_item_sort_az, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The listener gets the position captured at bind time and is skipped when no listener was
     * given.
     */
    public void bindViewHolder(ViewHolder holder, final int position) {
        holder.titleText.setText(brands.get(position).getMasterName());
        ImageLoader.load(brands.get(position).getLogoUrl()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).setCircleCrop(true).into(holder.icon);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (brandClickListener != null) {
                    brandClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first character of the initial as its char code, without upper-casing, so
        // initial "B" gives 66.
        return brands.get(position).getInitial().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans in order for the first brand whose upper-cased initial starts with the section
        // char, so section 66 matches an initial of "B" or "b". Returns -1 when no brand matches.
        for (int i = 0; i < getBrandCount(); i++) {
            String initial = brands.get(i).getInitial().toUpperCase();
            char firstChar = initial.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they change whenever the list changes.
        return position;
    }

    /**
     * Takes the first character after trimming and upper-cases it, using "#" when it is not A to
     * Z; " abc" gives "A" and "9x" gives "#".
     */
    private String getInitialLetter(String brand) {
        String letter = brand.trim().substring(0, 1).toUpperCase();
        if (!letter.matches("[A-Z]")) {
            letter = "#";
        }
        return letter;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView icon;
        TextView titleText;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.list_item);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            titleText = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
