/*
 * Puts a bean's title into the title view of the 70-height title layout; only the layout and the
 * bean type differ from the 50-height version.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCommonTitleHeight70TextBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

public class CommonTitleHeight70Adapter extends BaseMultiTypeAdapter<MultiTypeCommonTitleHeight70TextBean, BaseWrapperMultiTypeViewHolder> {

    public CommonTitleHeight70Adapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_common_title_height_70;
    }

    /**
     * Reads the public title field directly rather than through a getter.
     */
    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeCommonTitleHeight70TextBean bean) {
        ((TextView) holder.getView(R.id.carmodel_title)).setText(bean.title);
    }
}
