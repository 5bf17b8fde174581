package com.ralvadex.taoche.widget;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheDividerBean;

/** A grey gap between two groups of the home list. */
public class DividerViewBinder extends BaseMultiTypeAdapter<TaoCheDividerBean, BaseWrapperMultiTypeViewHolder> {
    public DividerViewBinder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.taoche_view_taoche_home_divider;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder viewHolder, @NonNull TaoCheDividerBean bean) {
    }
}
