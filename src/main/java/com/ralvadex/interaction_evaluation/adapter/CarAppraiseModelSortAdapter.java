package com.ralvadex.interaction_evaluation.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.bean.AppraiseCarSortDetail;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;

import java.util.List;

/**
 * The sort-by-model list of a series' appraisals: a model-year title row (yearTitle set) before
 * that year's car models; the chosen model shows in red. Only model rows answer taps.
 */
public class CarAppraiseModelSortAdapter extends CommonRecycleViewAdapter<AppraiseCarSortDetail> {
    private static final int TYPE_YEAR = 1;
    private static final int TYPE_CAR = 2;

    public CarAppraiseModelSortAdapter(Context context, List<AppraiseCarSortDetail> data) {
        super(context, data);
    }

    @Override
    public int getDataItemViewType(int dataPosition) {
        return TextUtils.isEmpty(data.get(dataPosition).yearTitle) ? TYPE_CAR : TYPE_YEAR;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == TYPE_YEAR ? R.layout.interaction_evaluation_appraise_model_sort_title_item
                : R.layout.interaction_evaluation_appraise_model_sort_item;
    }

    @Override
    protected boolean isClickableType(int viewType) {
        return viewType == TYPE_CAR;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int dataPosition, AppraiseCarSortDetail item) {
        TextView name = holder.getView(R.id.interaction_evaluation_car_name);
        if (holder.getItemViewType() == TYPE_YEAR) {
            name.setText(item.yearTitle + "款");
            return;
        }
        name.setText(item.carName);
        name.setTextColor(ContextCompat.getColor(context, item.isSelected
                ? R.color.interaction_evaluation_FE4B3A : R.color.interaction_evaluation_222222));
    }
}
