/*
 * Shows fans through SuperAdapter, handing each row's bean and position to the ItemFansView in the
 * row layout with a leading argument of 0.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.FansLDataBean;
import com.ralvadex.personalcenter.view.ItemFansView;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;

public class MyFansAdapter extends SuperAdapter<FansLDataBean.ListBean> {


    public MyFansAdapter(Context context) {
        super(context, R.layout.personcenter_adapter_fans);
    }

    @Override
    public void convert(SuperViewHolder holderBase, int viewType, int layoutPosition, FansLDataBean.ListBean item) {
        // The bean is read from data at layoutPosition rather than taken from the item argument,
        // so the position must index the adapter's data list.
        FansLDataBean.ListBean followItem = data.get(layoutPosition);
        ItemFansView fans_view = (ItemFansView) holderBase.getView(R.id.fan_layout);
        fans_view.bindFansData(0, followItem, layoutPosition);
    }
}
