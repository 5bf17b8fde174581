/*
 * Binds a grid of import brands, each with a name, a logo and position-dependent padding. Nothing
 * is shown until setBrands supplies a list, which also redraws all rows. A null list counts as
 * zero items. A tap goes through onBrandClicked, which opens ImportSerialListActivity for the
 * brand and records a tracking event.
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
import com.ralvadex.carmodel.bean.ImportBrandBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.ImportSerialListActivity;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class ImportBrandAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ImportBrandBean> brands;

    public ImportBrandAdapter(Context context){
        this.context = context;
    }

    public void setBrands(List<ImportBrandBean> brands){
        this.brands = brands;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_* attributes on the item's root in XML are not
        // applied by the inflater.
        return new BrandHolder(LayoutInflater.from(context)
                .inflate(R.layout.carmodel_home_header_import_brand_item,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ImportBrandBean brand = brands.get(position);
        // A null entry returns before anything is bound, so the holder keeps whatever text, logo,
        // padding and listener it had from earlier.
        if (brand == null) return;
        BrandHolder holder = (BrandHolder) viewHolder;
        holder.nameView.setText(brand.getBrandName());
        // When the logo is missing or still loading, the light small default image type is used.
        ImageLoader.load(brand.getLogoUrl())
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL)
                .into(holder.iconView);
        // Positions 0 to 4 get y20 top and y10 bottom padding, and later positions get the
        // reverse. For example, position 2 gets y20 above and y10 below, while position 7 gets y10
        // above and y20 below.
        if (position < 5){
            holder.itemLayout.setPadding(0,(int)context.getResources().getDimension(R.dimen.y20),0,(int)context.getResources().getDimension(R.dimen.y10));
        } else{
            holder.itemLayout.setPadding(0,(int)context.getResources().getDimension(R.dimen.y10),0,(int)context.getResources().getDimension(R.dimen.y20));
        }
        holder.itemLayout.setOnClickListener(view -> onBrandClicked(brand, position, view));
    }

    /**
     * Starts the serial list for this brand's id and name, then tracks the click with a 1-based
     * position. For example, position 0 is reported as 1.
     */
    final void onBrandClicked(ImportBrandBean brand,int position,View view) {
        String brandId = brand.getBrandId();
        String brandName = brand.getBrandName();
        context.startActivity(ImportSerialListActivity.newIntent(context,brandId,brandName));
        EventTracker.track(brandId,position+1,"remenpinpai","brand");
    }

    @Override
    public int getItemCount() {
        return brands == null ? 0 : brands.size();
    }

    /**
     * Caches the name, logo and clickable item views found in the inflated layout.
     */
    class BrandHolder extends RecyclerView.ViewHolder{

        private TextView nameView;
        private ImageView iconView;
        private LinearLayout itemLayout;

        public BrandHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_grideview_item);
            iconView = (ImageView) itemView.findViewById(R.id.iv_image);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.carmodel_brand_item);
        }
    }

}
