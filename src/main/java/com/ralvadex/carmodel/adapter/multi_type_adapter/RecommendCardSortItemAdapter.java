/*
 * Binds a card holding a horizontal list of recommended cars. Each bind gives the inner list a new
 * horizontal layout manager and a new RecommendCarSortAdapter built from the bean's data.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.DensityUtils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.RecommendCarSortAdapter;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeRecommendCardSortBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.SpaceItemDecoration;

public class RecommendCardSortItemAdapter extends BaseMultiTypeAdapter<MultiTypeRecommendCardSortBean, BaseWrapperMultiTypeViewHolder> {

    public RecommendCardSortItemAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_car_seller_recommend;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeRecommendCardSortBean bean) {
        RecyclerView recommendItemRL = holder.findViewById(R.id.carmodel_recommend_car_list);
        LinearLayoutManager carLinearLayoutManager = new LinearLayoutManager(getContext());
        carLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendItemRL.setLayoutManager(carLinearLayoutManager);
        // A recycled list keeps its decorations, so the spacing is added only once. Adding it on
        // every bind would stack the gaps. The 1 dp and 8 dp values are converted to pixels for
        // the current density.
        if (recommendItemRL.getItemDecorationCount() == 0) {
            recommendItemRL.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 1.0F), 0, DensityUtils.dp2px(getContext(), 8.0F), 0));
        }
        // A fresh inner adapter on each bind replaces whatever the recycled list showed before.
        RecommendCarSortAdapter adapter = new RecommendCarSortAdapter(getContext(), bean.getData());
        recommendItemRL.setAdapter(adapter);
    }
}
