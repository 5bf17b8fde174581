/*
 * Binds plain String items to a color section title row by setting each string as the text of the
 * title view.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

public class ColorTitleAdapter extends BaseMultiTypeAdapter<String, BaseWrapperMultiTypeViewHolder> {



    public ColorTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_image_color_title_item;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull String brandListBean) {
        TextView titleView = (TextView) holder.getView(R.id.carmodel_tv_color_title);
        // The parameter is only the title string, whatever its name.
        titleView.setText(brandListBean);
    }
}
