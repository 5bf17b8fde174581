/*
 * Renders a favourable-conditions row from the FavourableConditionBean wrapped in a
 * MultiTypeFavourableConditionBean. Three sections are handled the same way: a label and its
 * content are shown only when the bean has data for that section, filled with tags or text, and
 * both are hidden otherwise.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.CollectionUtils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.FavourableConditionTagAdapter;
import com.ralvadex.carmodel.bean.FavourableConditionBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeFavourableConditionBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.widget.flowlayout.TagFlowLayout;
import com.ralvadex.libcommon.tools.ResourceUtils;

public class FavourableConditionAdapter extends BaseMultiTypeAdapter<MultiTypeFavourableConditionBean, BaseWrapperMultiTypeViewHolder> {

    private ItemClickCallback listener;

    public FavourableConditionAdapter(Context context, ItemClickCallback listener) {

        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_favourable_condition_item;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeFavourableConditionBean bean) {
        // getFavorable must not return null, since its fields are read directly below.
        FavourableConditionBean favorable = bean.getFavorable();
        TextView consume = holder.getView(R.id.tv_consume);
        TagFlowLayout consumeTag = holder.getView(R.id.flow_consume);

        // Consumption items become tags in the carmodel_c_FE4B3A color. Both branches set
        // visibility, so a holder bound again never keeps the previous bean's section state.
        if (!CollectionUtils.isEmpty(favorable.collocationConsumption)) {
            // A new FavourableConditionTagAdapter is built from the list on each bind.
            consumeTag.setAdapter(new FavourableConditionTagAdapter(favorable.collocationConsumption, ResourceUtils.getColor(R.color.carmodel_c_FE4B3A)));
            consume.setVisibility(View.VISIBLE);
            consumeTag.setVisibility(View.VISIBLE);
        } else {
            consume.setVisibility(View.GONE);
            consumeTag.setVisibility(View.GONE);
        }


        //优惠配置
        TextView preference = holder.getView(R.id.tv_preference);
        TagFlowLayout preferenceTag = holder.getView(R.id.flow_preference);

        // Same pattern as the consumption section, with tags in the carmodel_c_646464 color.
        if (!CollectionUtils.isEmpty(favorable.preferentialPremises)) {
            preferenceTag.setAdapter(new FavourableConditionTagAdapter(favorable.preferentialPremises, ResourceUtils.getColor(R.color.carmodel_c_646464)));
            preference.setVisibility(View.VISIBLE);
            preferenceTag.setVisibility(View.VISIBLE);
        } else {
            preference.setVisibility(View.GONE);
            preferenceTag.setVisibility(View.GONE);
        }

        //其它优惠

        TextView other = holder.getView(R.id.tv_ohter);
        TextView otherContent = holder.getView(R.id.tv_other_content);

        // This section uses plain text rather than tags; an empty or null otherFavor hides both
        // the label and the content view.
        if (!TextUtils.isEmpty(favorable.otherFavor)) {
            otherContent.setText(favorable.otherFavor);
            other.setVisibility(View.VISIBLE);
            otherContent.setVisibility(View.VISIBLE);
        } else {
            other.setVisibility(View.GONE);
            otherContent.setVisibility(View.GONE);
        }

    }
}
