package com.ralvadex.carmodel.adapter;

import android.content.Context;

import com.ralvadex.carmodel.bean.CarSafetySearchBean;

import java.util.List;

/**
 * Rows of the safety ranking: the safety score.
 */
public class RankSafetyAdapter extends RankValueAdapter<CarSafetySearchBean.ListBean> {

    public RankSafetyAdapter(Context context, List<CarSafetySearchBean.ListBean> items) {
        super(context, items, "anquanbang");
    }

    @Override
    protected String valueText(CarSafetySearchBean.ListBean bean) {
        String value = bean.getScore();
        return value == null || value.length() == 0 ? "" : "安全评分 " + value;
    }

    /**
     * Empties the shown list before new filters are requested, and redraws.
     */
    public void reset() {
        clear();
    }
}
