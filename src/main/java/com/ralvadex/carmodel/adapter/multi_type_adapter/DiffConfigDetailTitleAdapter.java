/*
 * Binds a section title row by writing the bean's categoryName into the title TextView of its
 * layout. There is no click handling and no null guard on the item.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultyTypeDiffConfigDetailTitleBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

public class DiffConfigDetailTitleAdapter extends BaseMultiTypeAdapter<MultyTypeDiffConfigDetailTitleBean, BaseWrapperMultiTypeViewHolder> {
    public DiffConfigDetailTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_muity_diff_config_detail_title_view;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultyTypeDiffConfigDetailTitleBean item) {
       ((TextView)holder.getView(R.id.carmodel_title)).setText(item.categoryName);
    }
}
