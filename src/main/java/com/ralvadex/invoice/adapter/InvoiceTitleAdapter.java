/*
 * Shows a title row holding a two-tab indicator and passes tab selections to the callback given at
 * construction. On each bind, convert looks up the indicator, sets its titles and colour, selects
 * the first tab, and installs a listener that reports the tab position together with the bean's
 * pos.
 */
package com.ralvadex.invoice.adapter;

import presenter.ItemClickCallback;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;

import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.CommonTitleHeight_70_Mar_20_TextBean;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;

public class InvoiceTitleAdapter extends BaseMultiTypeAdapter<CommonTitleHeight_70_Mar_20_TextBean, BaseWrapperMultiTypeViewHolder> {
    private BpTabIndicator tabIndicator;
    /**
     * May be null, in which case the tab listener drops selections.
     */
    private ItemClickCallback listener;

    public InvoiceTitleAdapter(Context context,ItemClickCallback clickCallback) {
        super(context);
        this.listener = clickCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.invoice_item_invoice_title;

    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull final CommonTitleHeight_70_Mar_20_TextBean titleBean) {
        tabIndicator = (BpTabIndicator) holder.getView(R.id.carmodel_invoice_indicator);
        tabIndicator.setTitles("降价最多", "最新上传");
        tabIndicator.setColors(Color.parseColor("#ffff4b3b"));
        // Runs on every bind, so a rebound row starts again on the first tab.
        tabIndicator.setSelection(0);
        tabIndicator.setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {//降价最多，0   最新上传，1
                if(listener != null && titleBean != null){
                    // Passes the fixed code, the tab position (0 for the first title, 1 for the
                    // second) and the bean's pos; the third argument is always null.
                    listener.onItemClick(20190418,position,null,titleBean.pos);
                }

            }
        });
    }
}
