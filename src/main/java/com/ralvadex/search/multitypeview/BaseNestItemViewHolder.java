/*
 * Base holder for rows whose item carries nested items; subclasses supply bindSubItems, which runs
 * only through processNestedItem.
 */
package com.ralvadex.search.multitypeview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.search.bean.BaseNestItemBean;

/**
 * ViewHolder for Item which contain other item.
 */

public abstract class BaseNestItemViewHolder extends RecyclerView.ViewHolder {

    BaseNestItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Null items, and items whose flag is unset, are skipped. After binding, the flag on the bean
     * is cleared, so a later call with the same bean does nothing until the flag is set again.
     */
    void processNestedItem(BaseNestItemBean item) {
        if (item != null && item.isHaveSubclass()) {
            bindSubItems(item);
            item.setHaveSubclass(false);
        }

    }

    protected abstract void bindSubItems(BaseNestItemBean item);
}
