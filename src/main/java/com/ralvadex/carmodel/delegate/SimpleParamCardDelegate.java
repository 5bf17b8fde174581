/*
 * For items of state type 1, lays out up to four baseInfo entries as two SimpleCardItemView cards
 * placed side by side in the row's LinearLayout.
 */
package com.ralvadex.carmodel.delegate;

import presenter.CollectionUtils;

import android.content.Context;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.carsimpleparam.BaseInfoBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.BaseInfoListBeen;
import com.ralvadex.carmodel.widget.SimpleCardItemView;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.ItemViewDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;

import java.util.List;

public class SimpleParamCardDelegate implements ItemViewDelegate<IBaseBean> {

    private Context context;

    public SimpleParamCardDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_simple_param_card_view;
    }

    @Override
    public boolean isForType(IBaseBean o, int position) {
        return o.getStateType() == 1;
    }

    @Override
    public void bindView(RecycleViewHolder holder, IBaseBean o, int position) {
        if (o == null || !(o instanceof BaseInfoListBeen)) {
            return;
        }

        BaseInfoListBeen listBeen = (BaseInfoListBeen) o;
        List<BaseInfoBeen> list = listBeen.baseInfo;

        // Only empty lists are rejected.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }



        // Entries 0 and 1 fill the left card, entries 2 and 3 the right; a missing entry leaves its
        // cell empty.
        SimpleCardItemView itemLeft = new SimpleCardItemView(context, list.get(0), list.size() > 1 ? list.get(1) : null);
        // list.get(0) needs no guard because the empty check above has returned; only indexes 1 to
        // 3 are size-checked. Entries past the fourth are not shown; e.g. six entries still give
        // two cards holding entries 0 to 3.
        SimpleCardItemView itemRight = new SimpleCardItemView(context, list.size() > 2 ? list.get(2) : null, list.size() > 3 ? list.get(3) : null);

        LinearLayout mGridLayout = (LinearLayout) holder.getView(R.id.ll_card);
        // Old cards are removed before the new pair is added, so a bound row holds exactly two
        // children; the early returns above leave whatever cards were already there.
        mGridLayout.removeAllViews();
        mGridLayout.addView(itemLeft);
        mGridLayout.addView(itemRight);
    }
}
