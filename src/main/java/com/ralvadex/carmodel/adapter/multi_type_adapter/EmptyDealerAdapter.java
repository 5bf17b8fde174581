/*
 * Renders the empty-state row of a dealer list from a MultiTypeEmptyDealerBean. The bean's type
 * decides whether the choose-city control is shown; when it is shown, tapping it reports to the
 * ItemClickCallback passed to the constructor.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeEmptyDealerBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 空数据
 */
public class EmptyDealerAdapter extends BaseMultiTypeAdapter<MultiTypeEmptyDealerBean, BaseWrapperMultiTypeViewHolder> {

    private ItemClickCallback listener;

    public EmptyDealerAdapter(Context context, ItemClickCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_empty_dealer;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeEmptyDealerBean bean) {

        // Type 1 hides the control; every other type value shows it and binds its click handler
        // again.
        if (bean.type == 1) {
            holder.getView(R.id.carmodel_choose_city).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.carmodel_choose_city).setVisibility(View.VISIBLE);
            holder.getView(R.id.carmodel_choose_city).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (EmptyDealerAdapter.this.listener != null) {
                        // Reports the fixed code 1022 with the bean, the tapped view and the
                        // holder's position. getPosition is read at click time rather than at bind
                        // time. A null listener makes the tap do nothing.
                        EmptyDealerAdapter.this.listener.onItemClick(1022, bean, v, getPosition(holder));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
