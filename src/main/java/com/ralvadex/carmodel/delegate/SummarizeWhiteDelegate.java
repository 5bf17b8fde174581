/*
 * Supplies the white summarize layout for items whose state type is 18. convert binds nothing, so
 * the row shows only what the layout defines, and the stored context is never read.
 */
package com.ralvadex.carmodel.delegate;

import android.content.Context;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.ItemDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;

public class SummarizeWhiteDelegate implements ItemDelegate<IBaseBean> {

    private Context context;

    public SummarizeWhiteDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_white_84_summarize;
    }

    @Override
    public boolean isForViewType(IBaseBean data, int position) {
        // Only the state type is checked, so any bean class reporting 18 gets this layout.
        return data.getStateType() == 18;
    }

    @Override
    public void convert(RecycleViewHolder holder, IBaseBean item, int position) {
    }
}
