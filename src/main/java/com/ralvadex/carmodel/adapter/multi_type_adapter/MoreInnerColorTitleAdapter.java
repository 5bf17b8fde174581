/*
 * Binds inner color title rows with the same layout as MoreColorTitleAdapter. It sets the bean's
 * text and attaches an ImageMoreClickListener built from this adapter and the bean. onTitleClicked
 * runs the bean's title callback at most once.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.MultiTypeImageMoreInnerColorTitleBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

public class MoreInnerColorTitleAdapter extends BaseMultiTypeAdapter<MultiTypeImageMoreInnerColorTitleBean, BaseWrapperMultiTypeViewHolder> {
    /**
     * The flag covers the whole adapter, not one row. Once it is set, onTitleClicked does nothing
     * for any bean this adapter shows.
     */
    private boolean clicked;

    public MoreInnerColorTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_image_color_more_title;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull final MultiTypeImageMoreInnerColorTitleBean brandListBean) {
        TextView titleView = (TextView) holder.getView(R.id.carmodel_tv_color_title);
        titleView.setText(brandListBean.getText());

        holder.itemView.setOnClickListener(new ImageMoreClickListener(this, brandListBean));
    }

    // The title callback fires only on the first click
    final void onTitleClicked(MultiTypeImageMoreInnerColorTitleBean brandListBean, View view) {
        if (!clicked) {
            brandListBean.getmOnTitleClickListener().onClick();
            clicked = true;
        }
    }
}
