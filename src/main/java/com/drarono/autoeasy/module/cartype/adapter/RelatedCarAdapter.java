/*
 * Shows related cars in a list, each row with a picture, display name and price range. For a new
 * row, getView has a fresh ViewHolder inflate the layout and bind its views, then stores the
 * holder in the view's tag so recycled rows skip that work. Every row is then filled from getItem.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.ycbaselib.datebase.model.RelatedCar;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class RelatedCarAdapter extends BaseListAdapter<RelatedCar> {

    private static final String TAG = "RelatedCarAdapter";

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = viewHolder.createView(parent.getContext());
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.bindData(getItem(position));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.adapter_related_cars_img)
        ImageView mAdapterImg;
        @BindView(R.id.adapter_related_cars_name)
        TextView mAdapterNameText;
        @BindView(R.id.adapter_related_cars_price)
        TextView mAdapterPriceText;

        public View createView(Context context) {
            // Inflating with a null parent means layout attributes on the layout's root element
            // are not applied.
            View view = ResourceUtils.getInflater(context).inflate(R.layout.adapter_related_cars, null);

            ButterKnife.bind(this, view);
            return view;
        }

        /**
         * A null item returns early, so a recycled row keeps whatever it last showed.
         */
        public void bindData(RelatedCar item) {
            if(item == null) {
                return;
            }

            mAdapterNameText.setText(item.getShowName());
            mAdapterPriceText.setText(item.getPriceRange());
            // An empty picture URL skips loading, and the image view is cleared.
            if(!TextUtils.isEmpty(item.getPic())) {
                ImageLoader2.getInstance().displayImage(item.getPic(), mAdapterImg);
            } else {
                mAdapterImg.setImageDrawable(null);
            }
        }
    }
}
