/*
 * Lists welfare center tasks with the coin task layout. Binding each row is delegated to a single
 * TaskHolder that is created lazily on first bind. Even with no data, the count is 1, so one row
 * is always laid out. setData swaps the list and reports a range change instead of a full refresh.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.adapter.viewholder.TaskHolder;
import com.ralvadex.personalcenter.model.WelfareCenter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter2;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;

import java.util.List;

public class WelfareCenterAdapter extends SuperAdapter2<WelfareCenter>
{

    /**
     * One TaskHolder is shared by all rows and holds this adapter's context and the adapter
     * itself.
     */
    private TaskHolder taskHolder;

    public WelfareCenterAdapter(Context context, List<WelfareCenter> data)
    {
        super(context, data, R.layout.personcenter_adapter_coin_task);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, WelfareCenter centerItem)
    {
        if (taskHolder == null) taskHolder = new TaskHolder(getContext(), this);
        taskHolder.bindView(holder, centerItem, layoutPosition);
    }

    @Override
    public int getItemCount()
    {
        // A null or empty list still yields one row instead of an empty list.
        if (CollectionUtils.isEmpty(getData())) return 1;
        return super.getItemCount();
    }

    @Override
    public void setData(List<WelfareCenter> data)
    {
        mData = data;
        // Only data.size() rows starting at index 1 are reported changed: for 4 entries that is
        // rows 1 to 4, so row 0 is not notified by this call.
        notifyItemRangeChanged(1, data.size());
    }
}
