package com.ralvadex.carmodel.widget.util.rlvItemDecoration;

import android.content.Context;

import com.ralvadex.carmodel.bean.BrandListBean;

import java.util.List;

/**
 * Sticky letter titles of the brand list.
 */
public class TitleItemDecoration extends GroupTitleItemDecoration {

    private final List<BrandListBean> items;

    public TitleItemDecoration(Context context, List<BrandListBean> items) {
        super(context);
        this.items = items;
    }

    @Override
    protected String getTitle(int position) {
        if (items == null || position < 0 || position >= items.size() || items.get(position) == null) {
            return null;
        }
        BrandListBean item = items.get(position);
        return item.initial;
    }
}
