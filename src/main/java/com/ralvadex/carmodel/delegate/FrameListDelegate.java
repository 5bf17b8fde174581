/*
 * Item delegate for the multi-type list that claims items whose state type is 9 and inflates a
 * frame-layout list row. Binding continues only for a BaseInfoListBeen item; it then reads that
 * item's baseInfo list and stops when the list is empty.
 */
package com.ralvadex.carmodel.delegate;

import presenter.CollectionUtils;

import android.content.Context;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.carsimpleparam.BaseInfoBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.BaseInfoListBeen;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.ItemViewDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;

import java.util.List;

public class FrameListDelegate implements ItemViewDelegate<IBaseBean> {

    private Context context;

    public FrameListDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_simple_common_list_view_framelayout;
    }

    @Override
    public boolean isForType(IBaseBean o, int position) {
        // The adapter chooses this delegate by state type alone; position plays no part in the
        // match.
        return o.getStateType() == 9;
    }

    @Override
    public void bindView(RecycleViewHolder holder, IBaseBean o, int position) {
        // The instanceof test is false for null as well, so the cast below is reached only with a
        // BaseInfoListBeen.
        if (o == null || !(o instanceof BaseInfoListBeen)) {
            return;
        }

        FrameLayout frameLl = (FrameLayout) holder.getView(R.id.ll_content);

        BaseInfoListBeen countBean = (BaseInfoListBeen) o;
        List<BaseInfoBeen> list = countBean.baseInfo;

        if (CollectionUtils.isEmpty(list)) {
            return;
        }
    }
}
