/*
 * Binds the more-colors title row by setting the bean's text and attaching a
 * MoreColorTitleClickListener. That listener routes clicks to onTitleClicked, which runs the
 * bean's own title callback.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.MultiTypeImageMoreColorTitleBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

public class MoreColorTitleAdapter extends BaseMultiTypeAdapter<MultiTypeImageMoreColorTitleBean, BaseWrapperMultiTypeViewHolder> {

    /**
     * One flag covers the whole adapter. After the first title click on any row, later clicks on
     * every row are ignored for the adapter's lifetime, since nothing resets the flag.
     */
    private boolean clicked;

    public MoreColorTitleAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_image_color_more_title;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull final MultiTypeImageMoreColorTitleBean brandListBean) {
        TextView titleView = (TextView) holder.getView(R.id.carmodel_tv_color_title);
        titleView.setText(brandListBean.getText());

        holder.itemView.setOnClickListener(new MoreColorTitleClickListener(this, brandListBean));
    }

    // The title callback fires only on the first click
    final void onTitleClicked(MultiTypeImageMoreColorTitleBean brandListBean, View view) {
        if (!clicked) {
            brandListBean.getmOnTitleClickListener().onClick();
            clicked = true;
        }
    }
}
