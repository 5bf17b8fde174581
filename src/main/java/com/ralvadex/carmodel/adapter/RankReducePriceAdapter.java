package com.ralvadex.carmodel.adapter;

import android.content.Context;

import com.ralvadex.carmodel.bean.CarReducePriceSearchBean;

import java.util.List;

/**
 * Rows of the price-cut ranking: the largest cut.
 */
public class RankReducePriceAdapter extends RankValueAdapter<CarReducePriceSearchBean.ListBean> {

    public RankReducePriceAdapter(Context context, List<CarReducePriceSearchBean.ListBean> items) {
        super(context, items, "jiangjiabang");
    }

    @Override
    protected String valueText(CarReducePriceSearchBean.ListBean bean) {
        String value = bean.getReducePrice();
        return value == null || value.length() == 0 ? "" : "最高降" + value + "万";
    }
}
