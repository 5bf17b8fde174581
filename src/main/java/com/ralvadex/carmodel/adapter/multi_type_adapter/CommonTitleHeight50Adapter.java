/*
 * Binds a single title text into the 50-height title layout; the adapter holds no state of its
 * own, and convert only copies the bean's title into the title view.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCommonTitleHeight50TextBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

/**
 * Pairs with CommonTitleHeight70Adapter, which fills the same view id from its own bean's title
 * field.
 */
public class CommonTitleHeight50Adapter extends BaseMultiTypeAdapter<MultiTypeCommonTitleHeight50TextBean, BaseWrapperMultiTypeViewHolder> {

    public CommonTitleHeight50Adapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_common_title_height_50;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeCommonTitleHeight50TextBean bean) {
        ((TextView) holder.getView(R.id.carmodel_title)).setText(bean.getTitle());
    }
}
