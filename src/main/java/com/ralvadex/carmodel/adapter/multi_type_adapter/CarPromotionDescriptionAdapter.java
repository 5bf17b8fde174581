/*
 * Fills the promotion description row: the base adapter is given the layout id from getLayoutId,
 * and convert writes the news info's content, passed through StringUtils2.safeString, into the
 * content text view.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarPromotionDescriptionBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

public class CarPromotionDescriptionAdapter extends BaseMultiTypeAdapter<MultiTypeCarPromotionDescriptionBean, BaseWrapperMultiTypeViewHolder> {

    public CarPromotionDescriptionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_car_promotion_description;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeCarPromotionDescriptionBean multiTypeBean) {
        // With no news info bean, the text view is not written, so it keeps whatever text it
        // already held.
        if (multiTypeBean.getNewsInfoBean() != null)
            ((TextView) holder.getView(R.id.carmodel_content)).setText(StringUtils2.safeString(multiTypeBean.getNewsInfoBean().getContent()));
    }
}
