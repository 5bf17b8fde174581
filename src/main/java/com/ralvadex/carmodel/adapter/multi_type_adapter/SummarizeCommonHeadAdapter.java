/*
 * Binds a section header row. It puts the bean's title, passed through StringUtils2.safeString,
 * into the carmodel_title text view.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import com.ralvadex.libcommon.tools.StringUtils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCommonHeadBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import presenter.StringUtils2;

class SummarizeCommonHeadAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeCommonHeadBean, BaseWrapperMultiTypeViewHolder> {
    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_summarize_common_head_view;
    }

    public SummarizeCommonHeadAdapter(Context context) {
        super(context);
    }

    /**
     * Sets only the title text; header rows get no click handling.
     */
    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder baseWrapperMultiTypeViewHolder, @NonNull MultiTypeSummarizeCommonHeadBean multiTypeSummarizeCommonHeadBean) {
        ((TextView) baseWrapperMultiTypeViewHolder.getView(R.id.carmodel_title)).setText(StringUtils2.safeString(multiTypeSummarizeCommonHeadBean.getTitle()));
    }
}
