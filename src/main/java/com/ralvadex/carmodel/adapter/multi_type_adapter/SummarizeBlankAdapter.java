/*
 * Renders the fixed blank spacer layout for MultiTypeSummarizeHeignt_84_BlankeBean items.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeHeignt_84_BlankeBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

class SummarizeBlankAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeHeignt_84_BlankeBean, BaseWrapperMultiTypeViewHolder> {

    public SummarizeBlankAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_summarize_height_84_blank_view;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeSummarizeHeignt_84_BlankeBean bean) {

    }
}
