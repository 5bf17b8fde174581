/*
 * Item provider for used-car rows in search results. Each row's root view is a TaoCheCarItemView
 * that receives the bean directly. A tap on the row tracks the click with the stored keyword and
 * source and the 1-based row position, then opens trade detail using fields of the bean passed to
 * the callback.
 */
package com.ralvadex.search.multitypeview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvadex.search.R;
import com.ralvadex.search.finals.DTypeEnum;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;
import com.drarono.viewmodel.usedcar.view.TaoCheCarItemView;

public class UsedCarAdapter extends BaseItemProvider<TaoCheUsedCarListBean, BaseWrapperMultiTypeViewHolder> {
    private String keyword;
    private String source;

    public UsedCarAdapter(Context context) {
        super(context);
    }

    /**
     * Until this is called, keyword and source are null in the tracking call.
     */
    public void setSearchParams(String keyword, String source) {
        this.keyword = keyword;
        this.source = source;
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_item_used_car;
    }

    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder viewHolder, @NonNull TaoCheUsedCarListBean item) {
        // The search_item_used_car layout must inflate to a TaoCheCarItemView root, or this cast
        // throws.
        TaoCheCarItemView taoCheCarItemView = (TaoCheCarItemView) viewHolder.itemView;
        // The divider flag is turned off on the bean itself before setData, so the view reads it
        // already disabled.
        item.setShowBottomDivider(false);
        taoCheCarItemView.setData(item);
        taoCheCarItemView.setOnItemClickListener((view, taoCheUsedCarListBean) -> {
            // The position is read when the click happens, so it reflects the row's current layout
            // position, plus 1.
            com.ralvadex.search.utils.SearchEventTracker.trackSearchCard("search", source, keyword, taoCheUsedCarListBean.uCarId, DTypeEnum.SECOND.getValue(), viewHolder.getLayoutPosition() + 1, "search");
            com.ralvadex.search.utils.SearchRouter.openTradeDetail((Activity) getContext(), taoCheUsedCarListBean.uCarId, taoCheUsedCarListBean.carName, taoCheUsedCarListBean.displayPrice, taoCheUsedCarListBean.financialPrice, taoCheUsedCarListBean.source);
        });
    }
}
