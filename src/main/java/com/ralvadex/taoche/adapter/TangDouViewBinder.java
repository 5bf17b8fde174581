package com.ralvadex.taoche.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderResponseBean;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderTangDouBean;
import com.ralvadex.taoche.utils.TaoCheNavigator;
import com.ralvadex.taoche.utils.TextUtil;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

/** The header's entry icons in one row: picture and title, each opening its page. */
public class TangDouViewBinder extends BaseMultiTypeAdapter<TaoCheHomeHeaderTangDouBean, BaseWrapperMultiTypeViewHolder> {
    public TangDouViewBinder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.taoche_view_taoche_home_header_tangdou;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder viewHolder, @NonNull TaoCheHomeHeaderTangDouBean bean) {
        LinearLayout container = viewHolder.getView(R.id.taoche_tangdou_container);
        container.removeAllViews();
        if (bean.getTangDouList() == null) {
            return;
        }
        for (final TaoCheHomeHeaderResponseBean.TangDouListBean entry : bean.getTangDouList()) {
            if (entry == null) {
                continue;
            }
            View item = LayoutInflater.from(getContext()).inflate(R.layout.taoche_view_taoche_tangdou_item, container, false);
            ImageLoader.load(TextUtil.orEmpty(entry.getImageUrl()))
                    .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL)
                    .into((ImageView) item.findViewById(R.id.taoche_tangdou_image));
            ((TextView) item.findViewById(R.id.taoche_tangdou_title)).setText(TextUtil.orEmpty(entry.getTitle()));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaoCheNavigator.openUrl(getContext(), entry.getLinkUrl());
                }
            });
            container.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
