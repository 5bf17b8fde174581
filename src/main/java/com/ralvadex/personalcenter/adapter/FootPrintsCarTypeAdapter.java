/*
 * Binds car series rows from a single layout: logo image, series name and price range, plus a
 * divider line under each row except the last.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.FootPrintsCarTypeInfo;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.root.image.ImageLoader;

public class FootPrintsCarTypeAdapter extends SuperAdapter<FootPrintsCarTypeInfo> {

    public FootPrintsCarTypeAdapter(Context context) {
        super(context, R.layout.personcenter_foot_prints_car_type);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, FootPrintsCarTypeInfo item) {
        ImageView carBrandImage = (ImageView) holder.findView(R.id.carbrandimage);
        TextView  brandName = (TextView) holder.findView(R.id.brandname);
        TextView  brandPrice = (TextView) holder.findView(R.id.brandprice);
        View line = holder.findView(R.id.line);

        ImageLoader.load(item.getImageUrl()).into(carBrandImage);
        brandName.setText(item.getSerialName());
        brandPrice.setText(item.getPriceRange());
        // Compares against the adapter's current data size, so with 4 items position 3 hides the
        // divider and positions 0 to 2 show it; both branches set visibility so the outcome never
        // depends on an earlier bind of this view.
        if (getData().size() - 1 == layoutPosition) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
