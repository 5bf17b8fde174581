/*
 * Binds year rows in the summarized car style list. The bean's title is passed through
 * StringUtils2.safeString and written into the year text view of the layout named by getLayoutId.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCarStyleYearBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

public class SummarizeCarStyleYearAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeCarStyleYearBean, BaseWrapperMultiTypeViewHolder> {

    public SummarizeCarStyleYearAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_summarize_car_style_year_view;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder viewHolder, @NonNull MultiTypeSummarizeCarStyleYearBean carStyleYearBean) {
        TextView year = (TextView) viewHolder.getView(R.id.carmodel_year);
        // The year text comes from the bean's title field and is passed through safeString before
        // display.
        year.setText(StringUtils2.safeString(carStyleYearBean.getTitle()));
    }
}
