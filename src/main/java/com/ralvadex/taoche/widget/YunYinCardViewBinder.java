package com.ralvadex.taoche.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderResponseBean;
import com.ralvadex.taoche.bean.TaoCheHomeYunYinCardBean;
import com.ralvadex.taoche.utils.TaoCheNavigator;
import com.ralvadex.taoche.utils.TextUtil;
import com.drarono.root.image.ImageLoader;

/** The operation cards side by side: pictures that open their pages. */
public class YunYinCardViewBinder extends BaseMultiTypeAdapter<TaoCheHomeYunYinCardBean, BaseWrapperMultiTypeViewHolder> {
    public YunYinCardViewBinder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.taoche_view_taoche_home_yunyin_card;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder viewHolder, @NonNull TaoCheHomeYunYinCardBean bean) {
        LinearLayout container = viewHolder.getView(R.id.taoche_yunyin_container);
        container.removeAllViews();
        if (bean.getCards() == null) {
            return;
        }
        int height = DensityUtils2.dp2px(70.0F);
        for (final TaoCheHomeHeaderResponseBean.TangDouListBean card : bean.getCards()) {
            if (card == null) {
                continue;
            }
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.load(TextUtil.orEmpty(card.getImageUrl())).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaoCheNavigator.openUrl(getContext(), card.getLinkUrl());
                }
            });
            container.addView(image, new LinearLayout.LayoutParams(0, height, 1));
        }
    }
}
