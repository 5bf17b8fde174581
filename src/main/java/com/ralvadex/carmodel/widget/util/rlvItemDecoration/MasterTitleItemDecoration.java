package com.ralvadex.carmodel.widget.util.rlvItemDecoration;

import android.content.Context;

import com.ralvadex.carmodel.bean.database.ThreeLevelMasterBrandBean;

import java.util.List;

/**
 * Sticky letter titles of the master brand list.
 */
public class MasterTitleItemDecoration extends GroupTitleItemDecoration {

    private final List<ThreeLevelMasterBrandBean> items;

    public MasterTitleItemDecoration(Context context, List<ThreeLevelMasterBrandBean> items) {
        super(context);
        this.items = items;
    }

    @Override
    protected String getTitle(int position) {
        if (items == null || position < 0 || position >= items.size() || items.get(position) == null) {
            return null;
        }
        ThreeLevelMasterBrandBean item = items.get(position);
        return item.getInitial();
    }
}
