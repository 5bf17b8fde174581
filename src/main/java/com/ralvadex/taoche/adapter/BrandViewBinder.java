package com.ralvadex.taoche.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheBrandBean;
import com.ralvadex.taoche.utils.TextUtil;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

/** One master brand of the brand list: logo and name; a tap goes to the listener as 1043. */
public class BrandViewBinder extends BaseMultiTypeAdapter<TaoCheBrandBean, BaseWrapperMultiTypeViewHolder> {
    private final BrandItemClickListener listener;

    public BrandViewBinder(Context context, BrandItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.taoche_view_taoche_brand_item;
    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder viewHolder, @NonNull final TaoCheBrandBean bean) {
        final ImageView logo = viewHolder.getView(R.id.taoche_brand_logo);
        ImageLoader.load(TextUtil.orEmpty(bean.getLogoUrl()))
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL)
                .into(logo);
        ((TextView) viewHolder.getView(R.id.taoche_brand_name)).setText(TextUtil.orEmpty(bean.getMasterName()));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(1043, bean, logo, getPosition(viewHolder));
                }
            }
        });
    }
}
