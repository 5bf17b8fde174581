/*
 * Renders a style-tag title row whose bound item is a plain String, placed into the title view of
 * the layout from getLayoutId.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

/**
 * 风格标签的title
 */
public class StyleTitleAdapter extends BaseMultiTypeAdapter<String, BaseWrapperMultiTypeViewHolder> {
    public StyleTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_summarize_car_style_title_view;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull String item) {
        TextView title = holder.getView(R.id.carmodel_style_title);
        // The item passes through nullToEmpty, and setting the text on each bind replaces whatever
        // a reused holder showed before.
        title.setText(StringUtils.nullToEmpty(item));
    }
}
