/*
 * Shows followed users through SuperAdapter, binding each FansAndFollow entry into the row's
 * ItemFollowView with a leading argument of 1.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.FansAndFollow;
import com.ralvadex.personalcenter.view.ItemFollowView;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;

public class MyFollowAdapter extends SuperAdapter<FansAndFollow> {

    public MyFollowAdapter(Context context) {
        super(context, R.layout.personcenter_adapter_follow);
    }

    @Override
    public void convert(SuperViewHolder holderBase, int viewType, int layoutPosition, FansAndFollow item) {
        FansAndFollow followItem = data.get(layoutPosition);
        // The row view is tagged with its entry so code holding only the view can recover the
        // bound item.
        holderBase.itemView.setTag(followItem);
        ItemFollowView followView = (ItemFollowView) holderBase.getView(R.id.fan_layout);
        followView.bindFollowData(1, followItem, layoutPosition);
    }
}
