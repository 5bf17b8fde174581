/*
 * For items of state type 9, fills the row's LinearLayout with one ParamGroupView per chunk of up
 * to four baseInfo entries. Old children are cleared first.
 */
package com.ralvadex.carmodel.delegate;

import presenter.CollectionUtils;

import android.content.Context;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.carsimpleparam.BaseInfoBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.BaseInfoListBeen;
import com.ralvadex.carmodel.widget.ParamGroupView;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.ItemViewDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;

import java.util.List;

public class SimpleCommonListDelegate implements ItemViewDelegate<IBaseBean> {

    private Context context;

    public SimpleCommonListDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_simple_common_list_view;
    }

    @Override
    public boolean isForType(IBaseBean o, int position) {
        return o.getStateType() == 9;
    }

    @Override
    public void bindView(RecycleViewHolder holder, IBaseBean o, int position) {
        if (o == null || !(o instanceof BaseInfoListBeen)) {
            return;
        }

        LinearLayout mLlContent = (LinearLayout) holder.getView(R.id.ll_content);
        // The clear happens before the empty-list check, so a row whose item has no entries ends
        // up blank instead of keeping groups from the item it last showed.
        mLlContent.removeAllViews();

        BaseInfoListBeen countBean = (BaseInfoListBeen) o;
        List<BaseInfoBeen> list = countBean.baseInfo;

        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        //根据每四个数据分组
        // One group per four entries: 4 entries give 1 group, 5 give 2 (the second holds the
        // remaining 1 to 4 entries), 10 give 3.
        for (int i = 0; i < list.size(); i += 4) {
            // Math.min keeps the last slice inside the list; e.g. i = 8 with 10 entries gives
            // subList(8, 10). Each subList is a view backed by baseInfo, not a copy.
            mLlContent.addView(new ParamGroupView(context, list.subList(i, Math.min(i + 4, list.size()))));
        }
    }
}
