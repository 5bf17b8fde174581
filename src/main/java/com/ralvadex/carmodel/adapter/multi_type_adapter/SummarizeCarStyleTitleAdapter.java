/*
 * Binds title rows in the summarized car style list. Each row sets a single text view to the
 * bean's title, passed through StringUtils2.safeString, in the layout named by getLayoutId.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCarStyleTitleBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

public class SummarizeCarStyleTitleAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeCarStyleTitleBean, BaseWrapperMultiTypeViewHolder> {
    public SummarizeCarStyleTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_summarize_car_style_title_view;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder viewHolder, @NonNull MultiTypeSummarizeCarStyleTitleBean carStyleTitleBean) {
        TextView title = (TextView) viewHolder.getView(R.id.carmodel_style_title);
        // The title goes through StringUtils2.safeString before setText instead of being set
        // directly from the bean.
        title.setText(StringUtils2.safeString(carStyleTitleBean.getTitle()));
    }
}
