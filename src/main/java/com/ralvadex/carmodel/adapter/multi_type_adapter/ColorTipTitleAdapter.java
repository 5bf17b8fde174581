/*
 * Renders one title row of a multi-type list from a MultiTypeImageColorTipTitleBean: getLayoutId
 * supplies the row layout and convert fills it, copying the bean's text into the single title
 * view, with no other state kept.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.MultiTypeImageColorTipTitleBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

public class ColorTipTitleAdapter extends BaseMultiTypeAdapter<MultiTypeImageColorTipTitleBean, BaseWrapperMultiTypeViewHolder> {
    public ColorTipTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_image_color_more_tip_title;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeImageColorTipTitleBean bean) {

        // The text is set on every bind, so a reused holder never keeps an old title.
        TextView textView = holder.getView(R.id.carmodel_tv_color_title);
        textView.setText(bean.getText());
    }
}
