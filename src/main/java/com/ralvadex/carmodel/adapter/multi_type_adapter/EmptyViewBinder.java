package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.CarSelectorSearchEmptyBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

/**
 * The row a search list shows when nothing was found.
 */
public class EmptyViewBinder extends BaseMultiTypeAdapter<CarSelectorSearchEmptyBean, BaseWrapperMultiTypeViewHolder> {

    public EmptyViewBinder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_search_empty;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull CarSelectorSearchEmptyBean item) {
        TextView text = holder.getView(R.id.carmodel_tv_search_empty);
        if (text != null) {
            text.setText("暂无相关车型");
        }
    }
}
