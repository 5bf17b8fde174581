/*
 * Shows an alphabetical list of import brands. A row shows its group initial as a header only when
 * the bean's showInitial flag is set. A row click first records a tracking event and then hands
 * the brand to the registered listener. getPositionForLetter maps a letter to a position derived
 * from the first brand whose group starts with it. setBrands only swaps the list, and getItemCount
 * reads the list without a null check, so the list must be non-null.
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
import com.ralvadex.carmodel.bean.ImportBrandBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class ImportBrandListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ImportBrandBean> brands;
    /**
     * Built once from the constructor's context and reused by createHolder for every row.
     */
    private LayoutInflater inflater;
    private OnBrandClickListener clickListener;


    public ImportBrandListAdapter(Context context, List<ImportBrandBean> brands) {
        this.inflater = LayoutInflater.from(context);
        this.brands = brands;
        this.context = context;
    }

    /**
     * Swaps only the reference, so the caller must notify the adapter before rows redraw.
     */
    public void setBrands(List<ImportBrandBean> brands){
        this.brands = brands;
    }

    public HomeNewNewCarsHolder createHolder(ViewGroup parent, int viewType) {
        return new HomeNewNewCarsHolder(inflater.inflate(R.layout.carmodel_home_import_item, parent, false));
    }

    public void bindHolder(final HomeNewNewCarsHolder holder, final int position) {
        // The initial is hidden before any other step, so a recycled holder never keeps a header
        // from a previous brand. This also covers null entries.
        holder.initialView.setVisibility(View.GONE);
        final ImportBrandBean brand = brands.get(position);
        // A null entry leaves the name, logo and listener from the holder's previous use.
        if (brand == null) return;
        holder.nameView.setText(brand.getBrandName());
        ImageLoader.load(brand.getLogoUrl())
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL)
                .into(holder.iconView);

        if (brand.showInitial) {
            holder.initialView.setVisibility(View.VISIBLE);
            // A brand flagged for a header but with a null group shows an empty initial.
            holder.initialView.setText(brand.group == null ? "" : brand.group);
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Tracking happens only when a listener is set. It runs before the callback and
                // uses an empty source tag with the 1-based position.
                if (clickListener != null){
                    EventTracker.track(brand.getBrandId(),position+1,"","brand");
                    clickListener.onClick(brand);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Has no null guard, unlike the other adapters here, so brands must never be null when the
        // list lays out.
        return brands.size();
    }

    // 由指定的字母得到在分组中的位置
    public int getPositionForLetter(char letter) {
        // Returns the first match. Entries with a null group are skipped; any other group must be
        // non-empty, because charAt(0) is read.
        for (int i = 0; i < brands.size(); i++) {
            // Null entries and entries without a group are skipped, but they still count toward
            // the index.
            if (brands.get(i) == null || brands.get(i).group == null) {
                continue;
            }
            // Only the first character of the upper-cased group is compared. The argument
            // therefore has to be upper case, and a group starting with b matches B.
            if (brands.get(i).group.toUpperCase().charAt(0) == letter) {
                // Returns one more than the list index, so a match at index 0 yields 1 and a match
                // at index 3 yields 4.
                return i + 1;
            }
        }
        return -1;
    }

    public OnBrandClickListener getOnBrandClickListener() {
        return clickListener;
    }

    public void setOnBrandClickListener(OnBrandClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnBrandClickListener {
        void onClick(ImportBrandBean brand);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HomeNewNewCarsHolder) holder,position);
    }


    /**
     * Caches the name, logo, initial header and clickable row views of one brand row.
     */
    public class HomeNewNewCarsHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        TextView nameView;
        ImageView iconView;
        TextView initialView;

        public HomeNewNewCarsHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.carmodel_brand_name);
            iconView = (ImageView) itemView.findViewById(R.id.carmodel_brand_icon);
            initialView = (TextView) itemView.findViewById(R.id.carmodel_brand_i);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.carmodel_brand_item);
        }
    }
}
