/*
 * Binds each entry of the adapter's data list to an ItemFansView in the fans item layout, passing
 * the fixed code 1001, a page tag set through setFromPage, the bean and its position.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.DraroNoHaoBean;
import com.ralvadex.personalcenter.view.ItemFansView;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;

public class DraroNoHaoAdapter extends SuperAdapter<DraroNoHaoBean> {

    private String fromPage;

    public DraroNoHaoAdapter(Context context) {
        super(context, R.layout.personcenter_adapter_fans);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, DraroNoHaoBean draroNoHaoBean) {
        // The bean is read from mData by layoutPosition and the bean argument is not used, so the
        // row shows whatever mData holds at that index.
        DraroNoHaoBean bean = mData.get(layoutPosition);
        ((ItemFansView) holder.getView(R.id.fan_layout)).bindDraroNoHaoData(1001, fromPage, bean, layoutPosition);
    }

    /**
     * Only rows bound after this call get the new value, and the tag stays null if this is never
     * called.
     */
    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }
}
