package com.ralvadex.taoche.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.adapter.TaoCheSelectCarAdapter;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderGuessLikeBean;

/** "Guess you like": labels, three to a row, each opening the list filtered by it. */
public class GuessLikeViewBinder extends BaseMultiTypeAdapter<TaoCheHomeHeaderGuessLikeBean, BaseWrapperMultiTypeViewHolder> {
    public GuessLikeViewBinder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.taoche_view_taoche_home_guess_like;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder viewHolder, @NonNull TaoCheHomeHeaderGuessLikeBean bean) {
        RecyclerView labels = viewHolder.getView(R.id.taoche_guess_like_list);
        if (labels.getAdapter() instanceof TaoCheSelectCarAdapter) {
            ((TaoCheSelectCarAdapter) labels.getAdapter()).updateItems(bean.getGuessLikeList());
        } else {
            labels.setLayoutManager(new GridLayoutManager(getContext(), 3));
            labels.setAdapter(new TaoCheSelectCarAdapter(getContext(), bean.getGuessLikeList()));
        }
    }
}
