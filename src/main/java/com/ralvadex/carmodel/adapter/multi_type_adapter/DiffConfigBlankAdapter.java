/*
 * Supplies a blank row for a multi-type list. The base adapter inflates the layout this adapter
 * names, and the bean is only a type marker, since the bind step reads nothing from it.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.MultyTypeDiffConfigBlankBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

public class DiffConfigBlankAdapter extends BaseMultiTypeAdapter<MultyTypeDiffConfigBlankBean, BaseWrapperMultiTypeViewHolder> {
    public DiffConfigBlankAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_muity_diff_config_blank_view;
    }

    /**
     * Binding does nothing, so every blank row shows the inflated layout as it is, whatever the
     * bean holds.
     */
    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultyTypeDiffConfigBlankBean bean) {

    }
}
