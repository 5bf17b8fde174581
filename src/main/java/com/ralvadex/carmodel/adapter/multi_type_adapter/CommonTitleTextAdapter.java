/*
 * Binds a title row by copying the bean's title field into the layout's text view on each bind,
 * with no click handling.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCommonTitleTextBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

public class CommonTitleTextAdapter extends BaseMultiTypeAdapter<MultiTypeCommonTitleTextBean, BaseWrapperMultiTypeViewHolder> {

    public CommonTitleTextAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_common_rlv_title_view;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeCommonTitleTextBean bean) {
        // A null title leaves the view empty, since TextView shows nothing for null text.
        TextView textView = holder.getView(R.id.text);
        textView.setText(bean.title);
    }
}
