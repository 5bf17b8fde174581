package com.ralvadex.taoche.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderFilterBean;

/** The header's filter labels, four to a row; each opens the list filtered by it. */
public class HomeFilterViewBinder extends BaseMultiTypeAdapter<TaoCheHomeHeaderFilterBean, BaseWrapperMultiTypeViewHolder> {
    public HomeFilterViewBinder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.taoche_view_taoche_home_header_filter;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder viewHolder, @NonNull TaoCheHomeHeaderFilterBean bean) {
        RecyclerView labels = viewHolder.getView(R.id.taoche_filter_labels);
        if (labels.getAdapter() instanceof TaoCheSelectCarAdapter) {
            ((TaoCheSelectCarAdapter) labels.getAdapter()).updateItems(bean.getLabelsList());
        } else {
            labels.setLayoutManager(new GridLayoutManager(getContext(), 4));
            labels.setAdapter(new TaoCheSelectCarAdapter(getContext(), bean.getLabelsList()));
        }
    }
}
