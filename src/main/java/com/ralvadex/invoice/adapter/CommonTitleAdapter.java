/*
 * Renders a single-text title row in a multi-type list: the base adapter inflates the layout named
 * by getLayoutId and calls convert for each bean, which writes the bean's title into the
 * carmodel_title text view.
 */
package com.ralvadex.invoice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.CommonTitleHeight_70_Mar_20_TextBean;

public class CommonTitleAdapter extends BaseMultiTypeAdapter<CommonTitleHeight_70_Mar_20_TextBean, BaseWrapperMultiTypeViewHolder> {
    public CommonTitleAdapter(final Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.invoice_item_common_title_height_70_margin_20;
    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull final CommonTitleHeight_70_Mar_20_TextBean bean) {
        // The layout must hold this id as a TextView, or the cast fails.
        TextView tv = (TextView) holder.getView(R.id.carmodel_title);
        tv.setText(bean.title);
    }
}
