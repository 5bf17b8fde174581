package com.ralvadex.carmodel.widget.util.rlvItemDecoration;

import android.content.Context;

import com.ralvadex.carmodel.bean.RankBrandConditionBean;

import java.util.List;

/**
 * Sticky letter titles of the brand condition list.
 */
public class RankBrandItemDecoration extends GroupTitleItemDecoration {

    private final List<RankBrandConditionBean.Brand4SaleRanksBean> items;

    public RankBrandItemDecoration(Context context, List<RankBrandConditionBean.Brand4SaleRanksBean> items) {
        super(context);
        this.items = items;
    }

    @Override
    protected String getTitle(int position) {
        if (items == null || position < 0 || position >= items.size() || items.get(position) == null) {
            return null;
        }
        RankBrandConditionBean.Brand4SaleRanksBean item = items.get(position);
        return item.getInitial();
    }
}
