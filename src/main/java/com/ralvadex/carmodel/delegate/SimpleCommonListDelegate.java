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
import com.drarono.library.ylog.YLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds state type 9 rows, splitting baseInfo into ParamGroupView groups of up to four entries.
 */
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
        // Cleared before the empty check, so a recycled holder shows no groups for an empty list.
        mLlContent.removeAllViews();

        BaseInfoListBeen countBean = (BaseInfoListBeen) o;
        List<BaseInfoBeen> list = countBean.baseInfo;

        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        //根据每四个数据分组
        int itemNum = (int) Math.ceil(list.size() / 4.0);
        YLog.d((Object) ("df:itemNum:" + itemNum));
        // itemNum is size / 4 rounded up: 4 entries give 1, 5 give 2, 10 give 3. More than 12
        // entries add one group per four entries.
        if (1 == itemNum) {
            ParamGroupView view = new ParamGroupView(context, list);
            mLlContent.addView(view);
        }
        // Entries 0 to 3 form the first group; the remaining 1 to 4 entries form the second.
        if (2 == itemNum) {
            ParamGroupView view1 = new ParamGroupView(context, list.get(0),list.get(1),list.get(2),list.get(3));
            mLlContent.addView(view1);

            List<BaseInfoBeen> infoList = new ArrayList<>();
            for (int j = 4; j < list.size(); j++) {
                infoList.add(list.get(j));
            }
            ParamGroupView view2 = new ParamGroupView(context, infoList);
            mLlContent.addView(view2);
        }
        // Two full groups of 0 to 3 and 4 to 7, then entries from index 8 onward.
        if (3 == itemNum) {
            ParamGroupView view1 = new ParamGroupView(context, list.get(0),list.get(1),list.get(2),list.get(3));
            mLlContent.addView(view1);
            ParamGroupView view2 = new ParamGroupView(context, list.get(4),list.get(5),list.get(6),list.get(7));
            mLlContent.addView(view2);

            List<BaseInfoBeen> infoList = new ArrayList<>();
            for (int j = 8; j < list.size(); j++) {
                infoList.add(list.get(j));
            }
            ParamGroupView view3 = new ParamGroupView(context, infoList);
            mLlContent.addView(view3);
        }
        if (itemNum > 3) {
            for (int i = 0; i < list.size(); i += 4) {
                List<BaseInfoBeen> infoList = new ArrayList<>(list.subList(i, Math.min(i + 4, list.size())));
                mLlContent.addView(new ParamGroupView(context, infoList));
            }
        }
    }
}
